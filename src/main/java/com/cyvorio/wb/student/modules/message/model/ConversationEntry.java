/*
 * Plain mutable record of one conversation row's type, user id, name, unread count and position.
 */
package com.cyvorio.wb.student.modules.message.model;

public final class ConversationEntry {
	public int type;
	public String userId;
	public String name;
	public int unreadCount;
	public int position;
}
