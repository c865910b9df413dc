/*
 * Base for players. It holds the current Song, a state code, and the play-state and progress
 * listeners, and owns a BasePlayerHandler on the given Looper that routes messages to the
 * overridable handleMessage. setState stores a state and reports it, and notifyProgress forwards
 * position and duration. isPaused treats stored state 5 as paused.
 */
package com.solsabex.framework.audio.player;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solsabex.framework.audio.bean.Song;

public abstract class BasePlayer {

    private Handler handler;
    private PlayStateListener playStateListener;
    /**
     * Starts at 0 and changes only through setState, which also notifies the listener.
     */
    private int state = 0;
    private ProgressListener progressListener;
    private Song song;

    public BasePlayer(Looper looper) {
        handler = new BasePlayerHandler(this, looper);
    }

    public abstract void start();

    public abstract void pause();

    public void reset() {
        song = null;
    }

    public void handleMessage(Message msg) {

    }

    public final void setPlayStateListener(PlayStateListener listener) {
        playStateListener = listener;
    }

    public final void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setSong(Song song) {
        this.song = song;
    }

    public final Song getSong() {
        return song;
    }

    public final void setState(int state) {
        this.state = state;
        if (playStateListener != null) {
            playStateListener.onPlayStateChange(state);
        }
    }

    public final boolean isPaused() {
        return state == 5;
    }

    public final void notifyProgress(int currentPosition, int duration) {
        if (progressListener != null) {
            progressListener.onProgress(currentPosition, duration);
        }
    }

    public final Handler getHandler() {
        return handler;
    }

}
