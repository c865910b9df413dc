/*
 * Parses a message list whose top-level "data" array holds one object per message. Each message
 * becomes a MessageItem pointing back to this result. Its "memo" object is copied field by field
 * into a MessageMemo that points back to the item.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;

public final class MessageListResult extends DataResult {
    public List messages;

    @Override
    public final void parseJson(JSONObject jsonobject) {
        super.parseJson(jsonobject);
        // There is no isAvailable() check, so any response with a "data" key is parsed.
        if (jsonobject.has("data")) {
            // Created whenever "data" exists, so an empty array gives an empty list while a
            // missing key leaves null.
            messages = new ArrayList();
            JSONArray jsonarray = jsonobject.optJSONArray("data");
            if (jsonarray != null && jsonarray.length() > 0) {
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject1 = jsonarray.optJSONObject(i);
                    MessageItem messageitem = new MessageItem(this);
                    messageitem.infoId = jsonobject1.optString("infoID");
                    messageitem.infoType = jsonobject1.optInt("infoType");
                    JSONObject messageJson = jsonobject1.optJSONObject("memo");

                    // The memo is built even when values are missing, and absent keys become empty
                    // strings.
                    messageitem.memo = new MessageMemo(messageitem);
                    // The key "txt" fills text; every memo field, including addTime and grade, is
                    // kept as a string.
                    messageitem.memo.text = messageJson.optString("txt");
                    messageitem.memo.toTeacherId = messageJson.optString("toTeacherID");
                    messageitem.memo.schoolName = messageJson.optString("schoolName");
                    messageitem.memo.classId = messageJson.optString("classID");
                    messageitem.memo.fromUserName = messageJson.optString("fromUserName");
                    messageitem.memo.toUserName = messageJson.optString("toUserName");
                    messageitem.memo.mobile = messageJson.optString("mobile");
                    messageitem.memo.addTime = messageJson.optString("addTime");
                    messageitem.memo.className = messageJson.optString("className");
                    messageitem.memo.grade = messageJson.optString("grade");
                    messageitem.memo.headPhoto = messageJson.optString("headPhoto");
                    messageitem.memo.url = messageJson.optString("url");
                    messageitem.memo.img = messageJson.optString("img");
                    messageitem.memo.title = messageJson.optString("title");
                    messages.add(messageitem);
                }

            }
        }
    }

}
