package com.cyvorio.wb.student.base.bean;

import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;

public final class YoStatusResult extends DataResult {

    public String code;
    public String studentId;
    public int isReply;
    public int yoCount;

    @Override
    public final void parseJson(JSONObject jsonobject) {
        // Fields come from the top level, and null input leaves them at their defaults.
        if(jsonobject != null){
            super.parseJson(jsonobject);
            code = jsonobject.optString("code");
            studentId = jsonobject.optString("studentID");
            isReply = jsonobject.optInt("isReply");
            yoCount = jsonobject.optInt("yoCount");
        }

    }
}
