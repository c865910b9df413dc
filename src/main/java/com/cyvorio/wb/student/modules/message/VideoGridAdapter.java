/*
 * Feeds the video picker grid: position 0 is a fixed camera tile, and each later position shows
 * one entry of the fragment's videoList with its length, its size and a thumbnail. The item height
 * comes from setItemHeight, which GridLayoutListener calls after layout. Cell views are reused
 * through a GridViewHolder tag, and each thumbnail is taken from BitmapCache or else generated
 * from the file path and then cached.
 */
package com.cyvorio.wb.student.modules.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.util.DateUtils;
import com.easemob.util.TextFormater;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.message.model.ConversationEntry;
import com.cyvorio.wb.student.modules.message.utils.BitmapCache;

final class VideoGridAdapter extends BaseAdapter
{

    public VideoGridAdapter(VideoGridFragment videogridfragment, Context context1)
    {
    	super();
        itemHeight = 0;
        fragment = videogridfragment;
        context = context1;
        // Until setItemHeight runs, cells use match-parent width and height.
        gridItemParams = new RelativeLayout.LayoutParams(-1, -1);
    }

    public final void setItemHeight(int i)
    {
        // An unchanged height is ignored, which avoids rebuilding the params and redrawing the
        // grid; a new height creates new params and refreshes every cell.
        if(i != itemHeight)
        {
            itemHeight = i;
            gridItemParams = new RelativeLayout.LayoutParams(-1, itemHeight);
            notifyDataSetChanged();
        }
    }

    public final int getCount()
    {
        // One extra item is added for the camera tile, so an empty videoList still gives a count
        // of 1.
        return fragment.videoList.size() + 1;
    }

    public final Object getItem(int i)
    {
    	// Position 0 has no data item and returns null; position i maps to videoList index i - 1,
    	// so position 3 gives index 2.
    	return i != 0 ? fragment.videoList.get(i - 1) : null;
    }

    public final long getItemId(int i)
    {
        return i;
    }

    public final View getView(int i, View view1, ViewGroup viewgroup)
    {
        GridViewHolder gridviewholder;
        if(view1 == null)
        {
            gridviewholder = new GridViewHolder(this);
            view1 = View.inflate(context, R.layout.layout_chat_choose_griditem, null);
            gridviewholder.thumbnail = (ImageView)view1.findViewById(R.id.imageView);
            gridviewholder.videoIcon = (ImageView)view1.findViewById(R.id.video_icon);
            gridviewholder.lengthText = (TextView)view1.findViewById(R.id.chatting_length_iv);
            gridviewholder.sizeText = (TextView)view1.findViewById(R.id.chatting_size_iv);
            gridviewholder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            gridviewholder.thumbnail.setLayoutParams(gridItemParams);
            view1.setTag(gridviewholder);
        } else
        {
            gridviewholder = (GridViewHolder)view1.getTag();
        }
        // A recycled cell may still carry params from an older height, so it is given the current
        // ones.
        if(gridviewholder.thumbnail.getLayoutParams().height != itemHeight)
            gridviewholder.thumbnail.setLayoutParams(gridItemParams);
        String s = fragment.getResources().getString(R.string.Video_footage);
        // Camera tile: hides the video icon and the length, and shows the Video_footage label
        // centred.
        if(i == 0)
        {
            gridviewholder.videoIcon.setVisibility(View.GONE);
            gridviewholder.lengthText.setVisibility(View.GONE);
            gridviewholder.sizeText.setText(s);
            gridviewholder.sizeText.setGravity(Gravity.CENTER_HORIZONTAL);
            gridviewholder.thumbnail.setImageResource(R.drawable.chat_camera_icon);
        } else
        {
            gridviewholder.videoIcon.setVisibility(View.VISIBLE);
            ConversationEntry videomessagebody = (ConversationEntry) fragment.videoList.get(i - 1);
            gridviewholder.lengthText.setVisibility(View.VISIBLE);
            // The entry's position is formatted as a time, and its unreadCount is formatted as a
            // data size.
            gridviewholder.lengthText.setText(DateUtils.toTime(videomessagebody.position));
            gridviewholder.sizeText.setText(TextFormater.getDataSize(videomessagebody.unreadCount));
            // The placeholder is set first so that a recycled cell never keeps another video's
            // thumbnail if this one is not found or fails.
            gridviewholder.thumbnail.setImageResource(R.drawable.empty_photo);
            if(!TextUtils.isEmpty(videomessagebody.name))
            {
                Bitmap bitmap = BitmapCache.getInstance().get(videomessagebody.name);
                if(bitmap != null)
                {
                    gridviewholder.thumbnail.setImageBitmap(bitmap);
                } else
                {
                    // The thumbnail is created on the calling thread; a null result leaves the
                    // placeholder and caches nothing, so the next getView tries again.
                    bitmap = ThumbnailUtils.createVideoThumbnail(videomessagebody.name, 3);
                    if(bitmap != null)
                    {
                        BitmapCache.getInstance().put(videomessagebody.name, bitmap);
                        gridviewholder.thumbnail.setImageBitmap(bitmap);
                    }
                }
            }
        }
        return view1;
    }

    private final Context context;
    private final VideoGridFragment fragment;
    private RelativeLayout.LayoutParams gridItemParams;
    private int itemHeight;
}
