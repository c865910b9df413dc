/*
 * Application subclass that initializes the framework in every process but wires app-wide managers
 * only in the process whose name matches the given package string. It finds its own process name
 * through ActivityManager. In that process it then configures logging, URLs, the database,
 * settings, the service registry and the request source, and registers a connection listener on
 * the chat service. The static connected flag is shared with that listener and with MainActivity,
 * which checks it on resume.
 */
package com.cyvorio.wb.student;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.os.Process;

import com.easemob.EMConnectionListener;
import com.solsabex.framework.config.DbConfig;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.log.Log2;
import com.solsabex.framework.network.RequestManager;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.settings.SettingsManager;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.FrameworkInitializer;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.database.GrammarDatabase;
import com.cyvorio.wb.student.base.util.AppSettings;
import com.cyvorio.wb.student.base.util.CacheDirs;
import com.cyvorio.wb.student.modules.common2.ModuleServiceListener;
import com.cyvorio.wb.student.modules.common2.ServiceRegistry;
import com.cyvorio.wb.student.modules.message.service.chat.ChatService;

import java.util.Iterator;

public class App extends BaseApp {
	/**
	 * Set false by AppConnectionListener on a -1014 disconnect and set back to true on reconnect
	 * or by ShowIntroRunnable; MainActivity.onResume reads it.
	 */
	public static boolean connected = true;
    private ChatService chatService;
    private EMConnectionListener connectionListener = new AppConnectionListener(this);
	/**
	 * Scans the running app processes for the given pid and returns that process's name, or null
	 * when no entry matches.
	 */
	private String getProcessName(int pid) {
		ActivityManager activityManager = ((ActivityManager) this
				.getSystemService("activity"));
		Iterator iterator = activityManager.getRunningAppProcesses().iterator();

		while (iterator.hasNext()) {
			RunningAppProcessInfo runningAppProcessInfo = (RunningAppProcessInfo) iterator
					.next();
			try {
				if (runningAppProcessInfo.pid != pid) {
					continue;
				}
				String processName = runningAppProcessInfo.processName;
				return processName;
			} catch (Exception exception) {
			}
		}

		return null;
	}
	@Override
	public void onCreate() {
		super.onCreate();
		FrameworkInitializer.init();
		
		String processName = this.getProcessName(Process.myPid());
		// A null name or any other process skips all of the setup below, so the managers are
		// configured only once, in the matching process.
		if (processName != null && processName.equalsIgnoreCase("com.cyvorio.student.grammar")) {
			Log2.disable();
			Log2.resetLevel();
			StudentUrls.resetTestMode();
			DbConfig.getDefault()
            .setDir(CacheDirs.getCacheDir())
            .setName("YOUR_SECRET_1")
            .setSubFolder("YOUR_SECRET_2")
            .setSecondaryMode()
            .enable();
	    	DatabaseManager.getInstance().setDatabase(new GrammarDatabase());
	    	SettingsManager.getInstance().setSettings(new AppSettings());
			ServiceManager.getInstance().setRegistry(new ServiceRegistry());
			RequestManager.getInstance().setSource(new ModuleServiceListener());
			chatService = (ChatService) getSystemService("com.cyvorio.wb.student_emchatservice");
			chatService.getListeners().addConnectionListener(connectionListener);
		}
	}
}
