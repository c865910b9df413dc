/*
 * Persists whether push binding succeeded as the string "ok" or "not" under the key bind_flag in
 * the app's default shared preferences.
 */
package com.cyvorio.wb.student.modules.message.service.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 推送绑定存储器，保存本地推送绑定状态。
 * 
 */
public final class PushBindStore {

    /** 推送绑定标识 */
    public static String bindFlag = "";

    /**
     * 保持绑定推送的标记信息
     * 
     * @param context
     *            Android上下文
     * @param okOrNot
     *            已绑定为true，否则为false
     */
    public static void saveBindFlag(Context context, boolean okOrNot) {
    	  String bindFlag = okOrNot ? "ok" : "not";
          SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
          SharedPreferences.Editor edit = settings.edit();
          edit.putString("bind_flag", bindFlag);
          // commit writes synchronously on the calling thread, so the flag is stored before the
          // push callback returns; its boolean result is ignored.
          edit.commit();
    }

}
