/*
 * Shows one chat conversation, picked by the serialized "chatItem" argument, using the EaseMob
 * chat SDK. It registers for SDK message events in onCreateImpl and unregisters in onDestroyImpl.
 * onViewCreatedImpl builds the input bar, the emoji pager, the voice recorder and the message
 * list, and also attaches the chat-service listeners. Each refresh path calls
 * adapter.loadMessages() again: broadcasts, SDK events, sends and visibility changes. Text, voice,
 * pictures and files go out through ImageSender, with chatItem.isFinished() passed as the group
 * flag. onProcess runs on a worker thread to fetch a homework rank and then opens a result or rank
 * page.
 */
package com.cyvorio.wb.student.modules.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.util.VoiceRecorder;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.DisplayUtils;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.RankInfo;
import com.cyvorio.wb.student.base.database.entity.SyncTask;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.common2.DialogUtil;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.homework.HomeworkRankFragment;
import com.cyvorio.wb.student.modules.homework.HomeworkResultFragment;
import com.cyvorio.wb.student.modules.message.adapter.ExpressionAdapter;
import com.cyvorio.wb.student.modules.message.adapter.ExpressionPagerAdapter;
import com.cyvorio.wb.student.modules.message.adapter.HomeworkLinkAdapter;
import com.cyvorio.wb.student.modules.message.adapter.MessageListAdapter;
import com.cyvorio.wb.student.modules.message.service.chat.ChatEventListener;
import com.cyvorio.wb.student.modules.message.service.chat.ChatService;
import com.cyvorio.wb.student.modules.message.service.chat.GroupExitListener;
import com.cyvorio.wb.student.modules.message.utils.ImageSender;
import com.cyvorio.wb.student.widgets.AccuracGridView;
import com.cyvorio.wb.student.widgets.PasteEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.nineoldandroids.animation.ObjectAnimator;

public class EMChatFragment extends BaseUIFragment implements EMEventListener {

	ChatService chatService;
	/**
	 * Set from the "chatItem" argument: taskId is the conversation id, status 0 hides the input
	 * bar, cancelled marks notifications as disabled, and filePath is the title text.
	 */
	SyncTask chatItem;
	
	EMConversation conversation;
	MessageListAdapter adapter;
	ListView listView;
	ProgressBar loadMoreProgress;
	Button moreBtn;
	boolean loadingMore;
	private final int pageSize = 20;
	/**
	 * Empty until onViewCreatedImpl copies chatItem.taskId; onEvent and every send use it as the
	 * conversation id.
	 */
	String userId = "";

	boolean firstLoad = true;
	Dialog dialog;


	private View takePictureBtn;
	private View pictureBtn;
	private View videoBtn;
	private View fileBtn;
	private View voiceCallBtn;
	private View videoCallBtn;
	ViewGroup moreContainer;
	LinearLayout faceContainer;
	PopupWindow popupWindow;
	ImageView emoticonsNormal;
	ImageView emoticonsChecked;
	LinearLayout btnContainer;
	private ViewPager expressionPager;
	View keyboardModeBtn;
	View voiceModeBtn;
	
	RelativeLayout inputLayout;
	/**
	 * what 0 reloads, scrolls to the last row and clears the input; what 1 sends the next picture
	 * from the list, so a batch is sent at one picture per second.
	 */
	Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				scrollToBottom(true);
				break;
			case 1:
				// 逐张发送剩余的图片
				sendPicturesInTurn((List) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	private View rlBottom;

	@Override
	public final View onCreateViewImpl(Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.layout_chat, null);
	}

