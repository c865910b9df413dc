// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Contact lists of the process-wide store; a contact is mutual. */
public class EMContactManager {
    private static final EMContactManager INSTANCE = new EMContactManager();
    private final Map<String, Set<String>> contacts = new HashMap<String, Set<String>>();
    private volatile EMContactListener listener;

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public void setContactListener(EMContactListener listener) {
        this.listener = listener;
    }

    public void removeContactListener() {
        listener = null;
    }

    public synchronized List<String> getContactUserNames() throws EaseMobException {
        return new ArrayList<String>(of(me()));
    }

    public void addContact(String username, String reason) throws EaseMobException {
        String me = me();
        synchronized (this) {
            of(me).add(username);
            of(username).add(me);
        }
        EMContactListener l = listener;
        if (l != null) {
            l.onContactAdded(Collections.singletonList(username));
        }
    }

    public void deleteContact(String username) throws EaseMobException {
        String me = me();
        synchronized (this) {
            of(me).remove(username);
            of(username).remove(me);
        }
        EMContactListener l = listener;
        if (l != null) {
            l.onContactDeleted(Collections.singletonList(username));
        }
    }

    private Set<String> of(String user) {
        Set<String> s = contacts.get(user);
        if (s == null) {
            s = new LinkedHashSet<String>();
            contacts.put(user, s);
        }
        return s;
    }

    private static String me() throws EaseMobException {
        String me = EMChatManager.getInstance().getCurrentUser();
        if (me == null) {
            throw new EaseMobException(EMChatManager.ERROR_NOT_LOGGED_IN, "not logged in");
        }
        return me;
    }
}
