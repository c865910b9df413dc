// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.chat;

import java.io.File;

/**
 * A body carrying a file. Sending copies the file to the in-process store (remote url
 * "file://..."); the receiver gets its own copy under PathUtil (local url).
 */
public abstract class FileMessageBody extends MessageBody {
    String localUrl;
    String remoteUrl;
    String fileName;
    String secret;

    FileMessageBody(File file) {
        if (file != null) {
            localUrl = file.getAbsolutePath();
            fileName = file.getName();
        }
    }

    /** PathUtil directory the receiver's copy goes to. */
    abstract String dirName();

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSecret() {
        return secret;
    }

    @Override
    public String toString() {
        return dirName() + ":" + localUrl;
    }
}
