/*
 * Lists the people who praised the current student for one homework. The homework id comes from
 * the arguments, and the load starts once the list and adapter exist. The response either fills
 * the adapter or, when it is empty, shows the message "nobody has praised me yet".
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.data.DataResult;
import com.solsabex.framework.network.NetRequester;
import com.cyvorio.student.grammar.R;
import com.cyvorio.wb.student.base.bean.OnlineYoListInfo;
import com.cyvorio.wb.student.base.api.StudentUrls;
import com.cyvorio.wb.student.modules.homework.adapter.ZanListAdapter;

public class PraiseFragment extends BaseUIFragment {

    private ListView zanListView;
    private ZanListAdapter praiseAdapter;
    private String homeworkId;

    @Override
    public DataResult onProcess(int what, int type, Object... params) {
        // With no arguments, homeworkId is "" and the URL is built from that.
        String url = StudentUrls.getYoListUrl(homeworkId);
        NetRequester netRequester = new NetRequester();
        return (OnlineYoListInfo) netRequester.request(url, new OnlineYoListInfo(), -1L);
    }

    @Override
    public void onGet(int what, int type, DataResult result) {
        super.onGet(what, type, result);
        OnlineYoListInfo onlineYoListInfo = (OnlineYoListInfo) result;
        // A null list and an empty list are treated the same way.
        if (onlineYoListInfo.items == null || onlineYoListInfo.items.isEmpty()) {
            getEmptyView().showMessage("暂时没人赞过我");
        } else {
            praiseAdapter.setItems(onlineYoListInfo.items);
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        setTitleStyle(0);
        // Without arguments the id becomes an empty string instead of null.
        homeworkId = getArguments() == null ? "" : getArguments().getString("homework_id");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        getTitleBar().setTitle("赞过我的人");
        View view = View.inflate(getActivity(), R.layout.layout_praise, null);
        zanListView = (ListView) view.findViewById(R.id.zan_list_view);
        praiseAdapter = new ZanListAdapter(getActivity());
        zanListView.setAdapter(praiseAdapter);
        // The adapter must be set before this load starts, because onGet writes into
        // praiseAdapter.
        loadDefaultData(1, new Object[0]);
        return view;
    }

}
