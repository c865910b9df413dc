package com.cyvorio.wb.student.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.solsabex.framework.utils.BaseApp;

import java.util.ArrayList;

/**
 * Preference 缓存
 *
 */
public final class PrefsCache {

    /** 单例类 */
    private static PrefsCache instance;

    private ArrayList<String> items = new ArrayList<String>();

    /** 偏好设置 */
    private SharedPreferences prefs;
    /** 偏好编辑 */
    private SharedPreferences.Editor editor;

    private PrefsCache(Context context) {
        prefs = context.getSharedPreferences("cyvorio_student", Context.MODE_PRIVATE);
        // One editor is shared by every save method of this instance.
        editor = prefs.edit();
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public synchronized static PrefsCache getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so a passed Activity is not held by the singleton.
            instance = new PrefsCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 保存字符串
     *
     * @param key 键
     * @param value 值
     */
    public static void saveString(String key, String value) {
        PrefsCache pc = getInstance(BaseApp.getAppContext());
        pc.editor.putString(key, value);
        // commit() writes to disk synchronously, blocking the calling thread.
        pc.editor.commit();
    }

    /**
     * 保存布尔值
     *
     * @param key 键
     * @param value 值
     */
    public static void saveBoolean(String key, boolean value) {
        PrefsCache pc = getInstance(BaseApp.getAppContext());
        pc.editor.putBoolean(key, value);
        pc.editor.commit();
    }

    /**
     * 获取布尔值
     *
     * @param key 键
     * @param defValue 默认值
     * @return 值
     */
    public static boolean getBoolean(String key, boolean defValue) {
        PrefsCache pc = getInstance(BaseApp.getAppContext());
        return pc.prefs.getBoolean(key, defValue);
    }

    /**
     * 获取Long型
     *
     * @param key 键
     * @return 值
     */
    public final long getLong(String key) {
        // Returns -1 for a missing key, so a stored -1 looks the same.
        return prefs.getLong(key, -1);
    }

    /**
     * 保存Long
     *
     * @param key 键
     * @param value 值
     */
    public final void saveLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

}
