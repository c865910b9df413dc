/*
 * Runs one voice call. onCreate fills the views from the intent, prepares a looping ring in a
 * SoundPool, registers CallStateListener and, for an outgoing call, calls placeCall; the buttons
 * map to answer, reject, end, mute and speaker. The runnables posted on uiHandler read and write
 * the fields here, and setCallLayoutVisibility writes the end of the call into the conversation.
 * onDestroy unregisters the listener, ends the call, drops pending posts and frees the pool.
 */
package com.cyvorio.wb.student.modules.message;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.easemob.chat.EMCallStateChangeListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.easemob.exceptions.EaseMobException;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.modules.message.service.chat.MessageInfo;
import com.cyvorio.wb.student.modules.message.service.chat.MessageSender;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Voice call screen ("username" = the other side, "isComingCall"). CallStateListener's runnables
 * show the call state, the timer and why the call ended; the ring plays until the call is accepted
 * or the screen closes.
 */
public class VoiceCallActivity extends Activity implements View.OnClickListener {
	Chronometer callTimer;
	String savedDuration = "";
	TextView statusText;
	/**
	 * Null until a state is set; anything other than NORMAL, null included, counts as not
	 * accepted.
	 */
	CallingState callState;
	/** The incoming call was answered here. */
	boolean localHangUp;
	/** This side hung up. */
	boolean isCaller;
	boolean isIncoming;
	Handler uiHandler = new Handler();
	String callerName;
	String username;
	SoundPool voiceSession;
	/** Stream of the ring, stopped when the call is accepted. */
	int callDuration;
	int layoutRes = R.layout.activity_voice_call;
	private int ringSound;
	private AudioManager audioManager;
	private EMCallStateChangeListener callStateListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutRes);
		username = getIntent().getStringExtra("username");
		isIncoming = getIntent().getBooleanExtra("isComingCall", false);
		MessageInfo info = MessageSender.getInstance().getUserInfo(username);
		// Falls back to the raw username when there is no info or its userName is empty.
		callerName = info != null && !TextUtils.isEmpty(info.userName) ? info.userName : username;
		statusText = (TextView) findViewById(R.id.tv_call_state);
		callTimer = (Chronometer) findViewById(R.id.chronometer);
		((TextView) findViewById(R.id.tv_nick)).setText(callerName);
		for (int id : new int[] {R.id.btn_hangup_call, R.id.btn_answer_call, R.id.btn_refuse_call, R.id.iv_mute, R.id.iv_handsfree}) {
			findViewById(id).setOnClickListener(this);
		}
		// An incoming call shows answer and refuse and hides hang-up; an outgoing call shows the
		// reverse.
		findViewById(R.id.ll_coming_call).setVisibility(isIncoming ? View.VISIBLE : View.GONE);
		findViewById(R.id.btn_hangup_call).setVisibility(isIncoming ? View.GONE : View.VISIBLE);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		voiceSession = new SoundPool(1, AudioManager.STREAM_RING, 0);
		ringSound = loadRing();
		uiHandler.postDelayed(new CallTimeRunnable(this), 300L);
		callStateListener = new CallStateListener(this);
		// Registered before placeCall so that state changes of an outgoing call already reach the
		// listener.
		EMChatManager.getInstance().addVoiceCallStateChangeListener(callStateListener);
		if (!isIncoming) {
			statusText.setText("正在呼叫...");
			placeCall();
		}
	}

	void placeCall() {
		try {
			// When the service is not ready, a toast is posted and the screen closes.
			EMChatManager.getInstance().makeVoiceCall(username);
		} catch (EMServiceNotReadyException e) {
			uiHandler.post(new ToastRunnable(this, getString(R.string.Is_not_yet_connected_to_the_server)));
			finish();
		}
	}

	/** Starts the ring unless the call is already accepted; returns its stream. */
	int calcCallDuration() {
		// A loop of -1 repeats the ring until its stream is stopped; once the call is accepted, 0
		// is returned and nothing plays.
		return callState == CallingState.NORMAL ? 0 : voiceSession.play(ringSound, 1F, 1F, 0, -1, 1F);
	}

	/** In a call: microphone on, speaker off, call controls shown. */
	void resetCallViews() {
		audioManager.setMicrophoneMute(false);
		audioManager.setSpeakerphoneOn(false);
		findViewById(R.id.ll_voice_control).setVisibility(View.VISIBLE);
	}

	/** Shows or hides the call screen; the ended call leaves its record in the conversation. */
	void setCallLayoutVisibility(int visibility) {
		findViewById(R.id.root_layout).setVisibility(visibility);
		// Built as a sent text; for an incoming call, from and to swap and the direction becomes
		// RECEIVE, so the record sits on the caller's side.
		EMMessage record = EMMessage.createSendMessage(EMMessage.Type.TXT);
		String me = EMChatManager.getInstance().getCurrentUser();
		record.setFrom(isIncoming ? username : me);
		record.setReceipt(isIncoming ? me : username);
		if (isIncoming) {
			record.direct = EMMessage.Direct.RECEIVE;
		}
		record.status = EMMessage.Status.SUCCESS;
		// An accepted call records "通话时长 " (call duration) plus savedDuration; any other state
		// records whatever the status line currently shows.
		record.addBody(new TextMessageBody(callState == CallingState.NORMAL ? "通话时长 " + savedDuration
				: statusText.getText().toString()));
		// MessageItem reads this attribute to show the call icon and to skip the read ack.
		record.setAttribute("is_voice_call", true);
		EMChatManager.getInstance().getConversation(username).addMessage(record);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.btn_answer_call:
				findViewById(R.id.ll_coming_call).setVisibility(View.GONE);
				findViewById(R.id.btn_hangup_call).setVisibility(View.VISIBLE);
				localHangUp = true;
				EMChatManager.getInstance().answerCall();
				break;
			case R.id.btn_refuse_call:
				EMChatManager.getInstance().rejectCall();
				break;
			case R.id.btn_hangup_call:
				isCaller = true;
				EMChatManager.getInstance().endCall();
				break;
			case R.id.iv_mute:
				// The new selected state is the opposite of the current mute and then becomes the
				// mute: for example, an unmuted mic turns the button selected and mutes.
				v.setSelected(!audioManager.isMicrophoneMute());
				audioManager.setMicrophoneMute(v.isSelected());
				break;
			case R.id.iv_handsfree:
				v.setSelected(!audioManager.isSpeakerphoneOn());
				audioManager.setSpeakerphoneOn(v.isSelected());
				break;
			default:
				break;
			}
		} catch (EaseMobException e) {
			e.printStackTrace();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// The listener is removed first, so the endCall below does not report back into this
		// closing screen.
		EMChatManager.getInstance().removeCallStateChangeListener(callStateListener);
		EMChatManager.getInstance().endCall();
		// A null token removes every pending runnable and message, including those posted in
		// onCreate.
		uiHandler.removeCallbacksAndMessages(null);
		voiceSession.release();
		super.onDestroy();
	}

	/** The ring: a short 440 Hz beep and a pause, written once as a WAV file. */
	private int loadRing() {
		File file = new File(getCacheDir(), "ring.wav");
		try {
			if (!file.exists()) {
				int n = 16000;
				// 16000 samples at 16 bits need 32000 bytes after the 44-byte header, 32044 bytes
				// in all.
				ByteBuffer b = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN);
				// Standard WAV header: the RIFF size is the file length minus 8 (36 + 32000),
				// followed by a 16-byte PCM fmt chunk with 1 channel, 8000 Hz, 16000 bytes/s,
				// 2-byte frames and 16 bits.
				b.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
						.putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
						.put("data".getBytes()).putInt(n * 2);
				for (int i = 0; i < n; i++) {
					// The first 8000 samples (one second) are a 440 Hz sine of amplitude 8000; the
					// other 8000 are silence, so each loop lasts two seconds.
					b.putShort((short) (i < n / 2 ? 8000 * Math.sin(i * 2 * Math.PI * 440 / 8000) : 0));
				}
				FileOutputStream out = new FileOutputStream(file);
				out.write(b.array());
				out.close();
			}
			return voiceSession.load(file.getPath(), 1);
		} catch (Exception e) {
			// Any failure returns 0 as the sound id.
			return 0;
		}
	}
}
