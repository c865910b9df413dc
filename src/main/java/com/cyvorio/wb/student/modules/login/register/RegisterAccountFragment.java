/*
 * Screen for the account step of registration, with phone number, SMS verification code and
 * password fields. Requesting a code stores the server result and starts a countdown, and an
 * observer on SmsCodeObserver.smsUri is given captchaHandler, which can fill the code field.
 * validateInput runs every check in a fixed order and posts a toast for the first failure; only
 * when all pass does it hand the phone and code to the controller. The password reaches the
 * controller separately through PasswordWatcher as it is typed. setListener must be called before
 * the view is created or validated.
 */
package com.cyvorio.wb.student.modules.login.register;

import android.content.ContentResolver;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.SyncTokenResult;
import com.cyvorio.wb.student.modules.common2.PhoneValidator;
import com.cyvorio.wb.student.modules.login.RegisterFieldListener;
import com.cyvorio.wb.student.modules.login.service.SmsCodeObserver;

public class RegisterAccountFragment extends BaseUIFragment {

    /**
     * Phone text, dashes included, from the last code request. It stays empty until a request is
     * made, and while empty, checkPhoneUnchanged passes.
     */
    protected String lastPhone = "";
    /**
     * Result of the latest successful code request, set by CaptchaResultHandler. It is null until
     * then, which makes checkCaptchaCode fail.
     */
    SyncTokenResult captchaResult;
    EditText phoneEdit;
    EditText captchaEdit;
    TextView captchaButton;
    EditText passwordEdit;
    TextView servicePhoneView;
    /**
     * Receives phone, code, password and similar values. It is set through setListener and used
     * without null checks everywhere except PasswordWatcher.
     */
    RegisterFieldListener controller;
    /**
     * CaptchaFetchTask increments this once per code request and uses its parity.
     */
    int requestCounter;

    private CheckBox eyeCheckBox;
    /**
     * Created with the fragment, so it exists before onCreateViewImpl hands it to the SMS
     * observer.
     */
    private Handler captchaHandler = new CaptchaHandler(this);
    private ContentResolver contentResolver;
    private SmsCodeObserver smsObserver;
    /**
     * Cancelled in onDestroyImpl so that ticks stop touching the button once the fragment is gone.
     */
    CountDownTimer captchaTimer = new CaptchaCountDownTimer(this);
    private View.OnClickListener clickListener = new RegisterAccountClickListener(this);
    private TextWatcher phoneWatcher = new PhoneNumberFormatWatcher(this);
    private TextWatcher passwordWatcher = new PasswordWatcher(this);

