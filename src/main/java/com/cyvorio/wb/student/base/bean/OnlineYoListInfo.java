/*
 * Parses a list of yo records. After the null check, code and each list entry are read from the
 * top level, and each entry goes to the YoModel constructor in the order student id, sender id,
 * reply flag, add time, user name, subject code and head photo.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;

public class OnlineYoListInfo extends DataResult {

	public String code;
	public List<YoModel> items = new ArrayList<YoModel>();

	@Override
	public void parseJson(JSONObject jsonObject) {
		if (jsonObject == null) {
			return;
		}
		super.parseJson(jsonObject);
		code = jsonObject.optString("code");
		if (jsonObject.has("list")) {
			JSONArray mOnlineYoListInfoArray = jsonObject.optJSONArray("list");
			YoModel onlineYoBean = null;
			for (int i=0; i<mOnlineYoListInfoArray.length(); i++) {
				JSONObject mOnlineYoJsonObj = mOnlineYoListInfoArray.optJSONObject(i);
				onlineYoBean = new YoModel(mOnlineYoJsonObj.optString("studentID"),
						mOnlineYoJsonObj.optString("fromStudentID"),
						mOnlineYoJsonObj.optInt("isReply"),
						mOnlineYoJsonObj.optLong("addTime"),
						mOnlineYoJsonObj.optString("userName"),
						mOnlineYoJsonObj.optInt("subjectCode"),
						mOnlineYoJsonObj.optString("headPhoto")
				);
				// parseJson does not clear items, so parsing twice appends the second list to the
				// first.
				items.add(onlineYoBean);
			}
		}
	}

	@Override
	public String toString() {
		return "OnlineYoListInfo [code=" + code + ", mList=" + items + "]";
	}
}
