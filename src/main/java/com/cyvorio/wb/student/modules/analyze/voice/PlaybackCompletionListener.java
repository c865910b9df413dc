package com.cyvorio.wb.student.modules.analyze.voice;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyvorio.student.grammar.R;

import java.util.List;

/**
 * Chains playback through the list. items[k] maps to container row position + k. The caller's list
 * is consumed from the front as each item finishes.
 */
final class PlaybackCompletionListener
        implements MediaPlayer.OnCompletionListener {
    final VoicePlayer owner;
    final AnimationDrawable drawable;
    final ImageView imageView;
    final List items;
    final int position;
    final ViewGroup container;

    PlaybackCompletionListener(VoicePlayer player, AnimationDrawable animationDrawable, ImageView image, List list, int index, ViewGroup viewGroup) {
        owner = player;
        drawable = animationDrawable;
        imageView = image;
        items = list;
        position = index;
        container = viewGroup;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        drawable.stop();
        imageView.setImageResource(R.drawable.analyze_voice_playing);
        // The last item is done. release() nulls the player first, so stopAnimation then only
        // stops the drawable and clears the playing flag and current path.
        if (items.size() < 2) {
            owner.release();
            owner.stopAnimation(drawable);
            return;
        }
        // playItem always plays index 0, so dropping the finished head makes the next item
        // current. If that item has the same path as the one just finished, playItem treats it as
        // a repeat tap and stops instead.
        items.remove(0);//删除列表中的第一个元素
        int next = position + 1;//在播放的下一项
        owner.playItem(items, container, next);
    }
}
