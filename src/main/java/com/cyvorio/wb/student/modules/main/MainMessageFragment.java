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

import java.util.ArrayList;
import java.util.List;

/**
 * The message tab: the class groups and the conversations of the chat account; a row opens the
 * chat. Rows are SyncTask as ChatHistoryAdapter reads them (taskId chat id, filePath name, status 4
 * group).
 */
public class MainMessageFragment extends BaseUIFragment implements OnMessageSelectListener, SwipeRefreshLayout.OnRefreshListener {
	private ChatHistoryAdapter adapter;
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
		return view;
	}

	@Override
	public void onResumeImpl() {
		super.onResumeImpl();
		onRefresh();
	}

	@Override
	public void onRefresh() {
		List<SyncTask> items = new ArrayList<SyncTask>();
		List<String> ids = new ArrayList<String>();
		try {
			for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
				SyncTask task = new SyncTask();
				task.taskId = group.getGroupId();
				task.filePath = group.getGroupName();
				task.status = 4;
				items.add(task);
				ids.add(task.taskId);
			}
			for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
				String id = conversation.getUserName();
				if (!"11".equals(id) && !ids.contains(id) && conversation.getAllMsgCount() > 0) {
					SyncTask task = new SyncTask();
					task.taskId = id;
					task.filePath = id;
					task.status = conversation.isGroup() ? 4 : 0;
					items.add(task);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		adapter.setItems(items);
		refreshLayout.setRefreshing(false);
	}

	@Override
	public void onItemSelected(SyncTask item) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("chatItem", item);
		showFragment((EMChatFragment) Fragment.instantiate(getActivity(), EMChatFragment.class.getName(), bundle));
	}
}
