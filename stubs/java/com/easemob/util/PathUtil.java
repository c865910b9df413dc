// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.util;

import android.content.Context;

import com.easemob.chat.EMChat;

import java.io.File;

/** Directories of the chat store under the app's files directory. */
public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public File getImagePath() {
        return dir("image");
    }

    public File getVoicePath() {
        return dir("voice");
    }

    public File dir(String name) {
        Context c = EMChat.getInstance().getContext();
        File base = c != null ? new File(c.getFilesDir(), "emchat") : new File(System.getProperty("java.io.tmpdir"), "emchat");
        File d = new File(base, name);
        d.mkdirs();
        return d;
    }
}
