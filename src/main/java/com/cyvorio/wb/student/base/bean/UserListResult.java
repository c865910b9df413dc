/*
 * Parses a user list into SyncTask objects, reusing their fields to carry user data.
 */
package com.cyvorio.wb.student.base.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solsabex.framework.data.DataResult;
import com.cyvorio.wb.student.base.database.entity.SyncTask;

public final class UserListResult extends DataResult {

    public List users;

    public UserListResult() {
        // Never null; each available parse clears and refills it.
        users = new ArrayList();
    }

    @Override
    public final void parseJson(JSONObject jsonobject) {
        super.parseJson(jsonobject);
        if (isAvailable()) {
            users.clear();
            // An unavailable response skips this block and leaves the previous users in place.
            JSONArray dataArray = jsonobject.optJSONArray("data");
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    // Null or non-object entries are skipped.
                    JSONObject itemJson = dataArray.optJSONObject(i);
                    if (itemJson != null) {
                        SyncTask task = new SyncTask();
                        // The mapping is userID to taskId, userName to filePath, headPhoto to url,
                        // userType to status and subject to progress, with missing numbers read as
                        // 0.
                        task.taskId = itemJson.optString("userID");
                        task.filePath = itemJson.optString("userName");
                        task.url = itemJson.optString("headPhoto");
                        task.status = itemJson.optInt("userType");
                        task.progress = itemJson.optInt("subject");
                        users.add(task);
                    }
                }
            }
        }

    }
}
