// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.chat;

/** Keeps the size and format of the surface the video call draws on. */
public class EMVideoCallHelper {
    private static final EMVideoCallHelper INSTANCE = new EMVideoCallHelper();
    int width;
    int height;
    int format;

    public static EMVideoCallHelper getInstance() {
        return INSTANCE;
    }

    public void onWindowResize(int width, int height, int format) {
        this.width = width;
        this.height = height;
        this.format = format;
    }
}
