/*
 * Keeps four lazily created listener lists (connection, group exit, message and login) and passes
 * each chat event to every listener in the matching list, in the order they were added. Each add
 * method creates its list on first use and skips a listener that is already present. Each remove
 * method leaves the list in place, even when it becomes empty. A dispatch method does nothing
 * until the first add for its list. Entries are stored untyped, and each dispatch casts them to
 * the type that its add method accepts.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

public final class ChatEventDispatcher {
    private List connectionListeners;
    private List groupExitListeners;
    /**
     * Shared by dispatchMessage and dispatchMessageAck, so each entry hears both new messages and
     * read receipts.
     */
    private List messageListeners;
    /**
     * Entries hear both login outcomes: onSuccess through dispatchLoginSuccess and onError through
     * dispatchLoginError.
     */
    private List loginCallbacks;

    public void dispatchLoginSuccess() {
        if (this.loginCallbacks != null) {
            // size() is read again on each pass, so a listener added during dispatch at the end of
            // the list is also called in the same pass.
            for (int i = 0; i < this.loginCallbacks.size(); i++) {
                ((ChatServiceListener) this.loginCallbacks.get(i)).onSuccess();
            }
        }
    }

    public void dispatchDisconnected(int error) {
        if (this.connectionListeners != null) {
            for (int i = 0; i < this.connectionListeners.size(); i++) {
                ((EMConnectionListener) this.connectionListeners.get(i)).onDisconnected(error);
            }
        }
    }

    public void dispatchLoginError(int errorCode, String errorMessage) {
        if (this.loginCallbacks != null) {
            for (int i = 0; i < this.loginCallbacks.size(); i++) {
                ((ChatServiceListener) this.loginCallbacks.get(i)).onError(errorCode, errorMessage);
            }
        }
    }

    public void addConnectionListener(EMConnectionListener connectionListener) {
        if (this.connectionListeners == null) {
            this.connectionListeners = new ArrayList();
        }
        // contains compares with equals, so registering the same listener twice leaves one entry
        // and it is notified once per event.
        if (!this.connectionListeners.contains(connectionListener)) {
            this.connectionListeners.add(connectionListener);
        }
    }

    public void dispatchMessage(EMMessage message) {
        if (this.messageListeners != null) {
            for (int i = 0; i < this.messageListeners.size(); i++) {
                ((ChatEventListener) this.messageListeners.get(i)).onMessageReceived(message);
            }
        }
    }

    public void addGroupExitListener(GroupExitListener groupExitListener) {
        if (groupExitListeners == null) {
            groupExitListeners = new ArrayList();
        }
        if (!groupExitListeners.contains(groupExitListener)) {
            groupExitListeners.add(groupExitListener);
        }
    }

    public void addLoginCallback(ChatServiceListener loginCallback) {
        if (this.loginCallbacks == null) {
            this.loginCallbacks = new ArrayList();
        }
        if (!this.loginCallbacks.contains(loginCallback)) {
            this.loginCallbacks.add(loginCallback);
        }
    }

    public void addMessageListener(ChatEventListener messageListener) {
        if (this.messageListeners == null) {
            this.messageListeners = new ArrayList();
        }
        if (!this.messageListeners.contains(messageListener)) {
            this.messageListeners.add(messageListener);
        }
    }

    public void dispatchGroupRemoved(String groupId) {
        if (this.groupExitListeners != null) {
            for (int i = 0; i < this.groupExitListeners.size(); i++) {
                ((GroupExitListener) this.groupExitListeners.get(i)).onGroupRemoved(groupId);
            }
        }
    }

    public void dispatchMessageAck() {
        if (this.messageListeners != null) {
            for (int i = 0; i < this.messageListeners.size(); i++) {
                ((ChatEventListener) this.messageListeners.get(i)).onMessageAck();
            }
        }
    }

    public void removeConnectionListener(EMConnectionListener connectionListener) {
        if (this.connectionListeners != null) {
            // remove(Object) drops the first equal entry, which is the only one because add
            // refuses duplicates; removing an absent listener changes nothing.
            this.connectionListeners.remove(connectionListener);
        }
    }

    public void removeGroupExitListener(GroupExitListener groupExitListener) {
        if (groupExitListeners != null) {
            groupExitListeners.remove(groupExitListener);
        }
    }

    public void removeLoginCallback(ChatServiceListener loginCallback) {
        if (this.loginCallbacks != null) {
            this.loginCallbacks.remove(loginCallback);
        }
    }

    public void removeMessageListener(ChatEventListener messageListener) {
        if (this.messageListeners != null) {
            this.messageListeners.remove(messageListener);
        }
    }

    public void dispatchConnected() {
        if (this.connectionListeners != null) {
            for (int i = 0; i < this.connectionListeners.size(); i++) {
                ((EMConnectionListener) this.connectionListeners.get(i)).onConnected();
            }
        }
    }
}
