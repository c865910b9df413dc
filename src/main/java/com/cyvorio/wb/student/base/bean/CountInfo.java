package com.cyvorio.wb.student.base.bean;

import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;

/**
 * Reads "count" from the top level, 0 when missing.
 */
public class CountInfo extends DataResult {

    public int count;

    @Override
    public void parseJson(JSONObject jo) {
        super.parseJson(jo);
        count = jo.optInt("count");
    }
}
