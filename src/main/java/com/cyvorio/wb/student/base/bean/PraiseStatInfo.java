/*
 * Reads the yo, pair, praise and recommend counts straight from the top level of the response; any
 * count that is absent becomes 0.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;

public class PraiseStatInfo extends DataResult {

    public int yoCount;
    public int pairCount;
    public int praiseCount;
    public int recommendCount;

    @Override
    public void parseJson(JSONObject jo) {
        super.parseJson(jo);
        yoCount = jo.optInt("yoCount");
        pairCount = jo.optInt("pairCount");
        praiseCount = jo.optInt("praiseCount");
        recommendCount = jo.optInt("recommendCount");
    }
}
