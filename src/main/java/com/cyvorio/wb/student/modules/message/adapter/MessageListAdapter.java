/*
 * Builds one chat screen's message list for a SyncTask. The constructor fetches the conversation
 * named by the task's taskId. loadMessages turns each message, by index, into a child adapter
 * picked by a view type number and then notifies the list. Types 0 to 13 go to MessageItem and 14
 * to 18 to specialised adapters, which is why getViewTypeCount reports 19. stopPlaying is a static
 * helper that halts the shared VoicePlayer.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.solsabex.framework.app.adapter.CompositeAdapter;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.database.entity.SyncTask;
import com.cyvorio.wb.student.modules.message.utils.MessageExtraUtils;
import com.cyvorio.wb.student.modules.message.utils.VoicePlayer;

public final class MessageListAdapter extends CompositeAdapter {

	private Context context;

	private SyncTask item;

	private BaseSubFragment fragment;

	private EMConversation conversation;

	public MessageListAdapter(Context context, SyncTask item,
			BaseSubFragment fragment) {
		this.context = context;
		this.item = item;
		this.fragment = fragment;

		this.conversation = EMChatManager.getInstance().getConversation(
				item.taskId);
	}

	// 停止声音播放
	public static void stopPlaying() {
		// Stops only when a current player exists and the isPlaying flag is set; any exception
		// from stop is printed, not thrown.
		try {
			if (VoicePlayer.currentPlayer != null) {
				if (VoicePlayer.isPlaying)
					VoicePlayer.currentPlayer.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public EMConversation getConversation2() {
		return this.conversation;
	}

	/**
	 * Does nothing if the conversation was null at construction; otherwise clear() runs before the
	 * list is rebuilt from every message in the conversation.
	 */
	public void loadMessages() {
		if (conversation != null) {
			clear();
			for (int i = 0; i < conversation.getMsgCount(); i++) {
				int viewType = -1;
				EMMessage message = conversation.getMessage(i);
				if (message.getType() == EMMessage.Type.TXT) {
					// For TXT messages the extra type from MessageExtraUtils picks a special row
					// first: 0, 4, 9, 10 and 11 map to 14, 12 to 15 and 18 to 18, while 16 and 17
					// map crosswise, so extra type 16 gives view type 17 and a
					// ClassCreateMessageAdapter.
					switch (MessageExtraUtils.getMessageType(message)) {
					case 0:
					case 4:
					case 9:
					case 10:
					case 11:
						viewType = 14;
						break;
					case 12:
						viewType = 15;
						break;
					case 16:
						viewType = 17;
						break;
					case 17:
						viewType = 16;
						break;
					case 18:
						viewType = 18;
						break;
					default:

						// Plain text rows split by direction and by the is_voice_call flag:
						// received text is 0, sent text 1, a received voice call 13 and a sent one
						// 12.
						if (!message.getBooleanAttribute("is_voice_call", false))
							viewType = (message.direct == EMMessage.Direct.RECEIVE)
									? 0
									: 1;
						else {
							viewType = (message.direct == EMMessage.Direct.RECEIVE)
									? 13
									: 12;
						}
						break;
					}

				} else if (message.getType() == EMMessage.Type.IMAGE) {
					// Other message types each pair a received view type with a sent one: image
					// 5/2, location 4/3, voice 7/6, video 9/8 and file 11/10.
					viewType = (message.direct == EMMessage.Direct.RECEIVE) ? 5 : 2;
				} else if (message.getType() == EMMessage.Type.LOCATION) {
					viewType = (message.direct == EMMessage.Direct.RECEIVE) ? 4 : 3;
				} else if (message.getType() == EMMessage.Type.VOICE) {
					viewType = (message.direct == EMMessage.Direct.RECEIVE) ? 7 : 6;
				} else if (message.getType() == EMMessage.Type.VIDEO) {
					viewType = (message.direct == EMMessage.Direct.RECEIVE) ? 9 : 8;
				} else if (message.getType() == EMMessage.Type.FILE) {
					viewType = (message.direct == EMMessage.Direct.RECEIVE)
							? 11
							: 10;
				}
				// Each child is added at index i, the message's position in the conversation, and
				// the child receives that index too.
				if (viewType <= 13) {
					MessageItem messageItem = new MessageItem(context, this,
							viewType, item, fragment, message, i);
					addAdapter(i, messageItem);
				} else if (viewType == 14) {
					MessageListAdapter2 messageItem = new MessageListAdapter2(
							context, this, viewType, message, item, fragment, i);
					addAdapter(i, messageItem);
				} else if (viewType == 15) {
					QuestionChatAdapter questionAdapter = new QuestionChatAdapter(
							context, this, viewType, message, item, fragment,
							i);
					addAdapter(i, questionAdapter);
				} else if (viewType == 16) {
					HomeworkLinkAdapter linkAdapter = new HomeworkLinkAdapter(
							context, this, viewType, item, fragment, message, i);
					addAdapter(i, linkAdapter);
				} else if (viewType == 17) {
					ClassCreateMessageAdapter createAdapter = new ClassCreateMessageAdapter(
							context, this, viewType, item.taskId, message, i);
					addAdapter(i, createAdapter);
				} else if (viewType == 18) {
					NoticeItemAdapter notice = new NoticeItemAdapter(context,
							this, viewType, item.taskId, fragment, message, i);
					addAdapter(i, notice);
				}
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Android requires every view type to lie from 0 to this count minus one, so the count must
	 * stay above 18, the largest type loadMessages assigns.
	 */
	@Override
	public int getViewTypeCount() {
		return 19;
	}
}
