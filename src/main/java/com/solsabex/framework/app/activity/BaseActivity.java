/*
 * Base activity that logs its lifecycle steps under the subclass's simple name. It fixes the
 * window to portrait with no title and the keyboard hidden. It looks up system services in the
 * framework's ServiceRegistry before falling back to the platform's own lookup.
 */
package com.solsabex.framework.app.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.solsabex.framework.log.Log2;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.service.ServiceRegistry;

/**
 * 最基本的Activity，它能够输出日志。
 * 
 * 
 */
public class BaseActivity extends FragmentActivity {
    /**
     * 打印消息内容
     * 
     * @param msg
     *            消息内容
     */
    private void logMessage(String msg) {
        // Tagged with the runtime subclass name, so each subclass logs under its own tag.
        Log2.verbose(getClass().getSimpleName(), msg);
    }

    /**
     * <pre>
     * 获取系统服务。
     * 首先从框架注册的ServiceRegistry获取，如果获取到则返回，否则使用系统默认处理。
     * </pre>
     * 
     * @see android.content.Context#getSystemService(java.lang.String)
     */
    @Override
    public Object getSystemService(String name) {
        // 获取框架注册的系统服务仓库。
        ServiceRegistry serviceLocator = ServiceManager.getInstance().getServiceRegistry();
        Object result = null;
        // If ServiceManager has no registry, or the registry returns null for the name, lookup
        // falls through to the platform; a registered service therefore wins over a system service
        // of the same name.
        if (serviceLocator != null) {
            // 从仓库获取服务。
            result = serviceLocator.getService(name);
            if (result != null) {
                return result;
            }
        }

        result = super.getSystemService(name);
        return result;
    }

    /**
     * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before any setContentView, so subclasses set their
        // content only after calling super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The keyboard stays hidden when the window opens, and the window pans rather than resizes
        // when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        logMessage(getClass().getSimpleName() + "|msg:onCreate");

    }

    /**
     * @see android.support.v4.app.FragmentActivity#onDestroy()
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        logMessage(getClass().getSimpleName() + "|msg:onDestroy");
    }

    /**
     * @see android.support.v4.app.FragmentActivity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        logMessage(getClass().getSimpleName() + "|msg:onPauseclea");
    }

    /**
     * @see android.support.v4.app.FragmentActivity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        logMessage(getClass().getSimpleName() + "|msg:onResume");
    }
}
