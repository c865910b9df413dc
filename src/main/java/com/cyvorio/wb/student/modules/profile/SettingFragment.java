/*
 * Settings screen for the signed-in user, showing avatar, name, sex, birthday, message-sound
 * switch, cache size and app version. Every row shares one SettingMenuClickListener. Avatar, sex
 * and birthday edits run as tasks 1, 3 and 4. onProcess posts the single changed field to the
 * update-info URL; on success it copies the field into the current account, saves that account to
 * UserTable and broadcasts the change. onGet then posts a matching toast and redraws. The static
 * helpers take the fragment as an argument and act on its behalf, including reaching the private
 * refreshUserInfo.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.BackgroundExecutor;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.VersionUtils;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.base.service.upload.UploadService;
import com.cyvorio.base.service.upload.UploadRequest;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.database.entity.UserItem;
import com.cyvorio.wb.student.base.database.table.UserTable;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.service.update.UpdateService;
import com.cyvorio.wb.student.base.util.BitmapLoader;
import com.cyvorio.wb.student.base.util.CacheDirs;
import com.cyvorio.wb.student.base.util.FileUtils2;
import com.cyvorio.wb.student.base.util.PrefsCache;
import com.cyvorio.wb.student.modules.common2.AccountHelper;
import com.cyvorio.wb.student.modules.common2.DateFormatUtils;
import com.cyvorio.wb.student.modules.common2.CommonListItem;
import com.cyvorio.wb.student.modules.common2.DialogUtil;
import com.cyvorio.wb.student.modules.common2.InfoChangeBroadcasts;
import com.cyvorio.wb.student.modules.login.service.LoginService;
import com.cyvorio.wb.student.modules.photopick.PhotoPickFragment;
import com.cyvorio.base.image.CircleDisplayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingFragment extends BaseUIFragment {

    private ImageView headIcon;
    private TextView userNameText, sexText, birthdayText;
    private ToggleButton soundToggle;
    /**
     * Shows the formatted cache size, which computeCacheSize hands to UpdateTextRunnable together
     * with this fragment.
     */
    TextView cacheText;
    private TextView versionText;
    View newVersionDot;
    /**
     * Registered for the user-info-change action in onCreateViewImpl and unregistered in
     * onDestroyImpl.
     */
    private BroadcastReceiver userInfoReceiver = new SettingFragmentReceiver(this);
    /**
     * Holds the dialog shown last: the sex list, birthday picker or exit confirmation. Only
     * showExitDialog dismisses a showing one before replacing it.
     */
    Dialog dialog;
    /**
     * Points at user.jpg under the cache root, or under the app's files directory when external
     * storage is unavailable. It is the source cropped for request 160, and the avatar bitmap is
     * written to it before upload.
     */
    File photoFile;
    LoginService loginService;
    UpdateService updateService;

    private CompoundButton.OnCheckedChangeListener checkedListener = new NoticeSoundSwitchListener(this);

    private View.OnClickListener clickListener = new SettingMenuClickListener(this);

    @Override
    public final void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        setAnimationType(0);
        // Both services are looked up by name through getSystemService, the first from the
        // application context and the second from the activity, so this step needs an attached
        // activity.
        loginService = (LoginService) BaseApp.getAppContext()
                .getSystemService("com.knownbox.wb.teacher_login_service");
        updateService = (UpdateService) getActivity()
                .getSystemService("com.cyvorio.wb_update");
    }

    @Override
    public final View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("设置");
        View contentView = View.inflate(getActivity(), R.layout.layout_setting, null);
        contentView.findViewById(R.id.setting_headicon_panel).setOnClickListener(clickListener);
        contentView.findViewById(R.id.setting_username_panel).setOnClickListener(clickListener);
        contentView.findViewById(R.id.setting_sex_panel).setOnClickListener(clickListener);
        contentView.findViewById(R.id.setting_birthday_panel).setOnClickListener(clickListener);
        contentView.findViewById(R.id.setting_cache_panel).setOnClickListener(clickListener);
        contentView.findViewById(R.id.setting_safe).setOnClickListener(clickListener);
        contentView.findViewById(R.id.setting_exit).setOnClickListener(clickListener);
        contentView.findViewById(R.id.about_check_version).setOnClickListener(clickListener);
        headIcon = (ImageView) contentView.findViewById(R.id.setting_headicon);
        userNameText = (TextView) contentView.findViewById(R.id.setting_username);
        sexText = (TextView) contentView.findViewById(R.id.setting_sex);
        birthdayText = (TextView) contentView.findViewById(R.id.setting_birthday);
        cacheText = (TextView) contentView.findViewById(R.id.setting_cache);
        versionText = (TextView) contentView.findViewById(R.id.settings_version_info);
        newVersionDot = contentView.findViewById(R.id.iv_about_has_new_version);
        soundToggle = (ToggleButton) contentView.findViewById(R.id.setting_sound_power);
        soundToggle.setOnCheckedChangeListener(checkedListener);
        // The version label is set only here; refreshUserInfo does not touch it.
        versionText.setText(VersionUtils.getVersionName(getActivity()));
        refreshUserInfo();
        // java.io.File resolves a child that starts with a separator inside the parent, so the
        // file still lies in the chosen directory.
        photoFile = new File(FileUtils2.isExternalStorageAvailable()
                ? CacheDirs.getRootDir() : getActivity().getFilesDir(),
                "/user.jpg");
        IntentFilter filter = new IntentFilter("com.cyvorio.rc.action_userinfochange");
        BroadcastUtils.registerReceiver(userInfoReceiver, filter);
        return contentView;
    }

    private void refreshUserInfo() {
        UserItem userInfo = AccountHelper.getCurrentAccount();
        // With no current account nothing is refreshed, including the sound switch and the cache
        // size.
        if (userInfo != null) {
            ImageLoader.getInstance();
            ImageLoader.display(userInfo.headPhoto, headIcon,
                    R.drawable.default_usericon, new CircleDisplayer());
            userNameText.setText(userInfo.userName);
            String sex = userInfo.sex;
            // Code "1" shows as 女 and "2" as 男; any other value, including null, shows as 未知.
            sexText.setText("1".equals(sex) ? "女" : "2".equals(sex) ? "男" : "未知");

            // a birthday of "0" is shown as the default date
            if ("0".equals(userInfo.birthday)) {
                birthdayText.setText("1990年01月01日");
            } else {
                birthdayText.setText(DateFormatUtils.format(userInfo.birthday));
            }
            // The sound switch defaults to on when the preference was never stored. The listener
            // is already attached, so setChecked calls it whenever the value actually changes.
            boolean soundOn = PrefsCache.getBoolean("message_sound", Boolean.valueOf(true));
            soundToggle.setChecked(soundOn);
            (new CacheClearThread(this)).start();
        }
    }

    @Override
    public final DataResult onProcess(int taskId, int serviceId, Object... objectArgs) {
        // Each task posts a one-key JSON object to the same URL; for example task 3 with argument
        // "1" sends {"sex":"1"}. For tasks 1, 3 and 4, objectArgs[0] must be a String.
        String url = StudentUrls.getUpdateInfoUrl();
        JSONObject json = new JSONObject();
        DataResult res = null;
        // The account must be non-null, because a successful reply writes the new field into it.
        UserItem userInfo = AccountHelper.getCurrentAccount();
        // An unknown task id leaves res null, so nothing is posted, saved or broadcast, and null
        // is returned.
        switch (taskId) {
            case 1:
                String headPhoto = (String) objectArgs[0];
                try {
                    json.put("head_photo", headPhoto);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NetRequester requester = new NetRequester();
                res = requester.post(url, json.toString(), new DataResult());
                if (res != null && res.isAvailable()) {
                    userInfo.headPhoto = headPhoto;
                }
                break;
            case 3:
                String sex = (String) objectArgs[0];
                try {
                    json.put("sex", sex);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requester = new NetRequester();
                res = requester.post(url, json.toString(), new DataResult());
                if (res != null && res.isAvailable()) {
                    userInfo.sex = sex;
                }
                break;
            case 4:
                String birthday = (String) objectArgs[0];
                try {
                    json.put("birthday", birthday);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                requester = new NetRequester();
                res = requester.post(url, json.toString(), new DataResult());
                if (res != null && res.isAvailable()) {
                    userInfo.birthday = birthday;
                }
                break;
            default:
                break;
        }

        // The save and the broadcast run once after the switch, and only for an available reply.
        if (res != null && res.isAvailable()) {
            UserItem latestUser = AccountHelper.getCurrentAccount();
            UserTable table = (UserTable) DatabaseManager.getInstance().getTable(UserTable.class);
            String[] whereArgs = new String[]{latestUser.userId};
            table.update(latestUser, "USERID = ?", whereArgs);

            InfoChangeBroadcasts.sendUserInfoChange();
        }

        return res;
    }

    @Override
    public final void onGet(int taskId, int serviceId, DataResult data) {
        super.onGet(taskId, serviceId, data);
        // The toast is chosen by the same task id that onProcess used, and refreshUserInfo then
        // redraws every field from the account.
        switch (taskId) {
            case 1:
                BackgroundExecutor.post(new AvatarUploadSuccessToast(this));
                break;
            case 3:
                BackgroundExecutor.post(new GenderSavedToast(this));
                break;
            case 4:
                BackgroundExecutor.post(new BirthdaySavedToast(this));
                break;
            default:
                break;
        }
        refreshUserInfo();
    }

    @Override
    public final void onDestroyImpl() {
        super.onDestroyImpl();
        // Balances the registration made in onCreateViewImpl.
        BroadcastUtils.unregisterReceiver(userInfoReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A resultCode of -1 is Activity.RESULT_OK; any other result falls through every branch
        // and is ignored. Requests 160 and 161 each lead to a crop, of photoFile and of the
        // returned Uri respectively. Request 162 carries the crop's reply.
        if (requestCode == 160 && resultCode == -1) {
            startCrop(Uri.fromFile(photoFile));
        } else if (requestCode == 161 && resultCode == -1) {
            startCrop(data.getData());
        } else if (requestCode == 162 && resultCode == -1) {
            // The crop was asked to return its data, so the cropped bitmap arrives in the extras
            // under "data"; without extras nothing is uploaded.
            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap bmp = (Bitmap) extras.getParcelable("data");
                (new AvatarUploadTask(this, bmp))
                        .execute(new Void[0]);
            }
        }
    }

    private void startCrop(Uri uri) {
        // Asks for a square 1:1 crop scaled to 150 by 150 pixels, returned inline as a bitmap,
        // with the reply arriving as request 162.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        try {
            startActivityForResult(intent, 162);
        } catch (Exception e) {
            // no crop activity available: load the picture scaled down instead
            Toast.makeText(getActivity(), "设备不支持图片裁剪", Toast.LENGTH_SHORT).show();
            BitmapLoader.getInstance();
            // The fallback decodes the picture at 150 by 150 to match the crop size, and submits
            // it through AvatarSubmitTask rather than AvatarUploadTask.
            Bitmap bitmap = BitmapLoader.load(uri.toString(), new ImageSize(150, 150));
            AvatarSubmitTask task = new AvatarSubmitTask(this, bitmap);
            task.execute(new Void[0]);
        }
    }

    /**
     * Gives other classes in the package a way to run the private refreshUserInfo.
     */
    static void reloadUserInfo(SettingFragment fragment) {
        fragment.refreshUserInfo();
    }

    /**
     * A null bitmap does nothing. Otherwise the bitmap overwrites photoFile and is read back as
     * bytes for the upload service, and the outcome goes to AvatarUploadCallback.
     */
    static void uploadHeadPhoto(SettingFragment fragment, Bitmap bitmap) {
        if (bitmap != null) {
            FileUtils2.saveBitmap(bitmap, fragment.photoFile);
            byte[] bytes = FileUtils2.readBytes(fragment.photoFile.getPath());
            ((UploadService) fragment.getActivity().getSystemService("com.cyvorio.service.upload_qiniu"))
                    .upload(new UploadRequest(bytes), new AvatarUploadCallback(fragment));
        }
    }

    /**
     * Opens the photo picker in single-selection mode, with the chosen photo reported to
     * AvatarPickCallback.
     */
    static void openPhotoPicker(SettingFragment fragment) {
        PhotoPickFragment pickFragment = BaseUIFragment.newFragment(fragment.getActivity(),
                PhotoPickFragment.class);
        pickFragment.setOnPhotoPickListener(new AvatarPickCallback(fragment));
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_MODE_SINGLE", true);
        pickFragment.setArguments(bundle);
        fragment.showFragment(pickFragment);
    }

    /**
     * List positions are 0 for 男 and 1 for 女, while refreshUserInfo reads code "2" as 男 and "1" as
     * 女.
     */
    static void showSexDialog(SettingFragment fragment) {
        List items = new ArrayList<>();
        items.add(new CommonListItem("男", ""));
        items.add(new CommonListItem("女", ""));
        fragment.dialog = DialogUtil.createListDialog(fragment.getActivity(), "修改性别", items,
                new SettingOptionClickListener(fragment));
        if (!fragment.dialog.isShowing()) {
            fragment.dialog.show();
        }
    }

    static void showBirthdayDialog(SettingFragment fragment) {
        fragment.dialog = DialogUtil.createDatePickerDialog(fragment.getActivity(),
                "选择你的生日", new BirthdayPickListener(fragment));
        fragment.dialog.show();
    }

    /**
     * Adds up the size of everything under the cache root. A read failure leaves the size at 0,
     * and the formatted text goes to UpdateTextRunnable.
     */
    static void computeCacheSize(SettingFragment fragment) {
        long size = 0L;
        try {
            size = FileUtils2.getFolderSize(CacheDirs.getRootDir());
        } catch (Exception e) {
            // the size stays 0 when the cache folder can't be read
        }
        String sizeText = FileUtils2.formatSize(size);
        BackgroundExecutor.post(new UpdateTextRunnable(fragment, sizeText));
    }

    /**
     * A dialog still showing is dismissed before the field is replaced, and the user's answer is
     * handled by LogoutDialogListener.
     */
    static void showExitDialog(SettingFragment fragment) {
        if (fragment.dialog != null && fragment.dialog.isShowing()) {
            fragment.dialog.dismiss();
        }
        fragment.dialog = DialogUtil.createDialog(fragment.getActivity(), "确认退出",
                "确定", "取消", "确定退出当前账号？",
                new LogoutDialogListener(fragment));
        fragment.dialog.show();
    }

    static void checkNewVersion(SettingFragment fragment) {
        // Every check started from this screen passes true, and its outcome is reported to
        // VersionCheckCallback.
        fragment.updateService.checkUpdate(true, new VersionCheckCallback(fragment));
    }

}
