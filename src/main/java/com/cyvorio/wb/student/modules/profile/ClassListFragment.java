/*
 * Shows the student's classes from the local ClassTable and keeps that table in step with the
 * server. onCreateViewImpl builds the list, registers a content observer on the table's URI and
 * starts a background load. onProcess then either fetches the full class list into ClassTable or,
 * for what == 10, posts a leave-class request and deletes that class locally. onGet and onFail
 * give feedback for the leave action, and onViewCreatedImpl fills the adapter from whatever the
 * table already holds. The observer and the chat group-exit listener are added in the create
 * callbacks and removed in onDestroyImpl, so those two steps must stay paired.
 */
package com.cyvorio.wb.student.modules.profile;

import android.database.ContentObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.database.DatabaseManager;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.base.bean.ClassListResult;
import com.cyvorio.wb.student.base.database.entity.ClassItem;
import com.cyvorio.wb.student.base.database.table.ClassTable;
import com.cyvorio.wb.student.base.util.PrefsCache;
import com.cyvorio.wb.student.modules.common2.FragmentWidgets;
import com.cyvorio.wb.student.modules.common2.InfoChangeBroadcasts;
import com.cyvorio.wb.student.modules.message.service.chat.ChatService;
import com.cyvorio.wb.student.modules.message.service.chat.GroupExitListener;
import com.cyvorio.wb.student.modules.profile.adapter.ClassListAdapter;

import org.json.JSONObject;

import java.util.List;

public class ClassListFragment extends BaseUIFragment {
    ClassListAdapter classAdapter;
    private LinearLayout emptyView;
    private ListView classListView;
    private ChatService chatService;

    /**
     * Reads every row of ClassTable, since a null selection means no filter, and shows either the
     * list or the empty panel. It uses the database rather than the adapter, so it only reflects
     * rows that have already been saved.
     */
    void updateEmptyView() {
        ClassTable classTable = (ClassTable) DatabaseManager.getInstance().getTable(ClassTable.class);
        List<?> items = classTable.query(null, null, null);

        if (items.size() == 0) {
            classListView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            classListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final DataResult onProcess(int what, int key, Object... objects) {
        DataResult ret = null;
        // what == 10 is the leave-class request, and objects[0] must be the class id as a String.
        // Any other value takes the refresh branch below.
        if (what == 10) {
            String url = StudentUrls.getOutClassUrl();
            String classId = (String) objects[0];
            JSONObject params = new JSONObject();
            try {
                params.put("class_id", classId);
            } catch (Exception e) {
            }
            ret = new NetRequester().post(url, params.toString(), new DataResult());

            // The local row is removed only after the server accepts the request. A ClassItem
            // holding just the id is enough for deleteClass to find the row.
            if (ret.isAvailable()) {
                ClassTable table = (ClassTable) DatabaseManager.getInstance().getTable(ClassTable.class);
                ClassItem item = new ClassItem();
                item.classId = classId;
                table.deleteClass(item);
            }
        } else {
            // Every other what value fetches the whole class list and writes it to ClassTable. The
            // write runs here on the worker path, so observers of the table's URI can react
            // afterwards.
            String url = StudentUrls.getClassListUrl();
            ret = new NetRequester().request(url, new ClassListResult(), -1L);
            ClassTable table = (ClassTable) DatabaseManager.getInstance().getTable(ClassTable.class);
            table.saveClasses(((ClassListResult) ret).classes);
        }

        return ret;
    }

    @Override
    public final void onGet(int what, int key, DataResult ret) {
        super.onGet(what, key, ret);
        // Only the leave action needs feedback: other modules are told that class info changed,
        // and the user sees a toast.
        if (what == 10) {
            InfoChangeBroadcasts.sendClassInfoChange();
            Toast.makeText(getActivity(), "成功退出班群", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFail(int what, int key, DataResult ret) {
        super.onFail(what, key, ret);
        if (what == 10) {
            Toast.makeText(getActivity(), "退出班群失败", Toast.LENGTH_SHORT).show();
            // A failed leave clears the shared "exit_group_event" flag in PrefsCache.
            PrefsCache.saveBoolean("exit_group_event", false);
        }
    }

    @Override
    public final void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(true);
        //注册退出班群事件
        chatService = (ChatService) BaseApp.getAppContext().getSystemService("com.cyvorio.wb.student_emchatservice");
        // messageListener is a field initializer, so it is built when the fragment is constructed
        // and is not null here, even though it is declared lower in the file.
        chatService.getListeners().addGroupExitListener(messageListener);
    }

    @Override
    public final View onCreateViewImpl(Bundle b) {
        getTitleBar().setTitle("班群列表");
        ((FragmentWidgets) getUIFragmentHelper()).getTitleBar().setMenuIcon(R.drawable.titlebar_menu_add, new JoinClassLogClickListener(this));

        View view = View.inflate(getActivity(), R.layout.layout_profile_myclass, null);
        emptyView = (LinearLayout) view.findViewById(R.id.add_class_empty);
        View textView = view.findViewById(R.id.add_class_text);
        textView.setOnClickListener(new JoinClassClickListener(this));

        view.findViewById(R.id.iv_what_the_classes).setOnClickListener(new ClassGroupHelpClickListener(this));

        classListView = (ListView) view.findViewById(R.id.profile_classlist);
        classAdapter = new ClassListAdapter(getActivity());
        classListView.setAdapter(classAdapter);
        classListView.setOnItemClickListener(itemClickListener);
        classListView.setOnItemLongClickListener(itemLongClickListener);

        // The observer is registered on the HOME_CLASS_TABLE URI without descendants, and
        // onDestroyImpl unregisters it.
        BaseApp.getAppContext().getContentResolver().registerContentObserver(
                ClassTable.getContentUri("HOME_CLASS_TABLE"), false,
                homeClassObserver);

        // Passes 2, which is not 10, so when it arrives as what, onProcess takes the class-list
        // refresh branch.
        loadDefaultData(2);

        return view;
    }

    private AdapterView.OnItemClickListener itemClickListener = new ClassItemClickListener(this);

    private AdapterView.OnItemLongClickListener itemLongClickListener = new ClassItemLongClickListener(this);

    private ContentObserver homeClassObserver = new ClassListObserver(this);

    @Override
    public final void onViewCreatedImpl(View view, Bundle b) {
        super.onViewCreatedImpl(view, b);
        // Shows the stored classes at once; the observer refreshes them after the load.
        classAdapter.setItems(((ClassTable) DatabaseManager.getInstance().getTable(ClassTable.class)).query(null, null, null));
        updateEmptyView();
    }

    @Override
    public final void onDestroyImpl() {
        super.onDestroyImpl();
        BaseApp.getAppContext().getContentResolver().unregisterContentObserver(homeClassObserver);
        chatService.getListeners().removeGroupExitListener(messageListener);
    }

    private GroupExitListener messageListener = new ClassListRefreshCallback(this);
}
