// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
