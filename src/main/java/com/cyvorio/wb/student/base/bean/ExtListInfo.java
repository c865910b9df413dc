/*
 * Keeps the extension entry with extID 1 and a non-empty url from the data.ext array; ext starts
 * as an empty ExtItem, so it is not null after construction and stays that default when data or
 * ext is missing or no entry matches.
 */
package com.cyvorio.wb.student.base.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;

public class ExtListInfo extends DataResult {
    public ExtItem ext;

    public ExtListInfo() {
        ext = new ExtItem();
    }

    @Override
    public void parseJson(JSONObject jo) {
        super.parseJson(jo);
        JSONObject data = jo.optJSONObject("data");
        JSONArray ja = data != null ? data.optJSONArray("ext") : null;
        if (ja == null) {
            return;
        }
        for (int i = 0; i < ja.length(); i++) {
            JSONObject jobj = ja.optJSONObject(i);
            ExtItem item = new ExtItem();
            item.extId = jobj.optInt("extID");
            item.title = jobj.optString("title");
            item.text = jobj.optString("txt");
            item.hasNew = jobj.optInt("hasNew");
            item.url = jobj.optString("url");
            int extID = jobj.optInt("extID");
            if (!TextUtils.isEmpty(item.url)) {
                // When several entries qualify, the last one in the array wins.
                switch (extID) {
                    case 1:
                        ext = item;
                        break;
                }
            }
        }
    }

}
