/*
 * Static helpers that each wrap one kind of content in its message body and hand it to send. send
 * builds the message, sets group mode, recipient and sender attributes, then passes it to the chat
 * manager. No state is kept between calls, so the helpers can be called in any order.
 */
package com.cyvorio.wb.student.modules.message.utils;

import android.net.Uri;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.MessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.wb.student.base.database.entity.UserItem;
import com.cyvorio.wb.student.base.util.FileUtils2;
import com.cyvorio.wb.student.modules.common2.AccountHelper;

import java.io.File;

/**
 * Builds and sends the chat messages the user writes. Each carries the sender's name and photo
 * (attributes userName/userPhoto) for the receiving side.
 */
public final class ImageSender {

    public static void sendText(String to, boolean isGroup, String text) {
        // Empty text sends nothing.
        if (text.length() > 0) {
            send(to, isGroup, EMMessage.Type.TXT, new TextMessageBody(text));
        }
    }

    public static void sendImage(String to, boolean isGroup, String path) {
        send(to, isGroup, EMMessage.Type.IMAGE, new ImageMessageBody(new File(path)));
    }

    public static void sendVoice(String to, boolean isGroup, String path, String lengthSecs) {
        // lengthSecs must be a decimal integer string; anything else makes parseInt throw before
        // any message is built.
        send(to, isGroup, EMMessage.Type.VOICE, new VoiceMessageBody(new File(path), Integer.parseInt(lengthSecs)));
    }

    /** length in seconds. */
    public static void sendVideo(String to, boolean isGroup, String path, String thumbPath, int length) {
        File file = new File(path);
        // The body also gets the file's size in bytes, which File.length reports as 0 when the
        // file does not exist.
        send(to, isGroup, EMMessage.Type.VIDEO, new VideoMessageBody(file, thumbPath, length, file.length()));
    }

    public static void sendFileByUri(String to, boolean isGroup, Uri uri) {
        String path = FileUtils2.getFilePath(BaseApp.getAppContext(), uri);
        // A uri that resolves to no path, or to a missing file, is dropped silently.
        if (path != null && new File(path).exists()) {
            send(to, isGroup, EMMessage.Type.FILE, new NormalFileMessageBody(new File(path)));
        }
    }

    private static void send(String to, boolean isGroup, EMMessage.Type type, MessageBody body) {
        EMMessage message = EMMessage.createSendMessage(type);
        // Only group sends change the chat type; otherwise the message keeps the type
        // createSendMessage gave it.
        if (isGroup) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setReceipt(to);
        message.addBody(body);
        UserItem user = AccountHelper.getCurrentAccount();
        // With no current account the message goes out without name and photo; otherwise null
        // fields become empty strings, so both attributes are always present.
        if (user != null) {
            message.setAttribute("userName", user.userName == null ? "" : user.userName);
            message.setAttribute("userPhoto", user.headPhoto == null ? "" : user.headPhoto);
        }
        // The null callback means success or failure of the send is not reported back to these
        // helpers.
        EMChatManager.getInstance().sendMessage(message, null);
    }
}
