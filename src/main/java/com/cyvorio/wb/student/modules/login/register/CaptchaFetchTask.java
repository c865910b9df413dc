/*
 * Requests an SMS verification code for one phone number off the main thread, then passes the
 * parsed result to CaptchaResultHandler, which updates the fragment.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.os.AsyncTask;

import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.bean.SyncTokenResult;

final class CaptchaFetchTask extends AsyncTask {
    final RegisterAccountFragment fragment;

    private CaptchaFetchTask(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    CaptchaFetchTask(RegisterAccountFragment fragment, byte unused) {
        this(fragment);
    }

    protected final Object doInBackground(Object[] objects) {
        // objects[0] is the dash-free number. The counter's parity makes the second argument go 0,
        // 1, 0, ... across requests.
        String url = StudentUrls.getSendMobileCodeUrl(((String[]) objects)[0],
                fragment.requestCounter++ % 2);
        SyncTokenResult result = (SyncTokenResult) com.solsabex.framework.network.NetRequester.request(url, new SyncTokenResult(), -1L);
        com.solsabex.framework.utils.BackgroundExecutor.post(new CaptchaResultHandler(this, result));
        // Returns null because all result handling happens in the posted CaptchaResultHandler.
        return null;
    }
}
