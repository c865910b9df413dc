/*
 * One message entry, holding its id, its integer type and a MessageMemo, and linked back through
 * parent to the MessageListResult that built it.
 */
package com.cyvorio.wb.student.base.bean;

import com.solsabex.framework.database.DbEntity;

public final class MessageItem extends DbEntity {
    final MessageListResult parent;

    public String infoId;

    public int infoType;

    public MessageMemo memo;

    public MessageItem(MessageListResult messagelistresult) {
        parent = messagelistresult;
    }

}
