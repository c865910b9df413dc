// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Groups of the process-wide store. createGroup/removeUserFromGroup are how the server side
 * (the server replacement or a test) manages them; the logged-in user's listeners hear of its removal.
 */
public class EMGroupManager {
    private static final EMGroupManager INSTANCE = new EMGroupManager();
    private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();
    private final List<GroupChangeListener> listeners = new CopyOnWriteArrayList<GroupChangeListener>();
    boolean loaded;

    public static EMGroupManager getInstance() {
        return INSTANCE;
    }

    /** The store is in memory; this marks the groups of the session as loaded. */
    public void loadAllGroups() {
        loaded = EMChatManager.getInstance().getCurrentUser() != null;
    }

    /** Groups the logged-in user is a member of. */
    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> list = new ArrayList<EMGroup>();
        String me = EMChatManager.getInstance().getCurrentUser();
        for (EMGroup g : groups.values()) {
            if (me != null && g.members.contains(me)) {
                list.add(g);
            }
        }
        return list;
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    /** Creates the group (or renames an existing one) and adds the members. */
    public synchronized EMGroup createGroup(String groupId, String groupName, String[] members) {
        EMGroup g = groups.get(groupId);
        if (g == null) {
            g = new EMGroup(groupId, groupName);
            groups.put(groupId, g);
        } else if (groupName != null) {
            g.groupName = groupName;
        }
        addMembers(g, members);
        return g;
    }

    private void addMembers(EMGroup g, String[] members) {
        synchronized (g) {
            for (String m : members == null ? new String[0] : members) {
                if (m != null && !g.members.contains(m)) {
                    g.members.add(m);
                }
            }
        }
    }

    public void removeUserFromGroup(String groupId, String username) throws EaseMobException {
        EMGroup g;
        synchronized (this) {
            g = find(groupId);
        }
        boolean removed;
        synchronized (g) {
            removed = g.members.remove(username);
        }
        if (removed && username.equals(EMChatManager.getInstance().getCurrentUser())) {
            for (GroupChangeListener l : listeners) {
                l.onUserRemoved(groupId, g.groupName);
            }
        }
    }

    private EMGroup find(String groupId) throws EaseMobException {
        EMGroup g = groups.get(groupId);
        if (g == null) {
            throw new EaseMobException(-1, "group " + groupId + " not found");
        }
        return g;
    }

    public void addGroupChangeListener(GroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(GroupChangeListener listener) {
        listeners.remove(listener);
    }
}
