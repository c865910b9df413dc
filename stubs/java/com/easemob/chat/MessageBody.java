// Stand-in for the chat SDK (com.easemob), in-process; own code written from the app's calls, not the vendor's code.
package com.easemob.chat;

public abstract class MessageBody implements Cloneable {
    /** The body the receiving side keeps. */
    MessageBody copy() {
        try {
            return (MessageBody) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
