/*
 * Parses an app update response. The fields are read from the data object, and a missing data
 * object leaves them all as they were. toString writes them back as JSON under the same keys that
 * parseJson reads.
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;

public class VersionInfo extends DataResult {

    /**
     * 升级信息码
     */
    public String code;

    /**
     * 升级信息类型
     */
    public int updateType;

    /**
     * 版本号
     */
    public String version;

    /**
     * 客户端名称
     */
    public String name;

    /**
     * 生效时间
     */
    public String pubDate;

    /**
     * 新特性描述
     */
    public String newFeature;

    /**
     * 升级描述内容
     */
    public String description;

    /**
     * 下载地址
     */
    public String downloadUrl;

    @Override
    public void parseJson(JSONObject jo) {
        super.parseJson(jo);

        JSONObject data = jo.optJSONObject("data");
        if (data == null) {
            return;
        }
        code = data.optString("code");
        // The type key maps to updateType, and toString writes it back under type.
        updateType = data.optInt("type");
        version = data.optString("version");
        name = data.optString("name");
        pubDate = data.optString("pubDate");
        newFeature = data.optString("newFeature");
        description = data.optString("description");
        downloadUrl = data.optString("downloadUrl");
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        // If any put fails, the error is printed and the keys added before it are still returned.
        try {
            jsonObject.put("code", code);
            jsonObject.put("type", updateType);
            jsonObject.put("version", version);
            jsonObject.put("name", name);
            jsonObject.put("pubDate", pubDate);
            jsonObject.put("newFeature", newFeature);
            jsonObject.put("description", description);
            jsonObject.put("downloadUrl", downloadUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
