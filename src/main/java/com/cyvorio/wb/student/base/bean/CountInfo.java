package com.cyvorio.wb.student.base.bean;

import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;

/**
 * Reads only "count" from the top level, 0 when missing. super.parseJson is not called here.
 */
public class CountInfo extends DataResult {

    public int count;

    @Override
    public void parseJson(JSONObject jo) {
        count = jo.optInt("count");
    }
}
