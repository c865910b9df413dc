/*
 * First step of password reset: collects a phone number and an SMS captcha, requests the captcha
 * and verifies it with the server. The fragment owns the views and counters that its helper
 * classes (click listener, phone watcher, countdown timer, SMS handler and the two tasks) reach
 * into through package-private fields. onCreateView registers an SMS content observer that feeds
 * detected codes into the captcha field through the handler; onDestroyView cancels the timer and
 * unregisters it. An outside caller runs verifyCaptcha and learns of success through the callback,
 * after the verify task has stored the token and phone on the parent.
 */
package com.cyvorio.wb.student.modules.login.forget;

import android.content.ContentResolver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.network.NetworkProvider;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.common2.PhoneValidator;
import com.cyvorio.wb.student.modules.login.service.SmsCodeObserver;

/**
 * 忘记密码—验证
 */
public class ForgetPasswordValidateFragment extends Fragment {

    protected String phoneNumber = "";
    TextView servicePhoneView;
    EditText phoneInput;
    EditText captchaInput;
    TextView captchaButton;
    private ContentResolver contentResolver;
    private SmsCodeObserver captchaObserver;
    /**
     * Helpers are built at field initialisation with a reference to this fragment. They read the
     * view fields, so they must not run before onViewCreated assigns them.
     */
    private Handler smsHandler = new ForgetPasswordSmsHandler(this);
    CountDownTimer countDownTimer = new ForgetPasswordCountdownTimer(this);
    private View.OnClickListener clickListener = new ForgetPasswordClickListener(this);
    private TextWatcher textWatcher = new ForgetPasswordPhoneWatcher(this);
    /**
     * Each send task increments this, and its parity picks the second argument of the send URL.
     */
    int sendCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentResolver = this.getActivity().getContentResolver();
        captchaObserver = new SmsCodeObserver(contentResolver, this.smsHandler);
        // Registered on each view creation and unregistered in onDestroyView, so the two calls
        // stay paired when the view is recreated. Passing true also reports changes under
        // descendant URIs of smsUri.
        contentResolver.registerContentObserver(SmsCodeObserver.smsUri, true, captchaObserver);
        return View.inflate(getActivity(), R.layout.layout_forget_password_validate, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling keeps onTick and onFinish from touching the captcha button after the view is
        // gone.
        this.countDownTimer.cancel();
        if (this.contentResolver != null && this.captchaObserver != null) {
            this.contentResolver.unregisterContentObserver(this.captchaObserver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phoneInput = (EditText) view.findViewById(R.id.username_txt);
        phoneInput.addTextChangedListener(textWatcher);
        captchaInput = (EditText) view.findViewById(R.id.captcha_txt);
        captchaButton = (TextView) view.findViewById(R.id.regist_captcha_btn);
        captchaButton.setOnClickListener(clickListener);
        servicePhoneView = ((TextView) view.findViewById(R.id.customer_service_phone));
        servicePhoneView.setClickable(true);
        servicePhoneView.setOnClickListener(clickListener);
    }

    /**
     * Restores the enabled look and label that the click listener and timer changed; called when
     * the countdown ends or a send fails.
     */
    final void resetCaptchaButton() {
        captchaButton.setEnabled(true);
        captchaButton.setBackgroundColor(Color.parseColor("#4bd496"));
        captchaButton.setTextColor(Color.WHITE);
        captchaButton.setText("获取验证码");
    }

    /**
     * Returns true only for a non-empty number that passes PhoneValidator after the watcher's
     * dashes are removed; "138-1234-5678" is checked as 13812345678. Each failure posts a toast
     * that also focuses the phone field.
     */
    boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            BackgroundExecutor.post(new ForgetPasswordEmptyPhoneToast(this));
        } else if (!PhoneValidator.isMobileNumber(phone.replace("-", ""))) {
            BackgroundExecutor.post(new ForgetPasswordInvalidPhoneToast(this));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Validation stops at the first failure: phone, then empty captcha, then captcha length, then
     * network. Only when all pass is the verify task started, so the callback can fire only after
     * the server accepts the captcha. A failure shows a toast and never calls the callback.
     */
    public final void verifyCaptcha(ForgetPasswordVerifyCallback forgetPasswordVerifyCallback) {
        boolean validatePhone;
        String phone = phoneInput.getText().toString();
        String captcha = captchaInput.getText().toString();
        if (checkPhone(phone)) {
            if (TextUtils.isEmpty(captcha)) {
                BackgroundExecutor.post(new ForgetPasswordEmptyCaptchaToast(this));
                validatePhone = false;
            } else if (captcha.length() != 4) {
                BackgroundExecutor.post(new ForgetPasswordCaptchaLengthToast(this));
                validatePhone = false;
            } else {
                validatePhone = true;
            }
            if(validatePhone) {
                boolean validateNetwork = true;
                if (!NetworkProvider.getInstance().getNetworkSensor().isAvailable()) {
                    Toast.makeText(getActivity(), R.string.network_anomalies, Toast.LENGTH_SHORT).show();
                    validateNetwork = false;
                }
                if(validateNetwork) {
                    // The phone is sent without dashes, and the captcha as typed.
                    new ForgetPasswordVerifyCaptchaTask(this, forgetPasswordVerifyCallback).execute(phone.replace("-", ""), captcha);
                }
            }
        }
    }
}
