// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
    private static final EMChat INSTANCE = new EMChat();
    Context context;
    boolean debugMode;
    boolean autoLogin = true;
    boolean appInited;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public void setAppInited() {
        // Sets a flag nothing reads; the SDK holds back its broadcasts until this is called.
        appInited = true;
    }

    public boolean isLoggedIn() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }
}
