/*
 * Handles clicks on the validate fragment's two clickable views and chooses the action by view id:
 * the service phone opens the dialer, and the captcha button sends a captcha request and starts
 * the resend cooldown.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cyvorio.student.grammar.R;

final class ForgetPasswordClickListener implements View.OnClickListener {
    final ForgetPasswordValidateFragment fragment;

    ForgetPasswordClickListener(ForgetPasswordValidateFragment validateFragment) {
        this.fragment = validateFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.customer_service_phone:
                // Dashes are stripped from the displayed number, so a text like 400-123-4567
                // becomes tel:4001234567, and an empty result does nothing.
                String phone = this.fragment.servicePhoneView.getText().toString().trim().replace("-", "");
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent();
                    // ACTION_DIAL only pre-fills the dialer and places no call by itself.
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + phone));
                    this.fragment.startActivity(intent);
                    return;
                }
                return;
            case R.id.regist_captcha_btn:
                String phone1 = this.fragment.phoneInput.getText().toString();
                if (this.fragment.checkPhone(phone1)) {
                    // The number is sent without the dashes the phone watcher inserts. The button
                    // is then disabled and greyed and the 60-second timer is started, so taps
                    // can't resend until the timer finishes or the send task fails and resets it.
                    new ForgetPasswordSendCaptchaTask(this.fragment).execute(phone1.replace("-", ""));
                    this.fragment.captchaButton.setEnabled(false);
                    this.fragment.captchaButton.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    this.fragment.captchaButton.setTextColor(Color.parseColor("#cecece"));
                    this.fragment.countDownTimer.start();
                    this.fragment.captchaInput.requestFocus();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
