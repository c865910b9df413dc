/*
 * Performs one login on a worker thread by posting the mobile and password as JSON to the login
 * URL. On a usable result it makes the returned user the service's current user and notifies the
 * caller's LoginListener and then the service's LoginStateNotifier. Otherwise it reports a failure
 * message to the listener. The listener may be null, and on success the service-wide notification
 * still happens.
 */
package com.cyvorio.wb.student.modules.login.service;

import android.text.TextUtils;

import com.solsabex.framework.network.RequestManager;
import com.solsabex.framework.network.NetRequester;
import com.cyvorio.wb.student.base.bean.LoginResult;
import com.cyvorio.wb.student.base.api.StudentUrls;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginRequestRunnable implements Runnable {
    final LoginServiceImpl service;
    final LoginListener listener;
    final String mobile;
    final String password;

    LoginRequestRunnable(LoginServiceImpl service, LoginListener listener, String mobile, String password) {
        this.service = service;
        this.listener = listener;
        this.mobile = mobile;
        this.password = password;
    }

    public final void run() {
        String message;
        if(this.listener != null) {
            this.listener.onLoginStarted();
        }

        String url = StudentUrls.getLoginUrl();
        LoginResult result = null;

        try {
            JSONObject postData;
            (postData = new JSONObject()).put("mobile", this.mobile);
            postData.put("password", this.password);
            // A JSONException leaves result null, and the check below then treats the attempt as a
            // failure.
            result = (LoginResult)(new NetRequester()).post(url, postData.toString(), new LoginResult());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(result != null && result.isAvailable()) {
            try {
                // Replaces the user's mobile with the number entered here. Any exception is
                // printed and ignored, and the success path continues.
                result.user.mobile = this.mobile;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // currentUser is set before the listener runs, so callbacks that call isLoggedIn or
            // getCurrentUser already see the new user.
            this.service.currentUser = result.user;
            if(this.listener != null) {
                this.listener.onLoginSucceeded(result);
            }

            // Service-wide observers hear about the login after the caller's listener. With
            // LoginResultCallback as that listener, the user row is already in UserTable by this
            // point.
            this.service.getListeners().notifyLoggedIn();
        } else {
            // The fixed network-error text is used when no result came back or the result has no
            // error code. Otherwise RequestManager's answer for that code replaces it.
            message = "网络连接异常，请稍候再试";
            if(result != null && !TextUtils.isEmpty(result.getErrorCode())) {
                message = RequestManager.getInstance().request(result.getErrorCode(), null);
            }
            if(this.listener != null) {
                this.listener.onLoginFailed(message);
            }
        }

    }
}
