/*
 * Login listener for the forgot-password flow, used after a new password is saved to sign the user
 * in at once. A start posts a loading runnable, and a success with a user first stores that user
 * in the UserTable and then posts the quick-login success runnable. A failure posts an
 * error-dialog runnable carrying the message.
 */
package com.cyvorio.wb.student.modules.login;

import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.wb.student.base.bean.LoginResult;
import com.cyvorio.wb.student.base.database.table.UserTable;
import com.cyvorio.wb.student.modules.login.service.LoginListener;

final class ForgetPasswordCallback implements LoginListener {
	final ForgetPasswordFragment owner;

	ForgetPasswordCallback(ForgetPasswordFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLoginStarted() {
		BackgroundExecutor.post(new ShowLoadingRunnable(this));
	}

	@Override
	public void onLoginSucceeded(LoginResult result) {
		// A null result or a result without a user is ignored silently, so neither the store nor
		// the success runnable runs.
		if (result != null) {
			if (result.user != null) {
				UserTable ut = (UserTable) DatabaseManager.getInstance().getTable(UserTable.class);
				ut.insert(result.user);
				BackgroundExecutor.post(new QuickLoginSuccessRunnable(this));
			}
		}
	}

	@Override
	public void onLoginFailed(String errorMsg) {
		BackgroundExecutor.post(new ErrorDialogRunnable(this, errorMsg));
	}
}
