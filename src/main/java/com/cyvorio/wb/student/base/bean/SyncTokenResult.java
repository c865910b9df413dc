/*
 * Reads the "data" object of a sync response into a token, two long times and a list of code
 * strings.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;

public final class SyncTokenResult extends DataResult {

    public List codes;

    public long currentTime;

    public long lastTime;

    public String token;

    @Override
    public final void parseJson(JSONObject jsonobject) {
        super.parseJson(jsonobject);
        if (isAvailable() && jsonobject.has("data")) {
            jsonobject = jsonobject.optJSONObject("data");
            JSONArray codeArray = jsonobject.optJSONArray("code");
            // codes stays null when the array is missing or empty, so callers must check for null
            // rather than for an empty list.
            if(codeArray != null && codeArray.length() > 0) {
                codes = new ArrayList(codeArray.length());
                for(int i = 0; i < codeArray.length(); i++) {
                    codes.add(codeArray.optString(i));
                }
            }
            // Missing times read as 0 and a missing token reads as an empty string.
            currentTime = jsonobject.optLong("currentTime");
            lastTime = jsonobject.optLong("lastTime");
            token = jsonobject.optString("token");
        }
    }
}
