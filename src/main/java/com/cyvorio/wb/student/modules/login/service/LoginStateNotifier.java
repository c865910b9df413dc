/*
 * Holds the observers of session changes and passes each event on to them. LoginRequestRunnable
 * fires the logged-in event after a successful login, and LogoutRunnable fires the logged-out
 * event.
 */
package com.cyvorio.wb.student.modules.login.service;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LoginStateNotifier {
    private List listeners = new ArrayList();

    public final void notifyLoggedIn() {
        Iterator iterator = this.listeners.iterator();

        while(iterator.hasNext()) {
            ((LoginStateListener)iterator.next()).onLoggedIn();
        }

    }

    public final void addListener(LoginStateListener listener) {
        // Duplicates, judged by equals, are not added, so a listener registered twice is still
        // called once per event.
        if(!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }

    }

    public final void notifyLoggedOut() {
        for(int index = 0; index < this.listeners.size(); ++index) {
            LoginStateListener listener;
            // Walks the list by index and skips null entries.
            if((listener = (LoginStateListener)this.listeners.get(index)) != null) {
                listener.onLoggedOut();
            }
        }

    }

    public final void removeListener(LoginStateListener listener) {
        this.listeners.remove(listener);
    }
}
