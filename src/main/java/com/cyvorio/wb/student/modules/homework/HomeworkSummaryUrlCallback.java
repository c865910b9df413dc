/*
 * Forwards each URL the list fragment reports to the summary fragment's web page.
 */
package com.cyvorio.wb.student.modules.homework;

final class HomeworkSummaryUrlCallback implements UrlCallback {
    final HomeworkSummaryFragment fragment;

    HomeworkSummaryUrlCallback(HomeworkSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUrlChanged(String url) {
        fragment.webFragment.setUrl(url);
    }
}
