// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.chat;

public class CmdMessageBody extends MessageBody {
    public final String action;

    public CmdMessageBody(String action) {
        this.action = action;
    }
}
