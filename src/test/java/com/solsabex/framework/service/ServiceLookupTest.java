/*
 * Checks that getSystemService on a BaseActivity, on the application and on BaseApp's app context
 * first looks the name up in the registry set on ServiceManager. The registry is cleared after
 * each test so that the singleton does not carry it into later tests.
 */
package com.solsabex.framework.service;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import com.solsabex.framework.app.activity.BaseActivity;
import com.solsabex.framework.utils.BaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class ServiceLookupTest {

    @After
    public void clear() {
        ServiceManager.getInstance().setRegistry(null);
    }

    @Test
    public void activityAndApplicationAskTheRegistryFirst() {
        Object upload = new Object();
        ServiceRegistry registry = new ServiceRegistry();
        registry.registerService("com.cyvorio.service.upload_qiniu", upload);
        ServiceManager.getInstance().setRegistry(registry);

        // Only create() is run, because the lookup needs no further lifecycle steps.
        Activity activity = Robolectric.buildActivity(BaseActivity.class).create().get();
        assertSame(upload, activity.getSystemService("com.cyvorio.service.upload_qiniu"));
        assertSame(upload, RuntimeEnvironment.getApplication().getSystemService("com.cyvorio.service.upload_qiniu"));
        assertSame(upload, BaseApp.getAppContext().getSystemService("com.cyvorio.service.upload_qiniu"));
        // names the registry does not hold still reach the system
        assertNotNull(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
    }
}
