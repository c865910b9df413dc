/*
 * Dispatches clicks on the chat input bar, its attachment panel and the popup menu by view id. The
 * mode cases set visibility across the fragment's views: text input versus press-to-speak, emoji
 * panel versus button panel, and the expandable more container. Attachment cases either start an
 * external activity whose result goes to the fragment, or push a picker fragment whose callback
 * comes back through ImagePickListener. Call buttons first check the server connection, and the
 * menu cases delegate to the fragment.
 */
package com.cyvorio.wb.student.modules.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.util.CacheDirs;
import com.cyvorio.wb.student.base.util.FileUtils2;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.common2.EventTracker;
import com.cyvorio.wb.student.modules.dowork.imagepicker.MultiImagesPickerFragment;
import com.cyvorio.wb.student.modules.message.utils.ImageSender;

import java.io.File;

final class InputBarClickListener implements View.OnClickListener {
    final EMChatFragment chatFragment;

    InputBarClickListener(EMChatFragment fragment) {
        chatFragment = fragment;

    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {

            // Voice mode hides the keyboard and text field, shows press-to-speak, resets the emoji
            // toggle, and closes the more container with the button panel restored.
            case R.id.btn_set_mode_voice:
                // 打字切换语音
                chatFragment.hideSoftKeyboard();
                chatFragment.inputLayout.setVisibility(View.GONE);
                chatFragment.scrollToBottom(false);
                chatFragment.voiceModeBtn.setVisibility(View.GONE);
                chatFragment.keyboardModeBtn.setVisibility(View.VISIBLE);
                chatFragment.sendBtn.setVisibility(View.GONE);
                chatFragment.moreBtn.setVisibility(View.VISIBLE);
                chatFragment.pressToSpeakBtn.setVisibility(View.VISIBLE);
                chatFragment.emoticonsNormal.setVisibility(View.VISIBLE);
                chatFragment.emoticonsChecked.setVisibility(View.INVISIBLE);
                chatFragment.btnContainer.setVisibility(View.VISIBLE);
                chatFragment.faceContainer.setVisibility(View.GONE);
                chatFragment.moreContainer.setVisibility(View.GONE);
                EventTracker.trackEvent("b_message_call", null);
                break;

            // Keyboard mode is the reverse; focus goes to the edit field, and the send or more
            // button is chosen by whether text is already typed.
            case R.id.btn_set_mode_keyboard:
                // 语音切换文字
                chatFragment.inputLayout.setVisibility(View.VISIBLE);
                chatFragment.scrollToBottom(false);
                chatFragment.keyboardModeBtn.setVisibility(View.GONE);
                chatFragment.voiceModeBtn.setVisibility(View.VISIBLE);
                chatFragment.inputEdit.requestFocus();
                chatFragment.pressToSpeakBtn.setVisibility(View.GONE);
                // With empty text the more button takes the send button's slot; e.g. switching
                // back with "hi" still typed shows send at once.
                if (TextUtils.isEmpty(chatFragment.inputEdit.getText())) {
                    chatFragment.moreBtn.setVisibility(View.VISIBLE);
                    chatFragment.sendBtn.setVisibility(View.GONE);
                } else {
                    chatFragment.moreBtn.setVisibility(View.GONE);
                    chatFragment.sendBtn.setVisibility(View.VISIBLE);
                }
                EventTracker.trackEvent("b_message_keyboard", null);
                break;

            // Showing emojis swaps the two emoji icons and opens the more container with the face
            // panel in place of the button panel.
            case R.id.iv_emoticons_normal:
                // 显示表情
                chatFragment.emoticonsNormal.setVisibility(View.INVISIBLE);
                chatFragment.emoticonsChecked.setVisibility(View.VISIBLE);
                chatFragment.btnContainer.setVisibility(View.GONE);
                chatFragment.faceContainer.setVisibility(View.VISIBLE);
                chatFragment.moreContainer.setVisibility(View.VISIBLE);
                chatFragment.scrollToBottom(false);
                chatFragment.hideSoftKeyboard();
                EventTracker.trackEvent("b_message_emoji", null);
                break;

            // Hiding emojis brings the button panel back but leaves the more container open.
            case R.id.iv_emoticons_checked:
                // 隐藏表情
                chatFragment.emoticonsNormal.setVisibility(View.VISIBLE);
                chatFragment.emoticonsChecked.setVisibility(View.INVISIBLE);
                chatFragment.btnContainer.setVisibility(View.VISIBLE);
                chatFragment.faceContainer.setVisibility(View.GONE);
                chatFragment.scrollToBottom(false);
                break;

            case R.id.btn_more:
                // 更多
                if (chatFragment.moreContainer.getVisibility() == View.GONE) {
                    chatFragment.hideSoftKeyboard();
                    chatFragment.animateMoreContainer(true);
                    chatFragment.scrollToBottom(false);
                    chatFragment.btnContainer.setVisibility(View.VISIBLE);
                    chatFragment.faceContainer.setVisibility(View.GONE);
                    EventTracker.trackEvent("b_message_more", null);
                } else {
                    // When it is open on the emoji panel, the tap switches to the button panel and
                    // resets the emoji icons instead of closing; only a tap on the button panel
                    // animates it closed.
                    if (chatFragment.faceContainer.getVisibility() == View.VISIBLE) {
                        chatFragment.faceContainer.setVisibility(View.GONE);
                        chatFragment.btnContainer.setVisibility(View.VISIBLE);
                        chatFragment.emoticonsNormal.setVisibility(View.VISIBLE);
                        chatFragment.emoticonsChecked.setVisibility(View.INVISIBLE);
                    } else {
                        chatFragment.animateMoreContainer(false);
                        chatFragment.scrollToBottom(false);
                    }
                }
                break;

            case R.id.btn_send:
                // 发送消息
                if (chatFragment.chatItem != null) {
                    String content = chatFragment.inputEdit.getText().toString();
                    ImageSender.sendText(chatFragment.userId, chatFragment.chatItem.isFinished(), content);
                    chatFragment.scrollToBottom(true);
                }
                break;

            case R.id.btn_take_picture:
                // 拍照
                if (!FileUtils2.isExternalStorageAvailable()) {
                    Toast.makeText(chatFragment.getActivity(), "SD卡不存在，不能拍照", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The file name joins the current account's userId and the time in ms, e.g. user
                // 42 at 1700000000000 gives 42_1700000000000.jpg, so repeated shots get distinct
                // names; it is stored on the fragment so it outlives this click.
                chatFragment.pendingImageFile =
                        new File(CacheDirs.getImageCacheDir(), AccountHelper.getCurrentAccount()
                                .userId + "_" + System.currentTimeMillis() + ".jpg");
                // The cache directory is created if missing, since the camera app writes straight
                // to this path.
                chatFragment.pendingImageFile.getParentFile().mkdirs();
                try {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(chatFragment.pendingImageFile));
                    // The camera result returns to the fragment's onActivityResult under request
                    // code 18; if no app handles the intent the exception is only printed.
                    chatFragment.startActivityForResult(intent, 18);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventTracker.trackEvent("b_message_camera", null);
                break;

            case R.id.btn_picture:
                // 相册
                Bundle imagePicBundle = new Bundle();
                MultiImagesPickerFragment multiImagesPickerFragment = (MultiImagesPickerFragment)
                        Fragment.instantiate(chatFragment.getActivity(), MultiImagesPickerFragment.class.getName(), imagePicBundle);
                multiImagesPickerFragment.setImagePickCallback(new ImagePickListener(this));
                chatFragment.showFragment(multiImagesPickerFragment);
                EventTracker.trackEvent("b_message_pic", null);
                break;

            case R.id.btn_file: // 文件
                Intent intent = null;
                // Below API 19 any openable file type is requested with GET_CONTENT; on 19 and
                // above the intent picks from external images only.
                if (Build.VERSION.SDK_INT < 19) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                } else {
                    intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                }
                try {
                    // The choice returns to the fragment under request code 24; a missing handler
                    // is printed and ignored.
                    chatFragment.startActivityForResult(intent, 24);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_video:
                // 视频
                Bundle args = new Bundle();
                // The video grid receives the chat item as a serializable argument, which can be
                // null here.
                args.putSerializable("chatItem", chatFragment.chatItem);
                VideoGridFragment grid = (VideoGridFragment) Fragment.instantiate(chatFragment.getActivity(), VideoGridFragment.class.getName(), args);
                chatFragment.showFragment(grid);
                EventTracker.trackEvent("b_message_vedio", null);
                break;

            case R.id.btn_voice_call:
                // Both call buttons need a live chat server connection; otherwise a toast asks to
                // retry later and nothing starts.
                if (!EMChatManager.getInstance().isConnected()) {
                    Toast.makeText(chatFragment.getActivity(), "尚未连接至服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    // The call screen gets the conversation's userId as username and isComingCall
                    // set to false.
                    chatFragment.startActivity(
                            new Intent(chatFragment.getActivity(), VoiceCallActivity.class)
                                    .putExtra("username", chatFragment.userId)
                                    .putExtra("isComingCall", false));
                }
                break;

            case R.id.btn_video_call:
                if (!EMChatManager.getInstance().isConnected()) {
                    Toast.makeText(chatFragment.getActivity(), "尚未连接至服务器，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    chatFragment.startActivity(
                            new Intent(chatFragment.getActivity(), VideoCallActivity.class)
                                    .putExtra("username", chatFragment.userId)
                                    .putExtra("isComingCall", false));
                }
                break;

            case R.id.pop_menu_massage_disabled: //屏蔽消息
                chatFragment.toggleNotification();
                break;

            case R.id.pop_menu_message_delete: //删除会话
                chatFragment.showClearMessagesDialog();
                break;
            default:
                break;

        }
    }
}
