// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.chat;

import android.content.Context;
import android.content.Intent;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMCallStateChangeListener.CallError;
import com.easemob.chat.EMCallStateChangeListener.CallState;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.PathUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The chat session of this process over a store shared by every account: accounts, and for each
 * user its conversations. A message sent by one account lands in the receiver's conversation (or
 * in each member's, for a group) whoever is logged in; the logged-in user's listeners and the
 * app's receivers (ordered broadcasts "msgid"/"from") hear of what reaches it. Callbacks run on
 * the calling thread.
 */
public class EMChatManager {
    static final int ERROR_NOT_LOGGED_IN = -1001;
    static final int ERROR_INVALID_USER = -1005;
    static final int ERROR_FILE = -1006;
    private static final EMChatManager INSTANCE = new EMChatManager();

    private final Map<String, String> accounts = new HashMap<String, String>();
    private final Map<String, Map<String, EMConversation>> store = new HashMap<String, Map<String, EMConversation>>();
    private volatile String currentUser;
    private final EMChatOptions options = new EMChatOptions();
    private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private final List<EMCallStateChangeListener> callListeners = new CopyOnWriteArrayList<EMCallStateChangeListener>();
    private String callPeer;
    private boolean callIncoming;
    private CallState callState;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    // ---- accounts and session

    /** Makes an account known to the chat service (the server side hands out these credentials). */
    public synchronized void createAccountOnServer(String username, String password) throws EaseMobException {
        // Registers the account only in this process's memory, checking just for empty names and
        // duplicates; the SDK sends the registration to the chat server and blocks for its reply.
        if (username == null || username.length() == 0 || password == null) {
            throw new EaseMobException(ERROR_INVALID_USER, "invalid user or password");
        }
        if (accounts.containsKey(username)) {
            throw new EaseMobException(-1015, "user already exists: " + username);
        }
        accounts.put(username, password);
    }

    public void login(String username, String password, EMCallBack callback) {
        boolean ok;
        synchronized (this) {
            // The password is checked against the in-memory account map; the SDK verifies it with
            // the chat server.
            ok = username != null && password != null && password.equals(accounts.get(username));
        }
        if (!ok) {
            callback.onError(ERROR_INVALID_USER, "invalid user or password");
            return;
        }
        if (currentUser != null && !currentUser.equals(username)) {
            logout();
        }
        currentUser = username;
        callback.onSuccess();
        for (EMConnectionListener l : connectionListeners) {
            l.onConnected();
        }
    }

    public void logout() {
        if (callState != null) {
            endCall();
        }
        currentUser = null;
    }

