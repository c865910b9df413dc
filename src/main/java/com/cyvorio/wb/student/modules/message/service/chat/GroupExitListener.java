/*
 * Receives the id of a group the user no longer belongs to.
 */
package com.cyvorio.wb.student.modules.message.service.chat;

public interface GroupExitListener {
    void onGroupRemoved(String groupId);
}
