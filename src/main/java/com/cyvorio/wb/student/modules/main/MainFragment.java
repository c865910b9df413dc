/*
 * Hosts three tab pages in a pager and keeps the tab bar in step with it: a tab tap moves the
 * pager, and every page change marks the matching tab and recounts the badges. Badge counts come
 * from the class table's undone homework and from the chat library's conversations. They are
 * recounted on resume, on page change and whenever a page calls updateBadges. The pages are
 * attached with this fragment, and they look for a MainFragment parent to call updateBadges.
 */
package com.cyvorio.wb.student.modules.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.ClassItem;
import com.cyvorio.wb.student.base.database.table.ClassTable;

import java.util.List;

/**
 * The main screen after login: a pager with the homework, message and profile tabs and a tab bar
 * whose badges count undone homework, unread chat messages and unread customer-service messages.
 */
public class MainFragment extends BaseUIFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private ViewPager pager;
	private View[] tabs;
	private TextView homeworkBadge;
	private TextView messageBadge;
	private TextView serviceBadge;
	private BaseUIFragment[] pages;

	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);
		setSlideable(false);
		setHasTitle(false);
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		return View.inflate(getActivity(), R.layout.layout_main, null);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		// This order fixes the tab order: 0 homework, 1 messages, 2 profile. setFocused relies on
		// index 1 being the message page.
		pages = new BaseUIFragment[] { new MainHomeworkFragment(), new MainMessageFragment(), new MainProfileFragment() };
		for (BaseUIFragment page : pages) {
			page.attach(getNavigationParent(), this);
		}
		// Same order as pages, so tab i selects page i.
		tabs = new View[] { view.findViewById(R.id.main_tab_homework), view.findViewById(R.id.main_tab_blockade),
				view.findViewById(R.id.main_tab_profile) };
		for (View tab : tabs) {
			tab.setOnClickListener(this);
		}
		homeworkBadge = (TextView) view.findViewById(R.id.unread_homework_msg_number);
		messageBadge = (TextView) view.findViewById(R.id.unread_msg_number);
		serviceBadge = (TextView) view.findViewById(R.id.unread_customer_service_msg_number);
		pager = (ViewPager) view.findViewById(R.id.main_pagers);
		// With three pages, a limit of 2 keeps every page alive whichever one is shown, so their
		// views and state are not torn down.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Returns the fragments built above instead of new ones, so pages always points at
				// the live instances.
				return pages[position];
			}

			@Override
			public int getCount() {
				return pages.length;
			}
		});
		pager.setOnPageChangeListener(this);
		// The pager does not report its first page to the listener, so the first tab is marked and
		// the badges counted here.
		onPageSelected(0);
	}

	@Override
	public void onResumeImpl() {
		super.onResumeImpl();
		updateBadges();
	}

	/** Back on top when the last sub page closes: a chat read there changes the unread counts. */
	@Override
	public void setFocused(boolean focused) {
		super.setFocused(focused);
		// Refreshes only once the message page has its view, since its refresh uses the list and
		// the refresh layout made there.
		if (focused && pages != null && pages[1].getView() != null) {
			((MainMessageFragment) pages[1]).onRefresh();
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			// A click on anything not in tabs changes nothing.
			if (tabs[i] == v) {
				pager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == position);
		}
		updateBadges();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/** Undone homework of all classes, unread chats, unread customer-service messages ("11"). */
	public void updateBadges() {
		// A page may ask for badges before this view exists; then nothing is counted.
		if (homeworkBadge == null) {
			return;
		}
		int undone = 0;
		ClassTable table = (ClassTable) DatabaseManager.getInstance().getTable(ClassTable.class);
		// A missing table or query result counts as zero undone.
		List classes = table == null ? null : table.query(null, null, null);
		if (classes != null) {
			for (Object item : classes) {
				undone += ((ClassItem) item).undoCount;
			}
		}
		int unread = 0;
		int service = 0;
		try {
			for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
				// The "11" conversation goes only to the service badge, never to the chat badge.
				if ("11".equals(conversation.getUserName())) {
					service += conversation.getUnreadMsgCount();
				} else {
					unread += conversation.getUnreadMsgCount();
				}
			}
		} catch (Exception e) {
			// If the chat library throws partway, the counts gathered so far are still shown.
			e.printStackTrace();
		}
		showBadge(homeworkBadge, undone);
		showBadge(messageBadge, unread);
		showBadge(serviceBadge, service);
	}

	private static void showBadge(TextView badge, int count) {
		// For example, 0 hides the badge, 5 shows "5" and 150 shows "99+".
		badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
		badge.setText(count > 99 ? "99+" : String.valueOf(count));
	}
}
