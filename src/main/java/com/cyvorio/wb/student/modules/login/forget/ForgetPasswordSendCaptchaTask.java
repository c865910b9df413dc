/*
 * Sends the captcha SMS request off the main thread and reports the outcome on it. On a failure
 * result it cancels the cooldown and re-enables the captcha button, which
 * ForgetPasswordClickListener disabled before starting this task, so the user can retry.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.os.AsyncTask;
import android.widget.Toast;

import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.network.RequestManager;
import com.cyvorio.wb.student.base.api.StudentUrls;

final class ForgetPasswordSendCaptchaTask extends AsyncTask<String, Void, DataResult> {
    final ForgetPasswordValidateFragment fragment;

    ForgetPasswordSendCaptchaTask(ForgetPasswordValidateFragment validateFragment) {
        this.fragment = validateFragment;
    }

    @Override
    protected final DataResult doInBackground(String... strings) {
        // sendCount++ % 2 alternates the second URL argument between 0 and 1 on successive sends.
        // The counter lives on the fragment, so it carries over from one task to the next.
        return new NetRequester().request(StudentUrls.getSendPasswordCodeUrl(strings[0], this.fragment.sendCount++ % 2), new DataResult(), 0L);
    }

    @Override
    protected final void onPostExecute(DataResult dataResult) {
        super.onPostExecute(dataResult);
        // Skips all UI work if the fragment was detached while the request ran.
        if (this.fragment.getActivity() == null) return;
        // A null result shows nothing and leaves the cooldown running until it ends.
        if (dataResult != null && dataResult.isAvailable()) {
            Toast.makeText(this.fragment.getActivity(), "短信验证码已发送，请注意查收", Toast.LENGTH_SHORT).show();
        } else if (dataResult != null) {
            String errorCode = dataResult.getErrorCode();
            // Maps the error code to a message, with 验证失败 as the fallback; code 20204 replaces it
            // with a not-registered message.
            String errorMsg = RequestManager.getInstance().request(errorCode, "验证失败");
            if ("20204".equals(errorCode)) {
                Toast.makeText(this.fragment.getActivity(), "该帐号尚未注册", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.fragment.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
            this.fragment.countDownTimer.cancel();
            this.fragment.resetCaptchaButton();
            if ("20505".equalsIgnoreCase(errorCode)) {
                this.fragment.phoneInput.requestFocus();
                this.fragment.phoneInput.setSelection(this.fragment.phoneInput.length());
            }
        }
    }
}