    @Override
    public final void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setAnimationType(1);
        setSlideable(false);
    }

    @Override
    public final void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        phoneEdit = (EditText) view.findViewById(R.id.username_txt);
        phoneEdit.addTextChangedListener(phoneWatcher);
        captchaEdit = (EditText) view.findViewById(R.id.captcha_txt);
        captchaButton = (TextView) view.findViewById(R.id.regist_captcha_btn);
        // The same listener serves both the code button and the service number and branches on the
        // view id.
        captchaButton.setOnClickListener(clickListener);
        passwordEdit = (EditText) view.findViewById(R.id.password_txt);
        passwordEdit.addTextChangedListener(passwordWatcher);
        eyeCheckBox = (CheckBox) view.findViewById(R.id.registe_eye_btn);
        eyeCheckBox.setOnCheckedChangeListener(new PasswordVisibleListener(this));
        servicePhoneView = (TextView) view.findViewById(R.id.customer_service_phone);
        servicePhoneView.setClickable(true);
        servicePhoneView.setOnClickListener(clickListener);
    }

    @Override
    public final View onCreateViewImpl(Bundle bundle) {
        // Registration happens here and needs an attached activity. The observer is removed in
        // onDestroyImpl.
        contentResolver = getActivity().getContentResolver();
        smsObserver = new SmsCodeObserver(contentResolver, captchaHandler);
        // Passing true also reports changes to URIs below smsUri.
        contentResolver.registerContentObserver(SmsCodeObserver.smsUri, true, smsObserver);
        return View.inflate(getActivity(), R.layout.layout_register_account, null);
    }

    public final boolean validateInput() {
        String phoneText = phoneEdit.getText().toString();
        String captchaText = captchaEdit.getText().toString();
        String passwordText = passwordEdit.getText().toString();
        // && stops at the first failure, so each attempt posts only one toast. The order is format
        // checks, then an unchanged phone since the request, then the code hash, then the network.
        if (this.validatePhone(phoneText) && this.validateCaptcha(captchaText) && this.validatePassword(passwordText)
                && this.checkCaptchaEntered(captchaText) && this.checkPhoneUnchanged(phoneText)
                && this.checkCaptchaCode(captchaText) && this.checkNetwork()) {
            // Dashes are stripped, so "138-1234-5678" is stored as "13812345678".
            controller.setPhone(phoneText.replace("-", ""));
            controller.setCaptcha(captchaText);
            return true;
        }
        return false;
    }

    private boolean checkNetwork() {
        // This runs last, so being offline is reported only when all other input is valid.
        boolean isOnInternet = com.solsabex.framework.network.NetworkProvider.getInstance().getNetworkSensor().isAvailable();
        if (!isOnInternet) {
            com.solsabex.framework.utils.BackgroundExecutor.post(new NetworkOfflineTip(this));
        }
        return isOnInternet;
    }

    private boolean checkCaptchaEntered(String captcha) {
        boolean entered = true;
        if (TextUtils.isEmpty(captcha)) {
            entered = false;
            com.solsabex.framework.utils.BackgroundExecutor.post(new EmptyCaptchaTip(this));
        }
        return entered;
    }

    private boolean checkPhoneUnchanged(String phone) {
        boolean phoneValid = true;
        // This fails only when a code was requested and the text changed since then, for example
        // "138-1234-5678" followed by "138-1234-5679".
        if (!TextUtils.isEmpty(this.lastPhone) && !this.lastPhone.equals(phone)) {
            phoneValid = false;
            com.solsabex.framework.utils.BackgroundExecutor.post(new PhoneChangedTip(this));
        }

        return phoneValid;
    }

    // the entered code is accepted when its salted hash is among the hashes returned for the SMS request
    private boolean checkCaptchaCode(String captcha) {
        boolean valid;
        if (this.captchaResult != null && this.captchaResult.codes != null && this.captchaResult.codes.contains(
                com.solsabex.framework.utils.MD5Utils.md5(captcha + "dev.one@company.exampledev.two@qq.comdev.three@qq.com"))) {
            valid = true;
        } else {
            valid = false;
            com.solsabex.framework.utils.BackgroundExecutor.post(new CaptchaErrorTip(this));
        }
        return valid;
    }

    private boolean validateCaptcha(String captcha) {
        boolean validCaptcha = true;
        if (TextUtils.isEmpty(captcha)) {
            validCaptcha = false;
            com.solsabex.framework.utils.BackgroundExecutor.post(new EmptyCaptchaHintTip(this));
        } else if (captcha.length() != 4) {
            validCaptcha = false;
            com.solsabex.framework.utils.BackgroundExecutor.post(new CaptchaLengthTip(this));
        }

        return validCaptcha;
    }

    boolean validatePhone(String phoneText) {
        boolean valid = false;
        if (TextUtils.isEmpty(phoneText)) {
            com.solsabex.framework.utils.BackgroundExecutor.post(new EmptyPhoneTip(this));
        } else if (!PhoneValidator.isMobileNumber(phoneText.replace("-", ""))) {
            com.solsabex.framework.utils.BackgroundExecutor.post(new InvalidPhoneTip(this));
        } else {
            valid = true;
        }
        return valid;
    }

    //检验密码是否符合规范
    private boolean validatePassword(String password) {
        boolean valid = true;
        if (TextUtils.isEmpty(password)) {
            valid = false;
            com.solsabex.framework.utils.BackgroundExecutor.post(new EmptyPasswordTip(this));
        } else if (!password.matches("\\w{6,}")) {
            valid = false;
            com.solsabex.framework.utils.BackgroundExecutor.post(new PasswordFormatTip(this));
        }
        return valid;
    }

    /**
     * Undoes the disabled look set by the click listener. It is called when the countdown ends or
     * a request fails.
     */
    void resetCaptchaButton() {
        captchaButton.setEnabled(true);
        captchaButton.setBackgroundColor(Color.parseColor("#4bd496"));
        captchaButton.setTextColor(Color.WHITE);
        captchaButton.setText("获取验证码");
    }

    public final void setListener(RegisterFieldListener controller) {
        this.controller = controller;
    }

    @Override
    public final void onDestroyImpl() {
        super.onDestroyImpl();
        // The timer is cancelled first so no tick runs on the destroyed view. The observer is
        // removed only if onCreateViewImpl ran.
        this.captchaTimer.cancel();
        if (contentResolver != null && smsObserver != null) {
            contentResolver.unregisterContentObserver(smsObserver);
        }
    }
}
