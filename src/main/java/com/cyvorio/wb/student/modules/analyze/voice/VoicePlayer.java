/*
 * Plays a list of FileItem audio clips one after another through one shared MediaPlayer and
 * animates the speaker icon of the row being played. playItem checks the head item's status code
 * and local file, stops the animation on every other row, and releases any previous player. It
 * then either stops, when the same path is tapped again, or prepares and starts a new player. A
 * PlaybackCompletionListener removes the finished head item and calls playItem again for the next
 * row, so the list and the row position advance together. The playing flag and currentPath are
 * shared by playItem, release and stopAnimation.
 */
package com.cyvorio.wb.student.modules.analyze.voice;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.FileItem;

import java.io.File;
import java.util.List;

public final class VoicePlayer {

    /**
     * Created by the first getInstance call and kept afterwards; later calls ignore their context
     * argument.
     */
    private static VoicePlayer instance;

    static {
        instance = null;
    }

    /**
     * Null whenever no clip is loaded; release() resets it so later calls can tell that no player
     * is held.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Set just before start and cleared only by stopAnimation; release() leaves it unchanged.
     */
    private boolean playing;
    /**
     * Path of the clip last started; a later playItem on the same path stops playback instead of
     * restarting it.
     */
    private String currentPath;

    private Context context;

    private VoicePlayer(Context context) {//这个是构造函数
        this.context = context;

        // Switches output to the speakerphone in normal mode; this runs once, because the
        // constructor runs only for the first getInstance.
        AudioManager audioManager = (AudioManager) this.context
                .getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
    }

    public static VoicePlayer getInstance(Context context) {//getIntance（上下文）, 如果instance=null，重新创建一个。
        if (instance == null)
            instance = new VoicePlayer(context);
        return instance;
    }

    /**
     * 如果播放器处在暂停播放或者播放状态中，停止播放并释放资源
     */
    public final void release() {
        if (this.mediaPlayer != null) {
            if (this.mediaPlayer.isPlaying())//正在播放---调用暂停
                this.mediaPlayer.pause();
            this.mediaPlayer.release();//调用资源释放
            this.mediaPlayer = null;
        }
    }

    /**
     * 停止播放和动画
     */
    public final void stopAnimation(AnimationDrawable animationDrawable) {
        try {
            // Stops the player only while the playing flag is set. The drawable is stopped, and the
            // flag and current path cleared, in every case, so a finished clip plays again on the
            // next tap.
            if ((mediaPlayer != null) && this.playing) {
                mediaPlayer.stop();//停止播放
                mediaPlayer.release();//资源释放无法恢复
            }
        }
        catch (IllegalStateException e) {
            e.printStackTrace();
        }
        animationDrawable.stop();
        playing = false;
        currentPath = null;
    }

    /**
     * Plays items.get(0) and animates the icon of the child at position in container. On each
     * completion the listener drops the head item and calls again with position + 1, so the head
     * of the list and the row move forward one step together.
     */
    public final void playItem(final List items, final ViewGroup container, final int position) {
        if ((items == null) || (items.size() == 0))
            return;
        if (items.get(0) == null) {
            return;
        }
        final FileItem item = (FileItem) items.get(0);
        // retryCount holds the download status, with 1 and 5 set by AudioItemDownloadCallback: 1
        // (downloading), 3 (network error), 4 (no SD card) and 5 (download error) each show a
        // toast and play nothing, while 2 and other values go on.
        switch (item.retryCount) {
            case 1:
                Toast.makeText(context, "正在下载，请稍候", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                Toast.makeText(context, "网络错误，下载音频失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
                return;
            case 4:
                Toast.makeText(context, "未检测到SD卡，不能下载音频", Toast.LENGTH_SHORT).show();
                return;
            case 5:
                Toast.makeText(context, "下载音频出错，请重试", Toast.LENGTH_SHORT).show();
                return;
        }
        // A finished download leaves remoteUrl as a local file path; an empty path or a missing
        // file plays nothing and shows nothing.
        if (TextUtils.isEmpty(item.remoteUrl)) {
            return;
        }
        File file = new File(item.remoteUrl);
        if (!file.exists()) {
            return;
        }
        try {
            // A missing child or icon throws here and is caught below, so nothing plays.
            ImageView playingImg = (ImageView) container.getChildAt(position).
                    findViewById(R.id.voice_analyze_item_icon);
            playingImg.setImageResource(R.anim.anim_analyze_voice_playing);
            // Setting the animation resource makes the view's drawable an AnimationDrawable, which
            // is why this cast holds.
            final AnimationDrawable frameAnim = (AnimationDrawable) playingImg.getDrawable();
            AnimationDrawable drawable;
            // Stops any running animation on the other rows and restores their static icon, so
            // only this row animates.
            for (int i = 0; i < container.getChildCount(); i++) {
                if (i == position)
                    continue;
                ImageView animImage = (ImageView) container.getChildAt(i).
                        findViewById(R.id.voice_analyze_item_icon);
                Drawable imageDrawable = animImage.getDrawable();
                if (imageDrawable instanceof AnimationDrawable) {
                    drawable = (AnimationDrawable) imageDrawable;
                    if (drawable.isRunning()) {
                        drawable.stop();//方法会停止正在播放的动画
                        animImage.setImageResource(R.drawable.analyze_voice_playing);
                    }
                }
            }
            // Drops the previous clip's player before deciding what to do, so at most one player
            // is held at a time.
            release();//如果播放器处在暂停播放或者播放状态中，停止播放
            // Tapping the row whose clip is current acts as stop: the player is already null, so
            // stopAnimation only stops the drawable and clears state, and the next tap starts the
            // clip again.
            if (item.remoteUrl.equals(currentPath)) {
                stopAnimation(frameAnim);
                playingImg.setImageResource(R.drawable.analyze_voice_playing);
                currentPath = "";
                return;
            }
            String absPath = item.remoteUrl;
            this.currentPath = absPath;
            this.mediaPlayer = new MediaPlayer();
            // Plays on the ring stream, so the ring volume sets the loudness.
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            this.mediaPlayer.setDataSource(this.currentPath);//设置其所需要播放的数据源的路径（网络路径或本地路径）
            // prepare() runs synchronously on the local file and must finish before start().
            this.mediaPlayer.prepare();
            // The listener keeps the list, container and position so it can remove the finished
            // item and call playItem for the next row.
            this.mediaPlayer.setOnCompletionListener(
                    new PlaybackCompletionListener(this, frameAnim, playingImg, items, position, container));
            // Set before start so stopAnimation will stop this player.
            playing = true;
            this.mediaPlayer.start();
            frameAnim.start();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
