/*
 * Registry of update callbacks whose add, remove and copy all hold the object's lock.
 */
package com.cyvorio.wb.student.base.service.update;

import java.util.ArrayList;
import java.util.List;

/**
 * The callbacks told of every version check.
 */
public final class UpdateListeners {
    private final List<UpdateCallback> listeners = new ArrayList<UpdateCallback>();

    public synchronized void addListener(UpdateCallback listener) {
        // Null and already-registered callbacks are ignored, so each one is told once per check.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(UpdateCallback listener) {
        listeners.remove(listener);
    }

    /**
     * Returns a copy, so the caller can iterate over it or add to it without holding the lock or
     * changing the registry.
     */
    synchronized List<UpdateCallback> snapshot() {
        return new ArrayList<UpdateCallback>(listeners);
    }
}
