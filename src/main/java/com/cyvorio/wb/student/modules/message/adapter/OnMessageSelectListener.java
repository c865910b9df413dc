/*
 * Callback that receives the session a user picked from the chat history list.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import com.cyvorio.wb.student.base.database.entity.SyncTask;

public abstract interface OnMessageSelectListener
{
  public abstract void onItemSelected(SyncTask item);
}
