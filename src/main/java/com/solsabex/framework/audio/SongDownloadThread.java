/*
 * A thread that zeroes its position and duration counters, then has HttpClient request the song's
 * URL with the loader task. If the request is not successful, it reports state -1 through the
 * MusicPlayer's playStateListener. cancel stops the loader when one is set.
 */
package com.solsabex.framework.audio;

import com.solsabex.framework.audio.bean.Song;

final class SongDownloadThread extends Thread {
    private Song song;
    private com.solsabex.framework.http.task.DownloadTask loader;
    private long position;
    private long duration;

    MusicPlayer player;

    public final void cancel() {
        if (loader != null) {
            loader.cancel();
        }
    }

    public final long getPosition() {
        return position;
    }

    public final long getDuration() {
        return duration;
    }

    @Override
    public void run() {
        super.run();
        position = 0;
        duration = 0;
        if (!new com.solsabex.framework.http.HttpClient().request(song.url, 10, position, loader).isSuccess()) {
            player.playStateListener.onPlayStateChange(-1);
        }
    }

}
