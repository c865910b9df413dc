/*
 * Each chat row gets its own instance, while the static currentPlayer and isPlaying, shared by all
 * rows, track the one that is sounding. onClick stops whatever plays, then starts this row's file.
 * onCompletion and stop release the MediaPlayer and clear the shared state.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;

import java.io.File;

/**
 * Plays the voice message of a chat row on click; one voice plays at a time, a second click on
 * the playing row stops it.
 */
public final class VoicePlayer implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    public static VoicePlayer currentPlayer;
    public static boolean isPlaying;
    private final EMMessage message;
    private final View unreadIcon;
    private MediaPlayer player;

    public VoicePlayer(EMMessage message, View unreadIcon) {
        this.message = message;
        this.unreadIcon = unreadIcon;
    }

    @Override
    public void onClick(View view) {
        VoicePlayer playing = isPlaying ? currentPlayer : null;
        if (playing != null) {
            playing.stop();
            // The same message object means the click was on the playing row, so that click only
            // stops it.
            if (playing.message == message) {
                return;
            }
        }
        String path = ((VoiceMessageBody) message.getBody()).getLocalUrl();
        // If the local file is missing, a toast shows and nothing plays.
        if (path == null || !new File(path).exists()) {
            Toast.makeText(view.getContext(), "语音文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(this);
            player.prepare();
            player.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure releases the half-built player and resets the shared flags.
            stop();
            return;
        }
        currentPlayer = this;
        isPlaying = true;
        // Playing an unacked received message sends a read ack. The unread icon is hidden even if
        // the ack throws, but isAcked then stays false, so a later play retries.
        if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
            try {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                message.isAcked = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (unreadIcon != null) {
                unreadIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stop();
    }

    public void stop() {
        if (player != null) {
            try {
                // stop throws IllegalStateException when the player never reached a started or
                // prepared state; release still runs.
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
        isPlaying = false;
        // isPlaying is cleared whichever instance stops, while currentPlayer is cleared only by
        // its own owner.
        if (currentPlayer == this) {
            currentPlayer = null;
        }
    }
}
