/*
 * Plays a Song through a DefaultPlayer built on the given Looper and keeps the latest state,
 * position and duration in package fields, which the two adapter listeners write back. play
 * attaches the adapters to the current player, cancels any SongDownloadThread, loads and starts
 * the song, then reports state 2. The adapter forwards each state to the listener set by
 * setStateListener. pause and resume require an earlier play, because currentPlayer is null until
 * then.
 */
package com.solsabex.framework.audio;

import android.os.Looper;

import com.solsabex.framework.audio.bean.Song;

public final class MusicPlayer {

    static boolean autoPlay = true;
    static int bufferThreshold = 2621440;// 2.5M=2621440

    private boolean autoNext = true;

    SongDownloadThread songThread;
    com.solsabex.framework.audio.player.PlayStateListener stateListener;
    com.solsabex.framework.audio.player.BasePlayer currentPlayer;
    int state;
    long position;
    long duration;
    private com.solsabex.framework.audio.player.DefaultPlayer defaultPlayer;
    com.solsabex.framework.audio.player.PlayStateListener playStateListener = new PlayStateListenerAdapter(this);
    private com.solsabex.framework.audio.player.ProgressListener progressListener = new ProgressListenerAdapter(this);
    private Song song;

    public MusicPlayer(Looper looper) {
        defaultPlayer = new com.solsabex.framework.audio.player.DefaultPlayer(looper);
    }

    public final void setStateListener(com.solsabex.framework.audio.player.PlayStateListener listener) {
        stateListener = listener;
    }

    public final void play(Song song) {
        this.song = song;
        if (currentPlayer != null) {
            currentPlayer.setPlayStateListener(null);
            currentPlayer.setProgressListener(null);
        }
        currentPlayer = defaultPlayer;
        currentPlayer.setPlayStateListener(playStateListener);
        currentPlayer.setProgressListener(progressListener);
        if (songThread != null) {
            songThread.cancel();
        }
        Song.prepare();
        currentPlayer.setSong(song);
        currentPlayer.start();
        // State 2 is reported after start, so listeners see 2 last even though start itself has
        // already reported state 4.
        state = 2;
        if (playStateListener != null) {
            playStateListener.onPlayStateChange(state);
        }
    }

    public final void pause() {
        currentPlayer.pause();
    }

    public final void resume() {
        currentPlayer.start();
    }

    public final Song getSong() {
        return song;
    }

}
