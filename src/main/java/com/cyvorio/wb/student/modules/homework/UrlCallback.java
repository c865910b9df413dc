/*
 * Lets a page hand a new URL to its owner; the summary fragment uses it to feed its web page.
 */
package com.cyvorio.wb.student.modules.homework;

public interface UrlCallback {
    void onUrlChanged(String url);
}
