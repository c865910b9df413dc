/*
 * Single-method callback taking two longs per report, position then duration.
 */
package com.solsabex.framework.audio.player;

/**
 * Receives the play position and the song's duration in milliseconds.
 */
public interface ProgressListener {
    void onProgress(long position, long duration);
}
