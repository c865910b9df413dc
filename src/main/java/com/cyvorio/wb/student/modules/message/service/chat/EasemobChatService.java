/*
 * Implements the chat service on the Easemob SDK. The constructor configures the SDK once per
 * process, registers one broadcast receiver for new-message, ack and command actions, and prepares
 * the notifier. connect either reuses an existing session or logs in with the stored account; on
 * success, initChatData loads groups and conversations and attaches the connection, contact and
 * group listeners. Those helpers and the receiver all forward events into the single dispatcher
 * returned by getListeners. disconnect logs out and detaches the SDK listeners.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.GroupChangeListener;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.wb.student.base.database.entity.UserItem;
import com.cyvorio.wb.student.base.util.PrefsCache;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.message.service.push.PushService;
import com.cyvorio.wb.student.modules.message.utils.MessageNotifier;

/**
 * 消息引擎服务
 */
public final class EasemobChatService implements ChatService {
    /**
     * Assigned once and not replaced, so listeners registered before connect stay attached across
     * logins.
     */
    private ChatEventDispatcher listeners = new ChatEventDispatcher();
    private MessageNotifier notifier;
    private BroadcastReceiver messageReceiver;
    private EMContactListener contactListener;
    private EMConnectionListener connectionListener;
    private GroupChangeListener groupChangeListener;
    /**
     * Static, so the SDK setup below runs for the first instance only; later instances skip it but
     * still register their own receivers and notifier.
     */
    private static boolean initialized = false;

    public EasemobChatService() {
        // The helpers are built first because the registrations below and in initChatData hand
        // them to the SDK and to Android.
        this.messageReceiver = new MessageReceiver(this);
        this.contactListener = new ContactEventListener(this);
        this.connectionListener = new ConnectionEventListener(this);
        this.groupChangeListener = new GroupEventListener(this);

        if (!initialized) {
            EMChat.getInstance().init(BaseApp.getAppContext());
            EMChat.getInstance().setDebugMode(false);
            // With auto-login off, connect decides when a session starts.
            EMChat.getInstance().setAutoLogin(false);
            EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
            chatOptions.setAcceptInvitationAlways(false);
            chatOptions.setUseRoster(false);
            chatOptions.setNumberOfMessagesLoaded(20);
            chatOptions.setNotifyBySoundAndVibrate(true);
            // Sound follows the saved message_sound preference and is on when that preference is
            // unset; vibration is always on.
            chatOptions.setNoticeBySound(PrefsCache.getBoolean("message_sound", true));
            chatOptions.setNoticedByVibrate(true);
            chatOptions.setUseSpeaker(true);
            // Read receipts requested here come back as the ack broadcast that MessageReceiver
            // handles.
            chatOptions.setRequireAck(true);
            chatOptions.setRequireDeliveryAck(true);
            initialized = true;
        }

        // 接收对方发过来的新消息
        IntentFilter intentFilter = new IntentFilter(EMChatManager
                .getInstance()
                .getNewMessageBroadcastAction());
        // Priority 3 places this receiver ahead of lower-priority receivers for the same action,
        // which MessageReceiver depends on when it aborts a broadcast.
        intentFilter.setPriority(3);
        // The same receiver instance is registered once for each of the three actions and tells
        // them apart by the intent action.
        BaseApp.getAppContext().registerReceiver(messageReceiver, intentFilter);

        // 接收对方的消息回执
        intentFilter = new IntentFilter(EMChatManager
                .getInstance()
                .getAckMessageBroadcastAction());
        intentFilter.setPriority(3);
        BaseApp.getAppContext().registerReceiver(messageReceiver, intentFilter);

        // 接收CMD消息
        intentFilter = new IntentFilter(EMChatManager
                .getInstance()
                .getCmdMessageBroadcastAction());

        intentFilter.setPriority(3);
        BaseApp.getAppContext().registerReceiver(messageReceiver, intentFilter);
        this.notifier = new MessageNotifier();
        this.notifier.init(BaseApp.getAppContext());
    }

    /**
     * 初始化聊天数据
     */
    /*package*/
    void initChatData() {
        try {
            AccountHelper.getCurrentAccount();
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();
            EMChatManager.getInstance().addConnectionListener(connectionListener);
            EMContactManager.getInstance().setContactListener(contactListener);
            // Removing before adding stops a repeated call, such as one after each connect on an
            // existing session, from attaching the group listener twice.
            EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
            EMGroupManager.getInstance().addGroupChangeListener(groupChangeListener);
            EMChat.getInstance().setAppInited();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void connect() {
        try {
            // An existing session skips login; its listeners still hear of the login.
            if (EMChat.getInstance().isLoggedIn()) {
                initChatData();
                listeners.dispatchLoginSuccess();
            } else {
                // Without a stored user id nothing happens and no login callback fires.
                if(!TextUtils.isEmpty(AccountHelper.getUserId())) {
                    // Push binds here too: the device is registered for the logged-in user.
                    ((PushService) BaseApp.getAppContext().getSystemService("com.knownbox.wb_push")).startPush(BaseApp.getAppContext());
                    // A null account also ends the attempt without notifying anyone.
                    UserItem userItem = AccountHelper.getCurrentAccount();
                    if (userItem != null) {
                        // LoginCallback later reports the result through the dispatcher.
                        EMChatManager.getInstance().login(userItem.chatUserName, userItem.chatPassword, new LoginCallback(this));
                    }
                }
            }
        } catch (Throwable e) {
            // Any throwable from either branch, including starting push, reaches login listeners
            // as error code Integer.MAX_VALUE.
            listeners.dispatchLoginError(Integer.MAX_VALUE, "未知错误");
        }
    }

    @Override
    public void disconnect() {
        // Logout runs only when a session exists; the listener removal below runs either way.
        if (EMChat.getInstance().isLoggedIn()) {
            EMChatManager.getInstance().logout();
        }
        EMChatManager.getInstance().removeConnectionListener(connectionListener);
        EMContactManager.getInstance().removeContactListener();
        EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
    }

    @Override
    public MessageNotifier getNotifier() {
        return notifier;
    }

    @Override
    public ChatEventDispatcher getListeners() {
        // This is the one dispatcher that every helper of this service sends events into.
        return listeners;
    }
}
