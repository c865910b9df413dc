/*
 * Watches the SMS content provider and takes a verification code from the newest inbox message
 * whose sender and body match fixed patterns. It passes the code to the caller's Handler as a
 * message. That handler serves both for ContentObserver dispatch and for delivering the code, so
 * the receiving side checks what for 1200 and reads obj as a String.
 */
package com.cyvorio.wb.student.modules.login.service;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsCodeObserver extends ContentObserver {
    /**
     * Columns fetched for each SMS row; only body is read.
     */
    private static final String[] projection;
    private static final String[] filterArgs;
    public static final Uri smsUri;
    /**
     * onChange queries only this inbox URI. smsUri is public for use by other code.
     */
    private static final Uri inboxUri;
    private ContentResolver resolver;
    private android.os.Handler handler;

    public SmsCodeObserver(ContentResolver contentResolver, Handler handler) {
        super(handler);
        this.resolver = contentResolver;
        this.handler = handler;
    }

    // Reads the newest matching inbox SMS and posts the first number in its body as message 1200.
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Cursor cursor = null;

        try {
            // Filters with SQL LIKE on address and body and sorts newest first, so the first row
            // is the latest matching message.
            cursor = this.resolver.query(inboxUri, projection, " address like ? and body like ? ", filterArgs, "date desc");
            // With no matching row there is no first row, so reading body throws and the catch
            // logs it, and no message is sent.
            cursor.moveToFirst();
            Pattern pattern = Pattern.compile("\\d+");
            String code;
            Matcher matcher;
            // Takes the first run of digits. For a body such as "code 4821, valid 5 minutes" the
            // code is 4821.
            if((matcher = pattern.matcher(code = cursor.getString(cursor.getColumnIndex("body")))).find()) {
                code = matcher.group(0);
            } else {
                code = "";
            }

            // A body with no digits produces an empty code, and no message is sent.
            if(!TextUtils.isEmpty(code)) {
                Message message = this.handler.obtainMessage();
                message.what = 1200;
                message.obj = code;
                this.handler.sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the success path and the exception
            // path.
            if(cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    static {
        smsUri = Uri.parse("content://sms");
        inboxUri = Uri.parse("content://sms/inbox");
        projection = new String[]{"_id", "address", "read", "body"};
        // The two LIKE patterns bind, in this order, to the address and body placeholders in the
        // query.
        filterArgs = new String[]{"1069%", "%示例科技%"};
    }
}
