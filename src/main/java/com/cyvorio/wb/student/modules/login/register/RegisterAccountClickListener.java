/*
 * Click handler for the account page. The code button validates the phone, starts a code request
 * and starts a 60-second lockout. The service number opens the dialer.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.EventTracker;

final class RegisterAccountClickListener
        implements View.OnClickListener {
    final RegisterAccountFragment fragment;

    RegisterAccountClickListener(RegisterAccountFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.regist_captcha_btn:
                String phone = fragment.phoneEdit.getText().toString();
                if (fragment.validatePhone(phone)) {
                    // The number is stored with its dashes, matching the raw text that
                    // checkPhoneUnchanged compares later.
                    fragment.lastPhone = phone;
                    (new CaptchaFetchTask(fragment, (byte) 0)).execute(new String[]{phone.replace("-", "")});
                    // The button is disabled and greyed here. The timer keeps it disabled on each
                    // tick until onFinish or a failed request resets it.
                    fragment.captchaButton.setEnabled(false);
                    fragment.captchaButton.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    fragment.captchaButton.setTextColor(Color.parseColor("#cecece"));
                    fragment.captchaTimer.start();
                    fragment.captchaEdit.requestFocus();
                }
                // The event is tracked on every click, including clicks that fail validation.
                EventTracker.trackEvent("b_signup1_sms", null);
                break;
            case R.id.customer_service_phone:
                // Dashes and surrounding spaces are removed before the tel: URI is built. An empty
                // number opens nothing.
                String phoneNumber = fragment.servicePhoneView.getText().toString().trim().replace("-", "");
                if (!TextUtils.isEmpty(phoneNumber)) {
                    Intent intent = new Intent();
                    // ACTION_DIAL only opens the dialer with the number filled in. No call is
                    // placed without the user.
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + phoneNumber));
                    fragment.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
