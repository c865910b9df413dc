/*
 * Single-method callback; the implementer gives each message's fields their meaning.
 */
package com.solsabex.framework.audio;

import android.os.Message;

/**
 * Handles the messages MediaServiceHandler receives on its looper.
 */
public interface MediaService {
    void handleMessage(Message msg);
}
