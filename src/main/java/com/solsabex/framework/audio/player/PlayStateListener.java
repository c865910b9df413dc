/*
 * Single-method callback that receives an int code on each change.
 */
package com.solsabex.framework.audio.player;

/**
 * Receives each player state (see PlayerState).
 */
public interface PlayStateListener {
    void onPlayStateChange(int state);
}
