// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.chat;

import java.io.File;

public class VideoMessageBody extends FileMessageBody {
    private final String localThumb;
    private final int length;
    private final long fileLength;

    /** length: seconds; size: bytes. */
    public VideoMessageBody(File videoFile, String thumbPath, int length, long size) {
        super(videoFile);
        this.localThumb = thumbPath;
        this.length = length;
        this.fileLength = size;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public int getLength() {
        return length;
    }

    public long getVideoFileLength() {
        return fileLength;
    }

    @Override
    String dirName() {
        return "video";
    }
}
