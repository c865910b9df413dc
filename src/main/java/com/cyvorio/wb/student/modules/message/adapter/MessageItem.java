/*
 * Binds one EMMessage row. getView inflates a received or sent layout, hides every optional part,
 * then fills in the timestamp, the avatar and the parts for the message type. It attaches
 * type-specific click listeners and a long-click menu, and for sent messages it acts on the send
 * status. The listeners and runnables created here receive this item, and the static
 * handleMessageClick reads its fragment and context.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.DateUtils;
import com.easemob.util.LatLng;
import com.easemob.util.TextFormater;
import com.solsabex.framework.app.adapter.SingleItemAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.SyncTask;
import com.cyvorio.wb.student.base.database.entity.UserItem;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.common2.CommonListItem;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;
import com.cyvorio.wb.student.modules.dowork.ImagePreviewEditFragment;
import com.cyvorio.wb.student.modules.message.service.chat.MessageInfo;
import com.cyvorio.wb.student.modules.message.service.chat.MessageSender;
import com.cyvorio.wb.student.modules.message.utils.BitmapCache;
import com.cyvorio.wb.student.modules.message.utils.ImageLoadTask;
import com.cyvorio.wb.student.modules.message.utils.ImagePathUtils;
import com.cyvorio.wb.student.modules.message.utils.SmileUtils;
import com.cyvorio.wb.student.modules.message.utils.VoicePlayer;
import com.cyvorio.base.image.CircleDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * One chat row of view types 0-13 (text, image, location, voice, video, file, call record; both
 * directions). A sent message still in CREATE state is sent from here, so a resend only resets it.
 */
public final class MessageItem extends SingleItemAdapter {
    /**
     * The page that showFragment is called on when an image preview opens.
     */
    final BaseSubFragment fragment;
    private final SyncTask chatItem;
    /**
     * Position of this message in the conversation; the previous message's time is read at index -
     * 1.
     */
    private final int index;

    public MessageItem(Context context, MessageListAdapter adapter, int viewType, SyncTask chatItem,
            BaseSubFragment fragment, EMMessage message, int index) {
        super(context, adapter, viewType, message);
        this.chatItem = chatItem;
        this.fragment = fragment;
        this.index = index;
    }

    /** Status changes of a send reach the row on the UI thread. */
    void updateSendStatus(EMMessage message, ChatViewHolder holder) {
        // The work is wrapped in a MessageStatusRunnable and posted through BackgroundExecutor;
        // nothing changes on the calling thread.
        BackgroundExecutor.post(new MessageStatusRunnable(this, message, holder));
    }

