// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;

/**
 * Records a voice message (AMR) into PathUtil's voice directory; while recording it sends the
 * handler the loudness as message "what" 0..13 every 100 ms.
 */
public class VoiceRecorder {
    private final Handler handler;
    private MediaRecorder recorder;
    private File file;
    private long startTime;
    private volatile boolean recording;

    public VoiceRecorder(Handler handler) {
        this.handler = handler;
    }

    /** Starts recording; returns the file path, or null when the recorder cannot start. */
    public String startRecording(String toChatUsername, Context context) {
        if (recording) {
            discardRecording();
        }
        file = new File(PathUtil.getInstance().getVoicePath(), toChatUsername + System.currentTimeMillis() + ".amr");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            release();
            file = null;
            return null;
        }
        recording = true;
        startTime = System.currentTimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (recording) {
                    MediaRecorder r = recorder;
                    int level = 0;
                    try {
                        level = r == null ? 0 : r.getMaxAmplitude() * 13 / 32767;
                    } catch (RuntimeException ignored) {
                    }
                    handler.sendEmptyMessage(Math.max(0, Math.min(13, level)));
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }).start();
        return file.getAbsolutePath();
    }

    /** Stops and returns the length in seconds (at least 1), or -1 when nothing was recorded. */
    public int stopRecording() {
        if (!recording) {
            return -1;
        }
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        release();
        return (int) Math.max(1, (System.currentTimeMillis() - startTime) / 1000);
    }

    public void discardRecording() {
        if (recording) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
        }
        release();
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public String getVoiceFilePath() {
        return file == null ? null : file.getAbsolutePath();
    }

    private void release() {
        recording = false;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
