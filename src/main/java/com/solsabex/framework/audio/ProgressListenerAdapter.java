/*
 * Stores each position and duration tick on the MusicPlayer. While a SongDownloadThread exists, it
 * compares playback with download progress and pauses when too little has been fetched ahead of
 * the play point.
 */
package com.solsabex.framework.audio;

final class ProgressListenerAdapter implements com.solsabex.framework.audio.player.ProgressListener {

    final MusicPlayer player;

    ProgressListenerAdapter(MusicPlayer player) {
        this.player = player;
    }

    @Override
    public void onProgress(long position, long duration) {
        player.position = position;
        player.duration = duration;

        if (player.songThread != null) {
            if (MusicPlayer.autoPlay) {
                com.solsabex.framework.log.Log2.verbose("MusicPlayer",
                        "buffered: " + player.songThread.getPosition() + ", total: "
                                + player.songThread.getDuration());
            }
            if (MusicPlayer.autoPlay) {
                com.solsabex.framework.log.Log2.verbose("MusicPlayer",
                        "position: " + position + ", duration: " + duration);
            }
            // This check runs only while the download is incomplete. remote scales the play
            // position onto the download length. For example, position 50000 of 200000 with a
            // download length of 8000000 gives 2000000. With 3000000 downloaded, the lead of
            // 1000000 is below bufferThreshold, so playback pauses and state 2 is reported.
            if (player.songThread.getDuration() != player.songThread.getPosition()) {
                long remote = player.songThread.getDuration() * position / duration;
                if (player.songThread.getPosition() - remote < MusicPlayer.bufferThreshold) {
                    if (MusicPlayer.autoPlay) {
                        com.solsabex.framework.log.Log2.verbose("MusicPlayer", "onBuffering");
                    }
                    player.currentPlayer.pause();
                    player.state = 2;
                    if (player.playStateListener != null) {
                        player.playStateListener.onPlayStateChange(2);
                    }
                }
            }
        }
    }

}
