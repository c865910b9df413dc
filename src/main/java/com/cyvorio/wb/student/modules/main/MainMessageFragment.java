/*
 * Builds the message list from the chat library on every refresh: first every group the account
 * belongs to, then every other conversation that has messages. It listens to the app's chat
 * service and reloads on new messages, on resume, on swipe and when its pager page becomes
 * visible. After each reload it asks the main screen to recount badges. A tapped row opens the
 * chat page with that row.
 */
package com.cyvorio.wb.student.modules.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.SyncTask;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.message.EMChatFragment;
import com.cyvorio.wb.student.modules.message.adapter.ChatHistoryAdapter;
import com.cyvorio.wb.student.modules.message.adapter.OnMessageSelectListener;
import com.cyvorio.wb.student.modules.message.service.chat.ChatEventListener;
import com.cyvorio.wb.student.modules.message.service.chat.ChatService;
import com.cyvorio.wb.student.modules.message.service.chat.MessageInfo;
import com.cyvorio.wb.student.modules.message.service.chat.MessageSender;
import com.easemob.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The message tab: the class groups and the conversations of the chat account; a row opens the
 * chat. Rows are SyncTask as ChatHistoryAdapter reads them (taskId chat id, filePath name, url
 * photo, status 4 group, cancelled muted). Reloads when shown and when a message arrives.
 */
public class MainMessageFragment extends BaseUIFragment implements OnMessageSelectListener, SwipeRefreshLayout.OnRefreshListener, ChatEventListener {
	private ChatHistoryAdapter adapter;
	private ChatService chatService;
	private SwipeRefreshLayout refreshLayout;

	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);
		setSlideable(false);
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		getTitleBar().setTitle("消息");
		((FragmentWidgets) getUIFragmentHelper()).getTitleBar().hideBackButton();
		View view = View.inflate(getActivity(), R.layout.layout_message, null);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.message_refresh_layout);
		refreshLayout.setOnRefreshListener(this);
		adapter = new ChatHistoryAdapter(getActivity());
		adapter.setListener(this);
		((ListView) view.findViewById(R.id.message_list_view)).setAdapter(adapter);
		// The chat service is looked up on the application context by a custom name and cast, so
		// it must be registered there.
		chatService = (ChatService) getActivity().getApplicationContext().getSystemService("com.cyvorio.wb.student_emchatservice");
		// Added with the view and removed only in onDestroyImpl.
		chatService.getListeners().addMessageListener(this);
		return view;
	}

	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		chatService.getListeners().removeMessageListener(this);
	}

	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		// The pager may set visibility before the view exists; a null adapter means no view yet,
		// so the reload waits.
		if (visible && adapter != null) {
			onRefresh();
		}
	}

	public void onMessageReceived(EMMessage message) {
		onRefresh();
	}

	public void onReload() {
		onRefresh();
	}

	/**
	 * Acknowledgements do not change the list.
	 */
	public void onMessageAck() {
	}

	@Override
	public void onResumeImpl() {
		super.onResumeImpl();
		onRefresh();
	}

	@Override
	public void onRefresh() {
		List<SyncTask> items = new ArrayList<SyncTask>();
		// The group ids collected here keep a group's conversation from being added a second time
		// below.
		List<String> ids = new ArrayList<String>();
		try {
			for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
				SyncTask task = new SyncTask();
				task.taskId = group.getGroupId();
				task.filePath = group.getGroupName();
				task.status = 4;
				// A group is muted when it appears in the chat options' list of groups with
				// notifications disabled.
				task.cancelled = EMChatManager.getInstance().getChatOptions().getGroupsOfNotificationDisabled().contains(task.taskId);
				items.add(task);
				ids.add(task.taskId);
			}
			for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
				String id = conversation.getUserName();
				// Skips the "11" conversation, any conversation already shown as a group, and
				// conversations with no messages.
				if (!"11".equals(id) && !ids.contains(id) && conversation.getAllMsgCount() > 0) {
					SyncTask task = new SyncTask();
					task.taskId = id;
					MessageInfo info = MessageSender.getInstance().getUserInfo(id);
					// The name falls back to the raw id when no info or an empty name is found;
					// for example, user "u1" with no info shows "u1".
					task.filePath = info != null && info.userName != null && info.userName.length() > 0 ? info.userName : id;
					task.url = info == null ? null : info.userPhoto;
					// status 0 would hide the chat's input bar: a person's chat stays -1
					task.status = conversation.isGroup() ? 4 : -1;
					task.cancelled = EMChatManager.getInstance().getChatOptions().getUsersOfNotificationDisabled().contains(id);
					items.add(task);
				}
			}
		} catch (Exception e) {
			// If the chat library throws, the rows built so far are still shown.
			e.printStackTrace();
		}
		adapter.setItems(items);
		// Stops the swipe spinner on every reload, whether or not a swipe started it.
		refreshLayout.setRefreshing(false);
		if (getParentFragment() instanceof MainFragment) {
			((MainFragment) getParentFragment()).updateBadges();
		}
	}

	@Override
	public void onItemSelected(SyncTask item) {
		Bundle bundle = new Bundle();
		// The chat page gets the row under the "chatItem" key.
		bundle.putSerializable("chatItem", item);
		showFragment((EMChatFragment) Fragment.instantiate(getActivity(), EMChatFragment.class.getName(), bundle));
	}
}
