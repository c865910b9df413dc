/*
 * Records each state change from the current player in MusicPlayer.state and passes it on to the
 * external stateListener if one is set. The verbose log line is written only while
 * MusicPlayer.autoPlay is true.
 */
package com.solsabex.framework.audio;

final class PlayStateListenerAdapter implements com.solsabex.framework.audio.player.PlayStateListener {

    final MusicPlayer player;

    PlayStateListenerAdapter(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onPlayStateChange(int state) {
        if (MusicPlayer.autoPlay) {
            com.solsabex.framework.log.Log2.verbose("MusicPlayer", "onPlayStateChange state: " + PlayerState.describe(state));
        }
        player.state = state;
        if (player.stateListener != null) {
            player.stateListener.onPlayStateChange(state);
        }
    }

}
