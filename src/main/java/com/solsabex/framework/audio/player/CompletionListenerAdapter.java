/*
 * Moves the DefaultPlayer to state 7 when MediaPlayer playback ends; setState passes that on to
 * its play-state listener.
 */
package com.solsabex.framework.audio.player;

import android.media.MediaPlayer;

final class CompletionListenerAdapter implements MediaPlayer.OnCompletionListener {

    final DefaultPlayer player;

    CompletionListenerAdapter(DefaultPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.setState(7);
    }

}
