/*
 * Shows one class group's details and lets the student leave it, using the base fragment's
 * loadData, onProcess, onGet and onFail cycle. Request type 1 loads the class and type 2 quits it.
 * onCreateImpl reads classId from the arguments and finishes on an empty id; onCreateViewImpl
 * binds the views and starts the type 1 load with that id. onGet fills the text fields and up to
 * four classmate avatars, and keeps the student list for showStudentList. Quitting goes through a
 * confirmation dialog; a type 2 result removes the local class record, broadcasts the change and
 * closes the screen.
 */
package com.cyvorio.wb.student.modules.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.log.Log2;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.DisplayUtils;
import com.cyvorio.base.image.CircleDisplayer;
import com.cyvorio.base.image.ImageLoader;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.ClassInfoResult;
import com.cyvorio.wb.student.base.bean.StudentItemInfo;
import com.cyvorio.wb.student.base.database.entity.ClassItem;
import com.cyvorio.wb.student.base.database.table.ClassTable;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.util.PrefsCache;
import com.cyvorio.wb.student.modules.common2.DialogUtil;
import com.cyvorio.wb.student.modules.common2.EducationLabels;
import com.cyvorio.wb.student.modules.common2.InfoChangeBroadcasts;

import java.util.ArrayList;

import org.json.JSONObject;

public class ClassDetailFragment extends BaseUIFragment {
    /**
     * Read from the fragment arguments under "classId" and passed as the parameter of the type 1
     * load.
     */
    String classId;

    View.OnClickListener clickListener = new ClassDetailClickListener(this);

    private ImageView classImage;
    private LinearLayout studentPhotoLayout;

    private TextView classNameText;
    private TextView classCodeText;
    private TextView teacherNameText;
    private TextView studentCountText;
    private TextView schoolNameText;
    private TextView gradeText;
    private TextView subjectText;

    Dialog quitDialog;

    /**
     * Filled from the type 1 result and handed to the student list screen; it stays null until
     * that result arrives.
     */
    ArrayList students;

    // Opens the full list of classmates.
    void showStudentList() {
        Bundle bundle = new Bundle();
        // The list is stored in the bundle under "mStudentItems" for the list fragment.
        bundle.putParcelableArrayList("mStudentItems", students);
        showFragment((ClassStudentListFragment) Fragment.instantiate(getActivity(),
                ClassStudentListFragment.class.getName(), bundle));
    }

    // Asks for confirmation before leaving the class.
    void showQuitDialog() {
        // Any dialog already showing is dismissed first, so repeated taps do not stack two
        // dialogs.
        if (quitDialog != null && quitDialog.isShowing()) {
            quitDialog.dismiss();
        }
        quitDialog = DialogUtil.createDialog(getActivity(),
                "确定退出该班群吗？", "确定", "取消",
                "退出班群之后，将不会再接收到来自这个班群的作业和群聊消息。确定退出吗？",
                new ExitClassDialogListener(this));
        quitDialog.show();
    }

    @Override
    public DataResult onProcess(int type, int state, Object... params) {
        switch (type) {
            case 1:
                String index = (String) params[0];
                String url = StudentUrls.getClassInfoUrl(index);
                // The id passed to loadData becomes the class info URL, and the response is parsed
                // into a new ClassInfoResult.
                return new NetRequester().requestUncached(url, new ClassInfoResult());
            case 2:
                DataResult result = new DataResult();
                // This local shadows the classId field; it comes from the loadData call that
                // starts the quit.
                String classId = (String) params[0];
                String quitUrl = StudentUrls.getOutClassUrl();
                JSONObject object = new JSONObject();
                try {
                    object.put("class_id", classId);
                } catch (Exception e) {
                }
                NetRequester requester = new NetRequester();
                // The post result replaces the empty DataResult created above, and the request
                // body is a JSON object holding only class_id.
                result = requester.post(quitUrl, object.toString(), result);

                // The local class record is deleted only after the server call succeeds, and it is
                // matched by classId alone.
                if (result.isAvailable()) {
                    ClassTable classTable = (ClassTable) DatabaseManager.getInstance().getTable(ClassTable.class);
                    ClassItem classItem = new ClassItem();
                    classItem.classId = classId;
                    classTable.deleteClass(classItem);
                }
                return result;

        }
        return null;
    }

    @Override
    public void onPreAction(int type, int status) {
        super.onPreAction(type, status);
    }

