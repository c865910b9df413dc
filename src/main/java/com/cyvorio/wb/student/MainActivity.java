/*
 * Single host activity that ties the login, update and chat services to page switching and
 * dialogs. onCreate registers helper listener objects on each service, connects chat, posts the
 * splash page, starts a one-shot preload request, and reports the network type as an analytics
 * event. onDestroy removes the same listeners and disconnects. Package-private fields such as
 * progressDialog, updateDialog, chatService and callReceiver are read and replaced by the helper
 * classes, and the static retryCount is shared with CallStateListener.
 */
package com.cyvorio.wb.student;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.easemob.EMConnectionListener;
import com.solsabex.framework.app.activity.NavigativeActivity;
import com.solsabex.framework.app.fragment.BaseFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentHolder;
import com.solsabex.framework.app.fragment.UiViewManager;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.wb.student.base.util.ChannelUtils;
import com.cyvorio.wb.student.modules.common2.DialogUtil;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.common2.ProgressCallback;
import com.cyvorio.wb.student.modules.common2.ShareRegistry;
import com.cyvorio.wb.student.modules.login.service.LoginService;
import com.cyvorio.wb.student.modules.login.service.LoginStateListener;
import com.cyvorio.wb.student.modules.message.service.chat.ChatService;
import com.cyvorio.wb.student.modules.message.service.chat.ChatServiceListener;
import com.cyvorio.wb.student.modules.message.utils.CallReceiver;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends NavigativeActivity {
	private LoginStateListener loginListener = new LoginListener(this);
	private LoginService loginService;
	com.cyvorio.wb.student.base.service.update.UpdateService updateService;
	Dialog updateDialog;
	/**
	 * Null until the first download starts; ShowProgressRunnable replaces it, and the other
	 * download runnables update or dismiss it.
	 */
	ProgressDialog progressDialog;
	ChatService chatService;
    /**
     * Registered only after a successful chat login, so onDestroy's unregister can throw when
     * login never succeeded, which is why that call is wrapped.
     */
    CallReceiver callReceiver = new CallReceiver();
    /**
     * Static, so the reconnect count is shared across activity instances and survives recreation.
     */
    static int retryCount = 0;
    private ChatServiceListener chatListener = new CallStateListener(this);
    private EMConnectionListener connectionListener = new MainConnectionListener(this);
	/**
	 * Kept so that a repeated conflict replaces the old dialog instead of stacking a second one.
	 */
	private Dialog kickOutDialog = null;
	private com.cyvorio.wb.student.base.service.update.UpdateCallback updateListener = new UpdateListener(this);
	ProgressCallback downloadListener = new DownloadListener(this);
	/**
	 * An AsyncTask can execute only once; onCreate runs this instance, so it must not be executed
	 * again.
	 */
	private AsyncTask updateTask = new PreloadTask(this);

	@Override
	public final FragmentHolder getPageHolder(BaseFragment fragment) {
		if ((fragment instanceof BaseUIFragment)) {
			return new FragmentWidgets((BaseUIFragment) fragment);
		}
		return null;
	}

	/**
	 * Every page switch goes through a posted SwitchPageRunnable: index 0 shows the intro, 1 the
	 * splash and 4 the main page, and any other index does nothing.
	 */
	void showPage(int pageIndex) {
		BackgroundExecutor.post(new SwitchPageRunnable(this, pageIndex));
	}

	/**
	 * Handles sign-in on another device. It requests logout with a null callback, dismisses any
	 * conflict dialog still showing, then shows a new non-cancellable one.
	 */
	public final void syncBackStack() {
		if (loginService != null) {
			loginService.logout(null);
		}

		if (kickOutDialog != null && kickOutDialog.isShowing()) {
			kickOutDialog.dismiss();
		}

		kickOutDialog = DialogUtil
				.createDialog(this,
						"\u63d0\u793a",
						"\u786e\u5b9a",
						null,
						"\u8be5\u8d26\u53f7\u5df2\u5728\u5176\u4ed6\u8bbe\u5907\u767b\u5f55\uff0c\u5982\u679c\u4e0d\u662f\u60a8\u7684\u64cd\u4f5c\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55\u4fee\u6539\u5bc6\u7801\u3002",
						new LoginConflictDialogListener(this));
		kickOutDialog.setCancelable(false);
		kickOutDialog.getWindow().getDecorView().setOnTouchListener(null);
		kickOutDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Exceptions from the base class's result dispatch are printed and swallowed so they
		// cannot crash the activity.
		try {
			super.onActivityResult(requestCode, resultCode, data);
			return;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		enableActivityResult();
		getWindow().addFlags(128);
		// Each listener is added right after its service lookup and before the first connect or
		// login check, so callbacks from those first calls reach this activity.
		loginService = (LoginService) getSystemService("com.knownbox.wb.teacher_login_service");
		loginService.getListeners().addListener(loginListener);
		updateService = (com.cyvorio.wb.student.base.service.update.UpdateService) getSystemService("com.cyvorio.wb_update");
		updateService.getListeners().addListener(updateListener);
		chatService = (ChatService) BaseApp.getAppContext().getSystemService(
				"com.cyvorio.wb.student_emchatservice");
		chatService.getListeners().addLoginCallback(chatListener);
		chatService.getListeners().addConnectionListener(connectionListener);
		chatService.connect();
		UiViewManager.getInstance().setProvider(new ShareRegistry());
		
		if (loginService != null) {
			loginService.isLoggedIn();
		}
		// The splash page comes first, and its LoginCallback then picks the intro or the main
		// page.
		showPage(1);
		updateTask.execute();
		// 设置友盟的渠道信息
		AnalyticsConfig.setChannel(ChannelUtils.getChannel(this));
		// 启用debug模式，方便调试查看日志
		MobclickAgent.setDebugMode(true);
		// 不记录activity名称
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(this);
		try {
			// The value reported under key result is WIFI, 2G, 3G or 4G, or the raw subtype name
			// for an unlisted mobile subtype; it stays empty when offline or on any other network
			// type.
			Map<String, String> networkMap = new HashMap<String, String>();
			ConnectivityManager connectivityManager = (ConnectivityManager) this
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivityManager.getActiveNetworkInfo();
			String reseult = "";
			if (info != null && info.isConnected()) {
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {// WIFI
					reseult = "WIFI";
				} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {// MOBILE
					String subType = info.getSubtypeName();
					reseult = subType;
					// Listed subtypes map straight to a generation, for example NETWORK_TYPE_HSPA
					// gives 3G; an unlisted subtype whose name is WCDMA also becomes 3G through
					// the default branch.
					switch (info.getSubtype()) {
					/**
					 * 2G
					 */
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						reseult = "2G";
						break;
					/**
					 * 3G
					 */
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						reseult = "3G";
						break;
					/**
					 * 4G
					 */
					case TelephonyManager.NETWORK_TYPE_LTE:
						reseult = "4G";
						break;
					default:
						if (subType.equalsIgnoreCase("TD-SCDMA")
								|| subType.equalsIgnoreCase("WCDMA")
								|| subType.equalsIgnoreCase("CDMA2000")) {
							reseult = "3G";
						}						
						break;
					}
				}
			}
			networkMap.put("result", reseult);
			EventTracker.trackEvent("network_type", networkMap);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Mirrors onCreate: the listeners added there are removed so the services stop calling
		// into this destroyed activity.
		super.onDestroy();
    	if (loginService != null) {
			loginService.getListeners().removeListener(loginListener);
		}
		
		if (updateService != null) {
			updateService.getListeners().removeListener(updateListener);
		}
    	
    	try {
			if (callReceiver != null) {
				this.unregisterReceiver(callReceiver);
			}
		} catch (Exception e) {
		}

		if (chatService != null) {
			chatService.getListeners().removeConnectionListener(connectionListener);
			chatService.getListeners().removeLoginCallback(chatListener);
			// Disconnect runs after both listeners are removed, so its callbacks reach neither of
			// this activity's chat listeners.
			chatService.disconnect();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page timing is keyed by the simple class name and pairs with onPageStart in onResume.
		MobclickAgent.onPageEnd(MainActivity.this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// App.connected stays false until a reconnect or ShowIntroRunnable sets it true, so every
		// resume in between shows the conflict dialog again.
		if (!App.connected) {
			syncBackStack();
		}
		MobclickAgent.onPageStart(MainActivity.this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

}
