/*
 * Turns any MediaPlayer error into state -1 on the DefaultPlayer. Returning false lets MediaPlayer
 * call the completion listener too, which then sets state 7.
 */
package com.solsabex.framework.audio.player;

import android.media.MediaPlayer;

final class ErrorListenerAdapter implements MediaPlayer.OnErrorListener {

    final DefaultPlayer player;

    ErrorListenerAdapter(DefaultPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        player.setState(-1);
        return false;
    }

}
