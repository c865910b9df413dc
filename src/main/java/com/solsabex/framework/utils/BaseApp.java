/*
 * Application subclass that stores itself in a static field during onCreate, for code without a
 * Context. It also routes getSystemService through ServiceManager's registry first. Until onCreate
 * has run, getAppContext() and getInstance() return null.
 */
package com.solsabex.framework.utils;

import android.app.Application;
import android.content.Context;

import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.service.ServiceRegistry;

/**
 * The framework's Application: keeps the running instance and, like BaseActivity, asks the
 * registered ServiceRegistry before the system for a service.
 */
public class BaseApp extends Application {

	private static BaseApp instance;

	public static Context getAppContext() {
		return instance;
	}

	public static BaseApp getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	@Override
	public Object getSystemService(String name) {
		ServiceRegistry registry = ServiceManager.getInstance().getServiceRegistry();
		if (registry != null) {
			// An object registered under a system service name is returned instead of the real
			// service. A null lookup falls through to the system.
			Object service = registry.getService(name);
			if (service != null) {
				return service;
			}
		}
		return super.getSystemService(name);
	}
}
