// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.chat;

/** Holds the contact listener the app registers. */
public class EMContactManager {
    private static final EMContactManager INSTANCE = new EMContactManager();
    private volatile EMContactListener listener;

    public static EMContactManager getInstance() {
        return INSTANCE;
    }

    public void setContactListener(EMContactListener listener) {
        // The listener is only stored, and no method of this class ever calls it, whereas the SDK
        // calls the registered listener when contacts are added, deleted, invited, agreed or
        // refused.
        this.listener = listener;
    }

    public void removeContactListener() {
        listener = null;
    }
}
