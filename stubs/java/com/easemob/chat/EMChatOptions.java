// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/** Settings of the chat session; the mute lists are read back by the app. */
public class EMChatOptions {
    private List<String> groupsMuted = new ArrayList<String>();
    private List<String> usersMuted = new ArrayList<String>();
    boolean acceptInvitationAlways = true;
    boolean useRoster;
    int messagesLoaded = 20;
    boolean notifyBySoundAndVibrate = true;
    boolean noticeBySound = true;
    boolean noticedByVibrate = true;
    boolean useSpeaker = true;
    boolean requireAck;
    boolean requireDeliveryAck;

    public List<String> getGroupsOfNotificationDisabled() {
        return groupsMuted;
    }

    public void setGroupsOfNotificationDisabled(List<String> groups) {
        groupsMuted = groups == null ? new ArrayList<String>() : groups;
    }

    public List<String> getUsersOfNotificationDisabled() {
        return usersMuted;
    }

    public void setUsersOfNotificationDisabled(List<String> users) {
        usersMuted = users == null ? new ArrayList<String>() : users;
    }

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setUseRoster(boolean value) {
        useRoster = value;
    }

    public void setNumberOfMessagesLoaded(int value) {
        messagesLoaded = value;
    }

    public void setNotifyBySoundAndVibrate(boolean value) {
        notifyBySoundAndVibrate = value;
    }

    public void setNoticeBySound(boolean value) {
        noticeBySound = value;
    }

    public void setNoticedByVibrate(boolean value) {
        noticedByVibrate = value;
    }

    public void setUseSpeaker(boolean value) {
        useSpeaker = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }
}
