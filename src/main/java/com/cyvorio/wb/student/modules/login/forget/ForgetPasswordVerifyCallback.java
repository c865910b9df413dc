/*
 * Called once the server accepts the captcha and the token is stored.
 */
package com.cyvorio.wb.student.modules.login.forget;

public interface ForgetPasswordVerifyCallback {
	void onCaptchaVerified();
}