    @Override
    public void onGet(int type, int status, DataResult data) {
        super.onGet(type, status, data);
        switch (type) {
            case 1:
                // Nothing changes on screen when the result is not available.
                if (data.isAvailable()) {
                    try {
                        ClassInfoResult result = (ClassInfoResult) data;
                        // Kept for showStudentList, which passes on the full list rather than only
                        // the avatars shown here.
                        students = (ArrayList) result.classInfo.students;
                        ClassItem classitem = result.classInfo;
                        classNameText.setText(classitem.className);
                        classCodeText.setText(classitem.classCode);
                        gradeText.setText(EducationLabels.getGradeName(classitem.grade));
                        schoolNameText.setText(classitem.schoolName);
                        // The count comes from the full students list, so it can be larger than
                        // the at most four avatars drawn below.
                        studentCountText.setText(String.valueOf(classitem.students.size()));
                        teacherNameText.setText(classitem.teacherName);
                        subjectText.setText(EducationLabels.getSubjectName(classitem.subjectCode));
                        // The class image falls back to a default icon and is drawn through
                        // CircleDisplayer.
                        ImageLoader.getInstance().display(classitem.imageUrl, classImage, R.drawable.icon_class_default, new CircleDisplayer());
                        View studentPhotoitem = null;
                        ImageView classmatePhoto;
                        FrameLayout layout = null;
                        // A 14 dp left margin, converted to pixels, separates the avatars, and one
                        // LayoutParams object is shared by every avatar frame.
                        int width = DisplayUtils.dip2px(14.0f);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(width, 0, 0, 0);
                        if (classitem.students != null && classitem.students.size() > 0) {
                            // At most four avatars are appended to studentPhotoLayout; for
                            // example, ten students give four avatars and two students give two.
                            for (int i = 0; i < classitem.students.size() && i < 4; i++) {
                                studentPhotoitem = View.inflate(getActivity(), R.layout.class_student_headphoto_item, null);
                                layout = (FrameLayout) studentPhotoitem.findViewById(R.id.first_tudent_headphoto_layout);
                                layout.setLayoutParams(layoutParams);
                                classmatePhoto = (ImageView) studentPhotoitem.findViewById(R.id.classmate_headphoto);
                                ImageLoader.getInstance()
                                        .display(((StudentItemInfo) classitem.students.get(i)).headPhoto, classmatePhoto, R.drawable.bt_default_head,
                                                new CircleDisplayer());
                                studentPhotoLayout.addView(layout);
                            }
                        }
                    } catch (ClassCastException e) {
                        Log2.error(e.getMessage());
                    }
                }
                break;
            case 2:
                // Other screens are told of the class change through a broadcast before this
                // screen closes.
                InfoChangeBroadcasts.sendClassInfoChange();
                Toast.makeText(getActivity(), "成功退出班群", Toast.LENGTH_SHORT).show();
                finish();
                break;

        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        setTitleStyle(1);
        // An empty or missing id shows a toast and closes the screen.
        classId = getArguments().getString("classId");
        if (TextUtils.isEmpty(classId)) {
            Toast.makeText(getActivity(), "班群不存在", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.layout_class_detail, null);
        view.findViewById(R.id.class_info_back_list).setOnClickListener(clickListener);
        view.findViewById(R.id.class_student_list_more).setOnClickListener(clickListener);
        // All three controls share a single ClassDetailClickListener.
        view.findViewById(R.id.class_quit_btn).setOnClickListener(clickListener);

        classImage = (ImageView) view.findViewById(R.id.class_detail_image);
        studentPhotoLayout = (LinearLayout) view.findViewById(R.id.class_student_photo_layout);

        classNameText = (TextView) view.findViewById(R.id.class_detail_classname);
        classCodeText = (TextView) view.findViewById(R.id.class_code);
        teacherNameText = (TextView) view.findViewById(R.id.class_teacher_name);
        studentCountText = (TextView) view.findViewById(R.id.class_students_sum);
        schoolNameText = (TextView) view.findViewById(R.id.class_schoolname);
        gradeText = (TextView) view.findViewById(R.id.class_grade);
        subjectText = (TextView) view.findViewById(R.id.class_subject);
        // Starts the type 1 load, with classId arriving in onProcess as params[0].
        loadData(1, 2, classId);
        return view;
    }

    @Override
    public void onFail(int type, int status, DataResult data) {
        super.onFail(type, status, data);
        switch (type) {
            case 1:
                // A failed class load only shows a toast and leaves the screen open.
                Toast.makeText(getActivity(), "获取班群信息失败", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // A failed quit stores false under "exit_group_event" through PrefsCache before
                // the toast is shown.
                PrefsCache.saveBoolean("exit_group_event", false);
                Toast.makeText(getActivity(), "退出班群失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
