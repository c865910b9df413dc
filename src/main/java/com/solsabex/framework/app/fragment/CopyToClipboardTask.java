/*
 * Runnable that, when run, shows a fixed clipboard-success toast through the activity the web
 * fragment is attached to at that moment.
 */
package com.solsabex.framework.app.fragment;

import com.solsabex.framework.utils.ToastUtils;

final class CopyToClipboardTask implements Runnable {

    final BaseWebFragment fragment;


    CopyToClipboardTask(BaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ToastUtils.showToast(fragment.getActivity(), "成功复制到粘贴板");
    }
}
