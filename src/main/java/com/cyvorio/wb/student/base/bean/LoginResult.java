/*
 * Reads a login response into one of three outcomes: a full UserItem from "data", a UserItem
 * holding only a top-level token, or an error message when "code" is "failure".
 */
package com.cyvorio.wb.student.base.bean;

import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;
import com.cyvorio.wb.student.base.database.entity.UserItem;

public final class LoginResult extends DataResult {

    /**
     * Null unless one of the first two branches ran.
     */
    public UserItem user;

    public String errorMessage;

    @Override
    public final void parseJson(final JSONObject jobj) {
        super.parseJson(jobj);
        if (isAvailable() && jobj.has("data")) {
            JSONObject data = jobj.optJSONObject("data");
            user = new UserItem();
            user.loginName = data.optString("loginName");
            user.studentId = data.optString("studentID");
            user.userId = data.optString("userID");
            user.userName = data.optString("userName");
            user.sex = data.optString("sex");
            user.birthday = data.optString("birthday");
            user.headPhoto = data.optString("headPhoto");
            user.school = data.optString("schoolName");
            user.token = data.optString("token");
            user.grade = data.optInt("grade");
            user.className = data.optString("className");
            user.isSound = data.optInt("isSound");
            user.chatUserName = data.optString("chatUserName");
            user.chatPassword = data.optString("chatPassword");
        } else if(isAvailable() && jobj.has("token")) {
            user = new UserItem();
            user.token = jobj.optString("token");
        } else if ("failure".equals(jobj.optString("code"))) {
            errorMessage = jobj.optString("message");
        }
    }
}