	@Override
	public final void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(true);
		// Only these three events reach onEvent; the matching unregister is in onDestroyImpl, so
		// the SDK does not keep calling a destroyed fragment.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[] {
						EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventDeliveryAck,
						EMNotifierEvent.Event.EventReadAck });
	}
	
	@Override
	public final void onStart(View view) {
		super.onStart(view);
		// adapter is null until onViewCreatedImpl builds it; once it exists, any voice playback
		// started from the list is stopped here.
		if (adapter != null) {
			MessageListAdapter.stopPlaying();
		}
	}

	@Override
	public final void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		chatItem = (SyncTask) getArguments()
				.getSerializable("chatItem");
		// Every later step reads chatItem, so without it the page closes and setup stops here;
		// chatService then stays null, which onDestroyImpl checks.
		if (chatItem == null) {
			finish();
			return;
		} 
		refreshTitleBar();
		
		FragmentWidgets fragmentWidgets = (FragmentWidgets) getUIFragmentHelper();
		fragmentWidgets.getTitleBar().setMenuIcon(R.drawable.title_more_btn_bg, new MessageTitleDecorator(this));
		
		userId = chatItem.taskId;

		debug("select userId: " + userId);
		
		// The chat service is looked up by a custom system-service name; both listeners added here
		// are removed in onDestroyImpl.
		chatService = (ChatService) BaseApp.getAppContext().getSystemService("com.cyvorio.wb.student_emchatservice");
		chatService.getListeners().addMessageListener(chatServiceListener);
		chatService.getListeners().addGroupExitListener(chatEventListener);

		this.conversation = EMChatManager.getInstance().getConversation(userId);

		wakeLock = ((PowerManager) getActivity().getSystemService(
				Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "chat");
		barBottom = view.findViewById(R.id.bar_bottom);
		// Status 0 hides the whole bottom bar, which leaves the conversation read-only.
		if (chatItem.status == 0) {
			barBottom.setVisibility(View.GONE);
		} else {
			barBottom.setVisibility(View.VISIBLE);
		}

		inputEdit = (PasteEditText) view.findViewById(R.id.et_sendmessage);
		inputLayout = (RelativeLayout) view.findViewById(R.id.edittext_layout);

		sendBtn = view.findViewById(R.id.btn_send);
		sendBtn.setOnClickListener(clickListener);
		inputEdit.setOnFocusChangeListener(new InputFocusListener(this));
		inputLayout.setBackgroundResource(R.drawable.input_bar_bg_normal);
		
		// Tapping the text box while the emoji panel is open closes the panel, moves focus to
		// rlBottom and restores the normal emoji icon.
		inputEdit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (faceContainer.getVisibility() == View.VISIBLE) {
					faceContainer.setVisibility(View.GONE);
					rlBottom.requestFocus();
					emoticonsNormal.setVisibility(View.VISIBLE);
					emoticonsChecked.setVisibility(View.INVISIBLE);
				}
			}
		});
		inputEdit.setOnTouchListener(new InputTouchListener(this));
		inputEdit.addTextChangedListener(new InputTextWatcher(this));

		expressionPager = (ViewPager) view.findViewById(R.id.vPager);
		//初始化表情page
		List<View> expressionPages = new ArrayList<View>();
		// emojiList must exist before the pages are built, because createExpressionPage slices it.
		emojiList = createEmojiList();
		// 两页表情
		expressionPages.add(createExpressionPage(1));
		expressionPages.add(createExpressionPage(2));
		expressionPager.setAdapter(new ExpressionPagerAdapter(expressionPages));

		emoticonsNormal = (ImageView) view.findViewById(R.id.iv_emoticons_normal);
		emoticonsChecked = (ImageView) view.findViewById(R.id.iv_emoticons_checked);
		emoticonsNormal.setVisibility(View.VISIBLE);
		emoticonsChecked.setVisibility(View.INVISIBLE);
		emoticonsNormal.setOnClickListener(clickListener);
		emoticonsChecked.setOnClickListener(clickListener);
		
		btnContainer = (LinearLayout) view.findViewById(R.id.ll_btn_container);
		faceContainer = (LinearLayout) view.findViewById(R.id.ll_face_container);
		moreContainer = (ViewGroup) view.findViewById(R.id.more);
		rlBottom = view.findViewById(R.id.rl_bottom);
		
		loadMoreProgress = (ProgressBar) view.findViewById(R.id.pb_load_more);
		moreBtn = (Button) view.findViewById(R.id.btn_more);

		moreBtn.setOnClickListener(clickListener);
		takePictureBtn = view.findViewById(R.id.btn_take_picture);
		pictureBtn = view.findViewById(R.id.btn_picture);
		videoBtn = view.findViewById(R.id.btn_video);
		fileBtn = view.findViewById(R.id.btn_file);
		voiceCallBtn = view.findViewById(R.id.btn_voice_call);
		videoCallBtn = view.findViewById(R.id.btn_video_call);

		takePictureBtn.setOnClickListener(clickListener);
		pictureBtn.setOnClickListener(clickListener);
		videoBtn.setOnClickListener(clickListener);
		fileBtn.setOnClickListener(clickListener);
		voiceCallBtn.setOnClickListener(clickListener);
		videoCallBtn.setOnClickListener(clickListener);

		// 键盘模式
		keyboardModeBtn = view.findViewById(R.id.btn_set_mode_keyboard);
		// 语音模式
		voiceModeBtn = view.findViewById(R.id.btn_set_mode_voice);
		keyboardModeBtn.setOnClickListener(clickListener);
		voiceModeBtn.setOnClickListener(clickListener);
		
		pressToSpeakBtn = view.findViewById(R.id.btn_press_to_speak);
		
		pressToSpeakBtn.setOnTouchListener(new PressToSpeakListener(this));

		// voiceHandler is set by a field initializer, so it already exists here, before any view
		// setup.
		voiceRecorder = new VoiceRecorder(voiceHandler);

		recordingContainer = view.findViewById(R.id.recording_container);
		micImage = (ImageView) view.findViewById(R.id.mic_image);
		recordingHint = (TextView) view.findViewById(R.id.recording_hint);
		// 动画资源文件,用于录制语音时
		recordAnimations = new Drawable[] {
				getResources().getDrawable(R.drawable.record_animate_01),
				getResources().getDrawable(R.drawable.record_animate_02),
				getResources().getDrawable(R.drawable.record_animate_03),
				getResources().getDrawable(R.drawable.record_animate_04),
				getResources().getDrawable(R.drawable.record_animate_05),
				getResources().getDrawable(R.drawable.record_animate_06),
				getResources().getDrawable(R.drawable.record_animate_07),
				getResources().getDrawable(R.drawable.record_animate_08),
				getResources().getDrawable(R.drawable.record_animate_09),
				getResources().getDrawable(R.drawable.record_animate_10),
				getResources().getDrawable(R.drawable.record_animate_11),
				getResources().getDrawable(R.drawable.record_animate_12),
				getResources().getDrawable(R.drawable.record_animate_13),
				getResources().getDrawable(R.drawable.record_animate_14) };

		listView = (ListView) view.findViewById(R.id.list);
		// The adapter receives this fragment so that its rows can call back into it.
		adapter = new MessageListAdapter(getActivity(), chatItem, this);

		listView.setAdapter(adapter);
		// Touching the list hides the keyboard and closes the emoji panel; returning false lets
		// the list still scroll and handle item clicks.
		listView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftKeyboard();
				if (faceContainer.getVisibility() == View.VISIBLE) {
					faceContainer.setVisibility(View.GONE);
					rlBottom.requestFocus();
					emoticonsNormal.setVisibility(View.VISIBLE);
					emoticonsChecked.setVisibility(View.INVISIBLE);
				}
				return false;
			}
		});
		listView.setOnScrollListener(new ListScrollListener(this));
		
		listView.setOnItemClickListener(itemClickListener);
		
		// First load: reads the messages, selects the last row and clears the input box.
		scrollToBottom(true);

		// Any local broadcast with this action reloads the list; the receiver is unregistered in
		// onDestroyImpl.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.cyvorio.wb.student.message_refreshlist");
		BroadcastUtils.registerReceiver(refreshReceiver,
				intentFilter);
		
		containerMenuSecondLine = view.findViewById(R.id.container_menu_secondline);
		containerFile = view.findViewById(R.id.container_file);

	}

	@Override
	public final void onDestroyImpl() {
		super.onDestroyImpl();
		BroadcastUtils.unregisterReceiver(refreshReceiver);
		
		// chatService is null when setup returned early without a chatItem.
		if (chatService != null) {
			chatService.getListeners().removeMessageListener(chatServiceListener);
			chatService.getListeners().removeGroupExitListener(chatEventListener);
		}
		EMChatManager.getInstance().unregisterEventListener(this);

		// Dismissing here keeps the popup window from showing after the fragment is gone.
		if (popupWindow != null && popupWindow.isShowing())
			popupWindow.dismiss();
	}
	

	
	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			adapter.loadMessages();
		}
	};
	
	/**
	 * A cancelled (muted) conversation shows the disabled icon before its title; otherwise -1 is
	 * passed in place of an icon resource.
	 */
	final void refreshTitleBar() {
		if (chatItem.cancelled) {
			((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setTitleWithIcon(R.drawable.bt_chat_disabled_title, chatItem.filePath);
		} else {
			((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setTitleWithIcon(-1, chatItem.filePath);
		}
	}

	@Override
	public final DataResult onProcess(int id, int flag, Object... obj) {
		// obj[0] must be an EMMessage that carries the homework attributes read below; a missing
		// string attribute falls back to "".
		EMMessage msg = (EMMessage) obj[0];
        String classID = msg.getStringAttribute("classID", "");
        String homeworkID = msg.getStringAttribute("homeworkID", "");
        int subjectCode = HomeworkLinkAdapter.readIntAttribute(msg, "subjectCode");
        // readIntAttribute yields an int, which is widened here to long for the time bundle
        // values.
        long addTime = HomeworkLinkAdapter.readIntAttribute(msg, "startTime");
        long endTime = HomeworkLinkAdapter.readIntAttribute(msg, "endTime");
        
        String url = StudentUrls.getSubmitRankUrl(homeworkID);
        
        RankInfo rankInfo = (RankInfo) new NetRequester().request(url, new RankInfo(),-1L);
        
        // Nothing opens when the request fails or the result is unavailable, but rankInfo
        // (possibly null) is still returned as the result.
        if (rankInfo!= null && rankInfo.isAvailable()) {
        	boolean hasDone = rankInfo.submitted;
            
        	Class<?> target;
        	Bundle bundle = new Bundle();
    		bundle.putString("student_id", AccountHelper.getCurrentAccount().studentId);
    		bundle.putString("class_id", classID);
    		bundle.putString("homework_id", homeworkID);
    		bundle.putInt("subject_code", subjectCode);
    		bundle.putLong("add_time", addTime);
    		// end_time goes into the bundle only for homework not yet submitted; has_done is
    		// stored as 1 or 0.
    		if (!hasDone) {
    			bundle.putLong("end_time", endTime);
    		}
    		bundle.putInt("has_done", hasDone? 1:0);
            
    		//已完成--进入作业成绩通知页面
    		if (hasDone) {
    			target = HomeworkResultFragment.class;
    		//未完成--进入作业排行榜页面
            } else {
            	target = HomeworkRankFragment.class;
            }
    		// onProcess runs on a worker thread; the page is shown from the UI thread.
    		final BaseSubFragment page = (BaseSubFragment) Fragment.instantiate(
    				this.getActivity(), target.getName(), bundle);
    		BackgroundExecutor.post(new Runnable() {
    			public void run() {
    				showFragment(page);
    			}
    		});
        }
        
		return rankInfo;
	}

	@Override
	public final void onFail(final int id, final int flag, final DataResult dataResult) {
		// The raw result text is handed to LoadFailedTask, which is posted through
		// BackgroundExecutor.
		showContent();
		final String text = dataResult.getRawResult();
		BackgroundExecutor.post(new LoadFailedTask(this, text));
	}

	/** listView滚动到底部 */
	void scrollToBottom(boolean isSendMessage) {
		// The list is reloaded first so that the count is current; with 5 messages, row 4 is
		// selected. Only a true flag clears the input box.
		adapter.loadMessages();
		int size = adapter.getCount();
		if (size > 0) {
			listView.setSelection(adapter.getCount() - 1);
		}
		if (isSendMessage) {
			inputEdit.setText("");
		}
	}

	/** 刷新列表并定位到指定位置 */
	void refreshAndSelect(int position) {
		// The list is reloaded before selecting, so position refers to the refreshed rows.
		adapter.loadMessages();
		listView.setSelection(position);
	}

	/** 显示提示对话框 */
	void showNoticeDialog(String message) {
		// Any dialog already showing is closed first, because the single dialog field tracks only
		// the latest one.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = DialogUtil.createDialog(getActivity(), "提示", "确定", "",
				message, new DialogDismissListener(this));
		dialog.show();
	}

	/**
	 * 发送语音
	 */
	void sendVoice(String filePath, String length) {
		// Sends only when the recorded file exists; exceptions are printed and swallowed, so a
		// failed send leaves the list unchanged.
		if (new File(filePath).exists() && chatItem != null) {
			try {
				ImageSender.sendVoice(userId, chatItem.isFinished(), filePath, length);
				scrollToBottom(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 发送列表中的第一张图片，其余的延时后继续发送 */
	void sendPicturesInTurn(List pictures) {
		// The list passed in is consumed in place. For 3 paths, one is sent now and the remaining
		// 2 are posted as what 1 a second later, then 1, and an empty list stops the chain.
		if (pictures.size() > 0) {
			String picturePath = (String) pictures.get(0);
			ImageSender.sendImage(userId, chatItem.isFinished(), picturePath);
			pictures.remove(0);
			Message message = new Message();
			message.what = 1;
			message.obj = pictures;
			messageHandler.sendMessageDelayed(message, 1000L);
			scrollToBottom(false);
		}
	}

	/** 更多功能面板的透明度动画 */
	void animateMoreContainer(boolean show) {
		if (show) {
			// Showing fades the panel from 0.5 to 1 alpha and hiding fades it from 1 to 0.5; the
			// attached listener classes receive this fragment.
			ObjectAnimator animator = ObjectAnimator.ofFloat(moreContainer, "alpha", new float[] { 0.5F, 1.0F });
			animator.addListener(new ShowOnAnimationListener(this));
			animator.start();
		} else {
			ObjectAnimator animator = ObjectAnimator.ofFloat(moreContainer, "alpha", new float[] { 1.0F, 0.5F });
			animator.addListener(new HideOnAnimationListener(this));
			animator.start();
		}
	}

	/** 切换当前会话的免打扰状态 */
	void toggleNotification() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		EMChatOptions chatOptions = EMChatManager.getInstance().getChatOptions();
		// isFinished() chooses between the SDK's group mute list and its user mute list; a null
		// list starts out empty.
		if (chatItem.isFinished()) {
			List groups = chatOptions.getGroupsOfNotificationDisabled();
			if (groups == null) {
				groups = new ArrayList();
			}
			// A cancelled conversation is removed from the list (unmuted), otherwise it is added;
			// the flag then flips and the list is written back to the options.
			if (chatItem.cancelled) {
				groups.remove(chatItem.taskId);
			} else {
				groups.add(chatItem.taskId);
			}
			chatItem.cancelled = !chatItem.cancelled;
			chatOptions.setGroupsOfNotificationDisabled(groups);
		} else {
			List users = chatOptions.getUsersOfNotificationDisabled();
			if (users == null) {
				users = new ArrayList();
			}
			if (chatItem.cancelled) {
				users.remove(chatItem.taskId);
			} else {
				users.add(chatItem.taskId);
			}
			chatItem.cancelled = !chatItem.cancelled;
			chatOptions.setUsersOfNotificationDisabled(users);
		}
		refreshTitleBar();
	}

	/** 显示清空消息确认框 */
	void showClearMessagesDialog() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// ClearConversationListener receives the dialog's button result; the popup and any old
		// dialog are closed first.
		dialog = DialogUtil.createDialog(getActivity(), "清空消息",
				"确定", "取消", "确定要清空消息记录？",
				new ClearConversationListener(this));
		dialog.show();
	}

	/** 显示标题栏菜单 */
	void showMenuPopup() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		View view = getInflater().inflate(R.layout.layout_chat_popup_window, null, false);
		// The label and icon show the action a tap will take: "关闭免打扰" while muted, "开启免打扰"
		// otherwise.
		String text = chatItem != null && chatItem.cancelled ? "关闭免打扰"
				: "开启免打扰";
		int iconRes = chatItem != null && chatItem.cancelled ? R.drawable.bt_menu_close_disabled
				: R.drawable.bt_menu_open_disabled;
		TextView disabledItem = (TextView) view.findViewById(R.id.pop_menu_massage_disabled);
		disabledItem.setText(text);
		disabledItem.setOnClickListener(clickListener);
		Drawable drawable = getResources().getDrawable(iconRes);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		disabledItem.setCompoundDrawables(drawable, null, null, null);
		view.findViewById(R.id.pop_menu_message_delete).setOnClickListener(clickListener);
		// A width of 150dp is converted to pixels; together with a non-null background,
		// setOutsideTouchable lets a touch outside close the popup.
		popupWindow = new PopupWindow(view, DisplayUtils.dip2px(150.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Centres the popup under the menu button, e.g. on a 1080 px screen with a 450 px popup,
		// offsetX = 540 - 225 = 315.
		int offsetX = DisplayUtils.getScreenWidth(getActivity()) / 2 - popupWindow.getWidth() / 2;
		popupWindow.showAsDropDown(getView().findViewById(R.id.title_bar_menu), offsetX, 0);
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		debug("onActivityResult, requestCode : " + requestCode + ", resultCode: " + resultCode);
		if (chatItem == null) {
			return;
		}
		// Cancelled or failed results are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 18:
				// Sends pendingImageFile only if it is set and exists on disk.
				if (pendingImageFile != null && pendingImageFile.exists()) {
					ImageSender.sendImage(userId, chatItem.isFinished(),
							pendingImageFile.getAbsolutePath());
					scrollToBottom(false);
				} 
				break;
			case 19:
				if (data != null) {
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						try {
							String toChatUserName = userId;
							boolean isGroup = chatItem.isFinished();
							// A content URI is resolved through its "_data" column; when the query
							// gives no cursor, the URI path itself is used as a file path.
							Cursor cursor = BaseApp.getAppContext()
									.getContentResolver().query(selectedImage, null,
											null, null, null);
							if (cursor != null) {
								String picturePath = null;
								try {
									cursor.moveToFirst();
									picturePath = cursor.getString(cursor
											.getColumnIndex("_data"));
								} catch (Exception e) {
								} finally {
									cursor.close();
								}
								
								// Both a null path and the literal text "null" count as a missing
								// picture and show a centred toast.
								if (picturePath == null || picturePath.equals("null")) {
									Toast toast = Toast
											.makeText(
													BaseApp.getAppContext(),
													"找不到图片",
													Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								} else {
									ImageSender.sendImage(toChatUserName,
											isGroup, picturePath);
								}
							} else {
								File file = new File(selectedImage.getPath());
								if (!file.exists()) {
									Toast toast = Toast.makeText(BaseApp.getAppContext(),
											"找不到图片", Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								} else {
									ImageSender.sendImage(toChatUserName,
											isGroup, file.getAbsolutePath());
								}
							}
							// Any exception in this branch is swallowed, so a failure sends
							// nothing and shows no message.
							scrollToBottom(false);
						} catch (Exception e) {
						}
					}
				}
				break;
			case 24:
				if (data != null) {
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						String toChatUserName = userId;
						boolean isGroup = chatItem.isFinished();
						// The picked URI is handed to sendFileByUri as is, without resolving a
						// path.
						ImageSender.sendFileByUri(toChatUserName,
								isGroup, selectedImage);
						scrollToBottom(false);
					}
				}
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onEvent(EMNotifierEvent event) {
		switch (event.getEvent()) {
		case EventNewMessage: // 接收到新的消息
		{
			final EMMessage message = (EMMessage) event.getData();
			  // 判断消息是否属于当前会话
				if (message != null) {
					// In a group chat the conversation id is the recipient (getTo), otherwise the
					// sender; messages for other conversations are skipped.
					String username = message.getFrom();
					if (message
							.getChatType() == EMMessage.ChatType.GroupChat)
						username = message.getTo();
					if (!username.equals(userId)) {
						break;
					}
				}
				// A null message still falls through to this reload; the reload and scroll are
				// posted through BackgroundExecutor rather than run on the SDK's calling thread.
				BackgroundExecutor.post(new Runnable() {
						@Override
						public void run() {
							adapter.loadMessages();
							int size = adapter.getCount();
							if (size > 0) {
								listView.setSelection(adapter.getCount() - 1);
							}
						}
					});
		}
			break;
		case EventDeliveryAck:
		case EventReadAck:
			// Delivery and read receipts only redraw the list, without scrolling.
			BackgroundExecutor.post(new Runnable() {
				@Override
				public void run() {
					adapter.loadMessages();
				};
			});
			break;
		default:
			break;
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back hides the keyboard but is still passed to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 点击back按钮处理
			hideSoftKeyboard();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// adapter is null before the view exists; becoming visible reloads the messages.
		if (isVisibleToUser && adapter != null) {
			adapter.loadMessages();
		}
	}

	void hideSoftKeyboard() {
		if (getActivity() != null) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The window token comes from the focused view, so nothing happens when input is
			// already hidden or no view has focus.
			if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
				if (getActivity().getCurrentFocus() != null) {
					imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
	}

	/**
	 * The 14 microphone frames loaded in onViewCreatedImpl.
	 */
	Drawable[] recordAnimations;
	ImageView micImage;
	TextView recordingHint;
	private Handler voiceHandler = new AnimationFrameHandler(this);
	View recordingContainer;

	private View barBottom;
	/**
	 * Read in onActivityResult for request code 18; when it is null or the file is missing,
	 * nothing is sent.
	 */
	File pendingImageFile;
	PasteEditText inputEdit;
	View sendBtn;

	private View containerMenuSecondLine;
	private View containerFile;
	View pressToSpeakBtn;
	VoiceRecorder voiceRecorder;
	PowerManager.WakeLock wakeLock;
	
	// 表情列表
	private List emojiList;
	// 创建表情列表ee_1--ee_35
	private static List createEmojiList() {
		List list = new ArrayList();
		for (int i = 1; i <= 35; i++) {
			list.add("ee_" + i);
		}
		return list;
	}
	
	/**
	 * 创建表情页
	 * 
	 * @param grid_num
	 *            第几页表情
	 */
	private View createExpressionPage(int grid_num) {
		View view = View.inflate(getActivity(),
				R.layout.layout_chat_expression_gridview, null);
		AccuracGridView gridView = (AccuracGridView) view
				.findViewById(R.id.gridview);

		List<String> subList = new ArrayList<String>();

		if (grid_num == 1) {
			subList.addAll(emojiList.subList(0, 20));
		} else if (grid_num == 2) {
			subList.addAll(emojiList.subList(20, emojiList.size()));
		}

		subList.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(
				getActivity(), subList);
		gridView.setAdapter(expressionAdapter);
		gridView.setOnItemClickListener(new EmojiItemClickListener(this, expressionAdapter));
		return view;
	}
	
	/**
	 * Field initializers run before onViewCreatedImpl, so these listeners exist when setup
	 * attaches them; this single instance serves the send, emoji, mode, attachment and popup-menu
	 * views.
	 */
	View.OnClickListener clickListener = new InputBarClickListener(this);

	private AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);

	/**
	 * A public no-argument constructor is required for the framework to recreate the fragment.
	 */
	public EMChatFragment() {
	}
	
	/**
	 * Added to the chat service in onViewCreatedImpl and removed in onDestroyImpl.
	 */
	private ChatEventListener chatServiceListener = new ChatMessageListener(this);

	private GroupExitListener chatEventListener = new ContactStatusListener(this);
	
}
