/*
 * Wraps an Android MediaPlayer for BasePlayer. The constructor sets the music stream, wires
 * completion and error adapters, and starts a position poll on the base handler. setSong resets
 * the player, then prepares a local file in the base directory's music folder, reporting state 3
 * on success or -1 on any exception. Each poll reports progress only while a song is set and
 * playback is running or paused.
 */
package com.solsabex.framework.audio.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;

import com.solsabex.framework.audio.bean.Song;

import java.io.File;

/**
 * System's MediaPlayer wrapper.
 */
public final class DefaultPlayer extends BasePlayer {

    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener = new CompletionListenerAdapter(this);
    private MediaPlayer.OnErrorListener errorListener = new ErrorListenerAdapter(this);
    /**
     * Holds the last polled position; it is written only in handleMessage, on the handler's Looper
     * thread.
     */
    private volatile int position = 0;

    public DefaultPlayer(Looper looper) {
        super(looper);
        setState(0);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(completionListener);
        mediaPlayer.setOnErrorListener(errorListener);
        setState(1);
        // position update
        getHandler().sendEmptyMessage(1);
    }

    @Override
    public void start() {
        mediaPlayer.start();
        setState(4);
    }

    @Override
    public void pause() {
        com.solsabex.framework.log.Log2.verbose("DefaultPlayer", "pause");
        // Acts only while playing, so a second pause leaves state 5 in place; an
        // IllegalStateException is reported as state -1.
        if (mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.pause();
                setState(5);
            } catch (IllegalStateException e) {
                com.solsabex.framework.log.Log2.error("DefaultPlayer", e);
                setState(-1);
            }
        }
    }

    @Override
    public void reset() {
        super.reset();
        mediaPlayer.reset();
        setState(1);
    }

    @Override
    public void setSong(Song song) {
        reset();
        super.setSong(song);
        try {
            File baseDir = com.solsabex.framework.storage.DirManager.getInstance().getBaseDir();
            File musicDir = new File(baseDir, "music");
            if (!musicDir.exists() || !musicDir.isDirectory()) {
                musicDir.mkdirs();
            }
            // The source is the local file named from the URL plus .mp3, not the URL itself; a
            // missing file ends in state -1 through the catch.
            String fileName = com.solsabex.framework.utils.FileNameUtils.toFileName(song.url) + ".mp3";
            mediaPlayer.setDataSource(new File(musicDir, fileName).getAbsolutePath());
            mediaPlayer.prepare();
            setState(3);
        } catch (Exception e) {
            e.printStackTrace();
            setState(-1);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            if (getSong() != null) {
                if (mediaPlayer.isPlaying() || isPaused()) {
                    position = mediaPlayer.getCurrentPosition();
                    notifyProgress(position, mediaPlayer.isPlaying()
                            || isPaused() ? mediaPlayer.getDuration() : 0);
                }
            }
            // poll the playback position once a second
            getHandler().sendEmptyMessageDelayed(1, 1000);
        }
    }

}