    /** Opens the image of the message in the preview page. */
    static void handleMessageClick(MessageItem item, EMMessage message) {
        ImageMessageBody body = (ImageMessageBody) message.getBody();
        ArrayList<String> list = new ArrayList<String>();
        list.add(body.getLocalUrl() != null && new File(body.getLocalUrl()).exists() ? "file://" + body.getLocalUrl()
                : body.getRemoteUrl());
        Bundle args = new Bundle();
        args.putStringArrayList("list", list);
        // The preview gets a one-item list opened at index 0, with preview mode on.
        args.putInt("index", 0);
        args.putBoolean("showPreview", true);
        // Fragment.instantiate builds ImagePreviewEditFragment by class name with these arguments.
        item.fragment.showFragment((BaseSubFragment) Fragment.instantiate(item.context,
                ImagePreviewEditFragment.class.getName(), args));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EMMessage message = (EMMessage) getItem(position);
        boolean received = message.direct == EMMessage.Direct.RECEIVE;
        ChatViewHolder holder;
        // A new view caches its holder in the tag; a recycled view reuses that holder and its view
        // references.
        if (convertView == null) {
            convertView = View.inflate(context, received ? R.layout.layout_message_row_received
                    : R.layout.layout_message_row_sent, null);
            holder = new ChatViewHolder();
            holder.rootView = convertView.findViewById(R.id.ll_click_area);
            holder.timeText = (TextView) convertView.findViewById(R.id.timestamp);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_userhead);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_userid);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_sendPicture);
            holder.locationText = (TextView) convertView.findViewById(R.id.tv_location);
            holder.lengthText = (TextView) convertView.findViewById(R.id.tv_length);
            holder.subText = (TextView) convertView.findViewById(R.id.tv_file_name);
            holder.sizeText = (TextView) convertView.findViewById(R.id.tv_file_size);
            holder.durationText = (TextView) convertView.findViewById(R.id.chatting_length_iv);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);
            holder.progressText = (TextView) convertView.findViewById(R.id.percentage);
            holder.sendFailIcon = (ImageView) convertView.findViewById(R.id.msg_status);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
            holder.disabledIcon = (ImageView) convertView.findViewById(R.id.iv_call_icon);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }
        // Not kept in the holder, so it is looked up on every bind.
        ImageView voiceIcon = (ImageView) convertView.findViewById(R.id.iv_voice);
        View[] parts = {holder.contentText, holder.imageView, holder.locationText, voiceIcon, holder.lengthText,
                holder.subText, holder.sizeText, holder.durationText, holder.statusIcon, holder.disabledIcon,
                holder.progressBar, holder.progressText, holder.sendFailIcon};
        // Recycled rows keep the last message's visibility, so every optional part is hidden first
        // and each type below shows only its own parts.
        for (View v : parts) {
            v.setVisibility(View.GONE);
        }
        // Clears a file or location click left over from an earlier message.
        holder.rootView.setOnClickListener(null);

        // 与上一条消息时间相近时不显示时间戳
        EMConversation conversation = EMChatManager.getInstance().getConversation(chatItem.taskId);
        // The first message always shows its time; a later one hides it when DateUtils judges it
        // close to the previous message's time.
        if (index > 0 && DateUtils.isCloseEnough(message.getMsgTime(), conversation.getMessage(index - 1).getMsgTime())) {
            holder.timeText.setVisibility(View.GONE);
        } else {
            holder.timeText.setText(DateFormatUtils.formatDate(new Date(message.getMsgTime())));
            holder.timeText.setVisibility(View.VISIBLE);
        }

        String photo;
        if (received) {
            MessageInfo info = MessageSender.getInstance().getUserInfo(message.getFrom());
            // The message's "userPhoto" attribute wins; the cached MessageInfo photo is the
            // fallback, and the result is null when neither exists.
            photo = message.getStringAttribute("userPhoto", info == null ? null : info.userPhoto);
            holder.nameText.setText(message.getStringAttribute("userName", ""));
            // The sender's name is shown only in group chats.
            holder.nameText.setVisibility(message.getChatType() == EMMessage.ChatType.GroupChat ? View.VISIBLE : View.GONE);
        } else {
            UserItem user = AccountHelper.getCurrentAccount();
            // Sent rows always use the current account's photo, or null when there is no account.
            photo = user == null ? null : user.headPhoto;
        }
        ImageLoader.getInstance().display(photo, holder.avatar, R.drawable.default_msg_headphoto, new CircleDisplayer());

        // Text rows get "copy" with id 0; every row gets "delete" with id 1 further below.
        List<CommonListItem> menu = new ArrayList<CommonListItem>();
        switch (message.getType()) {
            case TXT:
                menu.add(new CommonListItem(0, "复制"));
                holder.contentText.setText(SmileUtils.getSmiledText(context,
                        ((TextMessageBody) message.getBody()).getMessage()), TextView.BufferType.SPANNABLE);
                holder.contentText.setVisibility(View.VISIBLE);
                // Call records from VoiceCallActivity show the call icon and are never acked. A
                // received single-chat text is acked as read when it is bound, and isAcked turns
                // true only after that call succeeds, so a failure is retried on the next bind.
                if (message.getBooleanAttribute("is_voice_call", false)) {
                    holder.disabledIcon.setVisibility(View.VISIBLE);
                } else if (received && !message.isAcked && message.getChatType() != EMMessage.ChatType.GroupChat) {
                    try {
                        EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
                        message.isAcked = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case IMAGE:
                ImageMessageBody image = (ImageMessageBody) message.getBody();
                holder.imageView.setVisibility(View.VISIBLE);
                holder.imageView.setOnClickListener(new ImageClickListener(this, message));
                // The bitmap cache is keyed by local path. On a miss the placeholder shows and,
                // when a local path exists, ImageLoadTask gets the local, thumbnail and remote
                // paths.
                Bitmap cached = image.getLocalUrl() == null ? null : BitmapCache.getInstance().get(image.getLocalUrl());
                if (cached != null) {
                    holder.imageView.setImageBitmap(cached);
                } else {
                    holder.imageView.setImageResource(R.drawable.empty_photo);
                    if (image.getLocalUrl() != null) {
                        new ImageLoadTask(fragment, chatItem).execute(image.getLocalUrl(),
                                ImagePathUtils.getThumbPath(image.getLocalUrl()), image.getRemoteUrl(),
                                message.getChatType(), holder.imageView, context, message);
                    }
                }
                break;
            case VOICE:
                voiceIcon.setVisibility(View.VISIBLE);
                voiceIcon.setOnClickListener(new VoicePlayer(message, holder.statusIcon));
                // The body's length, followed by a double-quote mark.
                holder.lengthText.setText(((VoiceMessageBody) message.getBody()).getLength() + "\"");
                holder.lengthText.setVisibility(View.VISIBLE);
                // The unread dot shows only for received voice messages that are not yet acked.
                holder.statusIcon.setVisibility(received && !message.isAcked ? View.VISIBLE : View.GONE);
                break;
            case VIDEO:
                VideoMessageBody video = (VideoMessageBody) message.getBody();
                holder.imageView.setVisibility(View.VISIBLE);
                Bitmap thumb = video.getLocalThumb() == null ? null : BitmapCache.getInstance().get(video.getLocalThumb());
                // On a cache miss the thumbnail is decoded from disk and cached; the assignment
                // inside the test keeps the decoded bitmap for the display below.
                if (thumb == null && video.getLocalThumb() != null && (thumb = BitmapFactory.decodeFile(video.getLocalThumb())) != null) {
                    BitmapCache.getInstance().put(video.getLocalThumb(), thumb);
                }
                if (thumb != null) {
                    holder.imageView.setImageBitmap(thumb);
                } else {
                    holder.imageView.setImageResource(R.drawable.empty_photo);
                }
                holder.imageView.setOnClickListener(new VideoClickListener(this, message));
                // The length is multiplied by 1000 for toTime: for example, 12 becomes 12000.
                holder.durationText.setText(DateUtils.toTime(video.getLength() * 1000));
                holder.sizeText.setText(TextFormater.getDataSize(video.getVideoFileLength()));
                holder.durationText.setVisibility(View.VISIBLE);
                holder.sizeText.setVisibility(View.VISIBLE);
                break;
            case FILE:
                NormalFileMessageBody file = (NormalFileMessageBody) message.getBody();
                holder.subText.setText(file.getFileName());
                holder.sizeText.setText(TextFormater.getDataSize(file.getFileSize()));
                holder.subText.setVisibility(View.VISIBLE);
                holder.sizeText.setVisibility(View.VISIBLE);
                holder.rootView.setOnClickListener(new FileClickListener(this,
                        file.getLocalUrl() == null ? "" : file.getLocalUrl(), file, message));
                break;
            case LOCATION:
                LocationMessageBody location = (LocationMessageBody) message.getBody();
                holder.locationText.setText(location.getAddress());
                holder.locationText.setVisibility(View.VISIBLE);
                holder.rootView.setOnClickListener(new LocationClickListener(this,
                        new LatLng(location.getLatitude(), location.getLongitude()), location.getAddress()));
                break;
            default:
                break;
        }
        menu.add(new CommonListItem(1, "删除"));
        holder.rootView.setOnLongClickListener(new com.cyvorio.wb.student.modules.message.utils.MessageLongClickListener(
                context, (MessageListAdapter) getWrappedAdapter(), message, menu));

        if (!received) {
            TextView ack = (TextView) convertView.findViewById(R.id.tv_ack);
            // The ack label follows isAcked on the sent message.
            ack.setVisibility(message.isAcked ? View.VISIBLE : View.GONE);
            // SUCCESS adds nothing; FAIL shows the failure icon with a ResendClickListener;
            // INPROGRESS starts a SendProgressTimerTask; any other status, such as CREATE, starts
            // the send here with the progress bar visible.
            switch (message.status) {
                case SUCCESS:
                    break;
                case FAIL:
                    holder.sendFailIcon.setVisibility(View.VISIBLE);
                    holder.sendFailIcon.setOnClickListener(new ResendClickListener(this, message));
                    break;
                case INPROGRESS:
                    Timer timer = new Timer();
                    // Runs at once and then every 500 ms; the task also receives its own timer.
                    timer.schedule(new SendProgressTimerTask(this, holder, message, timer), 0, 500);
                    break;
                default:
                    holder.progressBar.setVisibility(View.VISIBLE);
                    // ResendCallback gets this item, the message and the holder, so that it can
                    // report the outcome on this row.
                    EMChatManager.getInstance().sendMessage(message, new ResendCallback(this, message, holder));
                    break;
            }
        }
        return convertView;
    }
}
