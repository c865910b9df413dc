/*
 * Turns touches on the talk button into one voice message: down starts the fragment's
 * voiceRecorder under its wake lock, moves update the hint, and up either discards the recording
 * or stops it and calls sendVoice. The stop helper resets the button, the overlay and the wake
 * lock on every exit.
 */
package com.cyvorio.wb.student.modules.message;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.cyvorio.wb.student.modules.message.adapter.MessageListAdapter;

/**
 * Press to record a voice message, release to send it; sliding up out of the button cancels.
 */
final class PressToSpeakListener implements View.OnTouchListener {
    final EMChatFragment chatFragment;

    PressToSpeakListener(EMChatFragment fragment) {
        chatFragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        EMChatFragment f = chatFragment;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                MessageListAdapter.stopPlaying();
                v.setPressed(true);
                f.wakeLock.acquire();
                f.recordingContainer.setVisibility(View.VISIBLE);
                f.recordingHint.setText("手指上滑，取消发送");
                // A null result means recording did not start; the touch is still consumed, so the
                // later UP runs stop a second time.
                if (f.voiceRecorder.startRecording(f.userId, f.getActivity()) == null) {
                    stop(v);
                    Toast.makeText(f.getActivity(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Y is measured from the button's top, so a negative value means the finger is
                // above it; the hint then reads "release to cancel" instead of "slide up to
                // cancel".
                f.recordingHint.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                stop(v);
                if (event.getY() < 0) {
                    f.voiceRecorder.discardRecording();
                } else {
                    // A length of 0 or less shows the "too short" toast and sends nothing.
                    int length = f.voiceRecorder.stopRecording();
                    if (length > 0) {
                        f.sendVoice(f.voiceRecorder.getVoiceFilePath(), String.valueOf(length));
                    } else {
                        Toast.makeText(f.getActivity(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            // ACTION_CANCEL also lands here, which discards the recording.
            default:
                stop(v);
                f.voiceRecorder.discardRecording();
                return false;
        }
    }

    private void stop(View v) {
        v.setPressed(false);
        chatFragment.recordingContainer.setVisibility(View.INVISIBLE);
        // Releasing a wake lock that is not held throws, and stop can run twice in one press: once
        // after a failed start and again on UP.
        if (chatFragment.wakeLock.isHeld()) {
            chatFragment.wakeLock.release();
        }
    }
}
