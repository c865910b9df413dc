/*
 * Checks the phone and captcha with the server off the main thread. On success it stores the
 * returned token and phone on the parent ForgetPasswordFragment before notifying the callback, so
 * the next step can rely on them. On failure it shows the mapped error message and moves focus to
 * the field the error code points at.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.bean.SyncTokenResult;
import com.cyvorio.wb.student.modules.login.ForgetPasswordFragment;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.network.RequestManager;

final class ForgetPasswordVerifyCaptchaTask extends AsyncTask<String, Void, SyncTokenResult> {
    final ForgetPasswordValidateFragment fragment;
    final ForgetPasswordVerifyCallback callback;
    /**
     * Written in doInBackground and read in onPostExecute; AsyncTask makes the background write
     * visible on the main thread.
     */
    String phone = "";

    ForgetPasswordVerifyCaptchaTask(ForgetPasswordValidateFragment validateFragment, ForgetPasswordVerifyCallback forgetPasswordVerifyCallback) {
        this.fragment = validateFragment;
        this.callback = forgetPasswordVerifyCallback;
    }

    @Override
    protected final SyncTokenResult doInBackground(String... strings) {
        // strings[0] is the dash-free phone and strings[1] the captcha, in the order verifyCaptcha
        // passes them.
        this.phone = strings[0];
        return (SyncTokenResult) new NetRequester().request(StudentUrls.getVerifyPasswordCodeUrl(this.phone, strings[1]), new SyncTokenResult(), 0L);
    }

    @Override
    protected final void onPostExecute(SyncTokenResult syncTokenResult) {
        super.onPostExecute(syncTokenResult);
        // Skips all UI work if the fragment was detached while the request ran; a null result
        // further down also shows nothing.
        if (this.fragment.getActivity() == null) return;
        if (syncTokenResult != null && syncTokenResult.isAvailable()) {
            ((ForgetPasswordFragment) this.fragment.getParentFragment()).setVerifyData(syncTokenResult.token, this.phone);
            if (this.callback != null) {
                this.callback.onCaptchaVerified();
            }
        } else if (syncTokenResult != null) {
            String errorCode = syncTokenResult.getErrorCode();
            // Falls back to 验证失败 when the error code has no mapped message.
            String errorHint = RequestManager.getInstance().request(errorCode, "验证失败");
            Toast.makeText(this.fragment.getActivity(), errorHint, Toast.LENGTH_SHORT).show();
            // 20505 focuses the phone field with the cursor at its end, 20506 or 20507 focuses the
            // captcha field, and other codes only show the toast.
            if ("20505".equalsIgnoreCase(errorCode)) {
                this.fragment.phoneInput.requestFocus();
                this.fragment.phoneInput.setSelection(this.fragment.phoneInput.length());
            } else if ("20506".equalsIgnoreCase(errorCode) || "20507".equalsIgnoreCase(errorCode)) {
                this.fragment.captchaInput.requestFocus();
            }
        }
    }
}