    /**
     * The connection of the session drops with this error: -1014 (signed in elsewhere) ends the
     * session; after any other the line comes back by itself and the listeners hear it again.
     */
    public void connectionLost(int error) {
        if (currentUser == null) {
            return;
        }
        if (error == -1014) {
            logout();
        }
        for (EMConnectionListener l : connectionListeners) {
            l.onDisconnected(error);
        }
        if (currentUser != null) {
            for (EMConnectionListener l : connectionListeners) {
                l.onConnected();
            }
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isConnected() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** No events or an empty array: every event. */
    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        synchronized (eventListeners) {
            eventListeners.put(listener, events == null ? new ArrayList<EMNotifierEvent.Event>() : Arrays.asList(events));
        }
    }

    public void unregisterEventListener(EMEventListener listener) {
        synchronized (eventListeners) {
            eventListeners.remove(listener);
        }
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    public String getNewMessageBroadcastAction() {
        return action("NEW_MESSAGE");
    }

    public String getAckMessageBroadcastAction() {
        return action("READ_ACK");
    }

    public String getCmdMessageBroadcastAction() {
        return action("CMD_MESSAGE");
    }

    public String getIncomingCallBroadcastAction() {
        return action("INCOMING_CALL");
    }

    private static String action(String name) {
        Context c = EMChat.getInstance().context;
        return (c == null ? "" : c.getPackageName() + ".") + "emchat." + name;
    }

    // ---- conversations

    private synchronized Map<String, EMConversation> conversationsOf(String owner) {
        String key = owner == null ? "" : owner;
        Map<String, EMConversation> m = store.get(key);
        if (m == null) {
            m = new LinkedHashMap<String, EMConversation>();
            store.put(key, m);
        }
        return m;
    }

    private synchronized EMConversation conversation(String owner, String peer) {
        Map<String, EMConversation> m = conversationsOf(owner);
        EMConversation c = m.get(peer);
        if (c == null) {
            c = new EMConversation(peer);
            m.put(peer, c);
        }
        return c;
    }

    public EMConversation getConversation(String username) {
        return conversation(currentUser, username);
    }

    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        Hashtable<String, EMConversation> all = new Hashtable<String, EMConversation>();
        for (Map.Entry<String, EMConversation> e : conversationsOf(currentUser).entrySet()) {
            if (e.getKey() != null) {
                all.put(e.getKey(), e.getValue());
            }
        }
        return all;
    }

    /** The store is in memory; this makes sure the session's conversation table exists. */
    public void loadAllConversations() {
        conversationsOf(currentUser);
    }

    public boolean clearConversation(String username) {
        EMConversation c;
        synchronized (this) {
            c = conversationsOf(currentUser).get(username);
        }
        if (c == null) {
            return false;
        }
        c.clear();
        return true;
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation c : conversationsOf(currentUser).values()) {
            EMMessage m = c.getMessage(msgId);
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    // ---- sending and receiving

    /**
     * Sends as the message's sender (the logged-in user when none is set): keeps it in the
     * sender's conversation, stores a file body's bytes, and hands a copy to the receiver or to
     * every other group member.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        if (message.from == null) {
            message.from = currentUser;
        }
        message.direct = EMMessage.Direct.SEND;
        if (message.from == null || message.to == null) {
            fail(message, callback, ERROR_NOT_LOGGED_IN, message.from == null ? "not logged in" : "no receiver");
            return;
        }
        conversation(message.from, message.to).addMessage(message);
        message.status = EMMessage.Status.INPROGRESS;
        List<String> receivers = new ArrayList<String>();
        if (message.chatType == EMMessage.ChatType.GroupChat) {
            EMGroup g = EMGroupManager.getInstance().getGroup(message.to);
            if (g == null || !g.getMembers().contains(message.from)) {
                fail(message, callback, -1, "not a member of group " + message.to);
                return;
            }
            receivers.addAll(g.getMembers());
            receivers.remove(message.from);
        } else {
            receivers.add(message.to);
        }
        if (message.body instanceof FileMessageBody) {
            FileMessageBody fb = (FileMessageBody) message.body;
            File src = fb.localUrl == null ? null : new File(fb.localUrl);
            if (src == null || !src.isFile()) {
                fail(message, callback, ERROR_FILE, "file not found: " + fb.localUrl);
                return;
            }
            File remote = new File(PathUtil.getInstance().dir("remote"), message.msgId + "_" + src.getName());
            try {
                copy(src, remote, message, callback);
            } catch (IOException e) {
                fail(message, callback, ERROR_FILE, e.toString());
                return;
            }
            fb.remoteUrl = "file://" + remote.getAbsolutePath();
            fb.secret = Integer.toHexString(remote.getAbsolutePath().hashCode());
        }
        message.progress = 100;
        message.status = EMMessage.Status.SUCCESS;
        for (String r : receivers) {
            deliver(message, r);
        }
        message.isDelivered = true;
        if (callback != null) {
            callback.onSuccess();
        }
        if (message.from.equals(currentUser)) {
            fire(EMNotifierEvent.Event.EventDeliveryAck, message);
        }
    }

    private void fail(EMMessage message, EMCallBack callback, int code, String text) {
        message.status = EMMessage.Status.FAIL;
        if (callback != null) {
            callback.onError(code, text);
        }
    }

    private void deliver(EMMessage message, String receiver) {
        EMMessage copy = message.copyForReceiver(message.body == null ? null : message.body.copy());
        if (copy.body instanceof FileMessageBody) {
            fetch(copy);
        }
        String peer = message.chatType == EMMessage.ChatType.GroupChat ? message.to : message.from;
        conversation(receiver, peer).addMessage(copy);
        if (receiver.equals(currentUser)) {
            boolean cmd = copy.type == EMMessage.Type.CMD;
            fire(cmd ? EMNotifierEvent.Event.EventNewCMDMessage : EMNotifierEvent.Event.EventNewMessage, copy);
            Intent intent = new Intent(cmd ? getCmdMessageBroadcastAction() : getNewMessageBroadcastAction());
            intent.putExtra("msgid", copy.msgId);
            intent.putExtra("from", copy.from);
            intent.putExtra("type", copy.type.ordinal());
            broadcast(intent, true);
        }
    }

    /** Copies a received file body from the store to the receiver's local directory. */
    private void fetch(EMMessage message) {
        FileMessageBody fb = (FileMessageBody) message.body;
        try {
            File remote = new File(fb.remoteUrl.substring("file://".length()));
            File local = new File(PathUtil.getInstance().dir(fb.dirName()), remote.getName());
            copy(remote, local, message, null);
            if (message.type == EMMessage.Type.IMAGE) {
                copy(remote, new File(local.getParentFile(), "th" + remote.getName()), null, null);
            }
            fb.localUrl = local.getAbsolutePath();
            message.status = EMMessage.Status.SUCCESS;
        } catch (Exception e) {
            message.status = EMMessage.Status.FAIL;
        }
    }

    /** Fetches a received file body again (after a failed download). */
    public void asyncFetchMessage(EMMessage message) {
        // Runs the fetch at once on the caller's thread with no progress callback; the SDK
        // downloads in the background.
        if (message != null && message.body instanceof FileMessageBody && message.direct == EMMessage.Direct.RECEIVE) {
            fetch(message);
        }
    }

    private static void copy(File src, File dst, EMMessage message, EMCallBack callback) throws IOException {
        long total = Math.max(1, src.length());
        long done = 0;
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[16384];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                    done += n;
                    if (message != null) {
                        message.progress = (int) (done * 100 / total);
                    }
                    if (callback != null) {
                        callback.onProgress((int) (done * 100 / total), null);
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /** Tells the sender that the logged-in user has read its message. */
    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        // Marks both stored copies directly instead of sending a read-ack message to the sender
        // through the server, as the SDK does.
        String me = currentUser;
        if (me == null) {
            throw new EaseMobException(ERROR_NOT_LOGGED_IN, "not logged in");
        }
        EMMessage mine = find(me, from, msgId);
        if (mine != null) {
            mine.isAcked = true;
            mine.unread = false;
        }
        EMMessage theirs = find(from, me, msgId);
        if (theirs != null) {
            theirs.isAcked = true;
            if (from.equals(currentUser)) {
                fire(EMNotifierEvent.Event.EventReadAck, theirs);
                Intent intent = new Intent(getAckMessageBroadcastAction());
                intent.putExtra("msgid", msgId);
                intent.putExtra("from", me);
                broadcast(intent, true);
            }
        }
    }

    private synchronized EMMessage find(String owner, String peer, String msgId) {
        Map<String, EMConversation> m = store.get(owner);
        EMConversation c = m == null ? null : m.get(peer);
        return c == null ? null : c.getMessage(msgId);
    }

    private void fire(EMNotifierEvent.Event event, Object data) {
        List<EMEventListener> targets = new ArrayList<EMEventListener>();
        synchronized (eventListeners) {
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> e : eventListeners.entrySet()) {
                if (e.getValue().isEmpty() || e.getValue().contains(event)) {
                    targets.add(e.getKey());
                }
            }
        }
        EMNotifierEvent ev = new EMNotifierEvent(event, data);
        for (EMEventListener l : targets) {
            l.onEvent(ev);
        }
    }

    private static void broadcast(Intent intent, boolean ordered) {
        Context c = EMChat.getInstance().context;
        if (c == null) {
            return;
        }
        intent.setPackage(c.getPackageName());
        if (ordered) {
            c.sendOrderedBroadcast(intent, null);
        } else {
            c.sendBroadcast(intent);
        }
    }

    // ---- calls: the logged-in user's one call at a time

    public void addVoiceCallStateChangeListener(EMCallStateChangeListener listener) {
        if (listener != null && !callListeners.contains(listener)) {
            callListeners.add(listener);
        }
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        callListeners.remove(listener);
    }

    public void makeVoiceCall(String username) throws EMServiceNotReadyException {
        startCall(username);
    }

    public void makeVideoCall(String username) throws EMServiceNotReadyException {
        // Takes the same path as a voice call; the SDK's video call also opens a video stream.
        startCall(username);
    }

    /** An unknown account is unavailable; a known one rings until the other side acts (remoteCallEvent). */
    private void startCall(String username) throws EMServiceNotReadyException {
        boolean known;
        synchronized (this) {
            if (currentUser == null || callState != null) {
                throw new EMServiceNotReadyException(currentUser == null ? "not logged in" : "a call is in progress");
            }
            known = accounts.containsKey(username) && !username.equals(currentUser);
            callPeer = username;
            callIncoming = false;
        }
        setCallState(CallState.CONNECTING, CallError.ERROR_NONE);
        if (known) {
            setCallState(CallState.CONNECTED, CallError.ERROR_NONE);
        } else {
            setCallState(CallState.DISCONNNECTED, CallError.ERROR_INAVAILABLE);
        }
    }

    /**
     * Another account calls the logged-in user: the incoming-call broadcast ("from", "to", "type"
     * voice/video) goes out and the call rings until answerCall/rejectCall/endCall.
     */
    public boolean receiveCall(String from, boolean video) {
        String me;
        synchronized (this) {
            me = currentUser;
            if (me == null || callState != null) {
                return false;
            }
            callPeer = from;
            callIncoming = true;
        }
        setCallState(CallState.CONNECTING, CallError.ERROR_NONE);
        setCallState(CallState.CONNECTED, CallError.ERROR_NONE);
        Intent intent = new Intent(getIncomingCallBroadcastAction());
        intent.putExtra("from", from);
        intent.putExtra("to", me);
        intent.putExtra("type", video ? "video" : "voice");
        broadcast(intent, false);
        return true;
    }

    /** What the other side of the call does: ACCEPTED, or DISCONNNECTED with its reason. */
    public void remoteCallEvent(CallState state, CallError error) {
        if (callState != null) {
            setCallState(state, error);
        }
    }

    public void answerCall() throws EaseMobException {
        if (!callIncoming || callState != CallState.CONNECTED) {
            throw new EaseMobException(-1, "no incoming call");
        }
        setCallState(CallState.ACCEPTED, CallError.ERROR_NONE);
    }

    public void rejectCall() throws EaseMobException {
        if (!callIncoming || callState != CallState.CONNECTED) {
            throw new EaseMobException(-1, "no incoming call");
        }
        setCallState(CallState.DISCONNNECTED, CallError.ERROR_NONE);
    }

    public void endCall() {
        if (callState != null) {
            setCallState(CallState.DISCONNNECTED, CallError.ERROR_NONE);
        }
    }

    /** The peer of the current call, or null. */
    public String getCallPeer() {
        return callPeer;
    }

    private void setCallState(CallState state, CallError error) {
        synchronized (this) {
            callState = state == CallState.DISCONNNECTED ? null : state;
            if (callState == null) {
                callPeer = null;
                callIncoming = false;
            }
        }
        for (EMCallStateChangeListener l : callListeners) {
            l.onCallStateChanged(state, error);
        }
    }
}
