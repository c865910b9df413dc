// Stand-in for the upload SDK's upload manager: sends the bytes with one HTTP POST to the upload host
// (reached through the JVM's http.proxyHost/http.proxyPort, i.e. the server replacement) on a worker
// thread, and reports progress and completion on the main thread.
package com.e.a.b;

import android.os.Handler;
import android.os.Looper;

import com.e.a.a.p;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class UploadManager {
    /** POST {UPLOAD_URL}?token=..[&key=..], body = the raw bytes. */
    public static final String UPLOAD_URL = "http://upload.student-service.example/put";
    private static final int CHUNK = 8192;
    private final Handler main = new Handler(Looper.getMainLooper());

    public void put(final byte[] data, final String key, final String token, final o completion, final UploadOptions options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(data, key, token, completion, options);
            }
        }, "upload").start();
    }

    void send(byte[] data, String key, String token, o completion, UploadOptions options) {
        p info;
        JSONObject reply = null;
        HttpURLConnection conn = null;
        try {
            String url = UPLOAD_URL + "?token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8");
            if (key != null) {
                url += "&key=" + URLEncoder.encode(key, "UTF-8");
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            for (int off = 0; off < data.length; off += CHUNK) {
                if (options != null && options.cancel != null && options.cancel.a()) {
                    conn.disconnect();
                    finish(completion, new p(-2, "cancelled by user"), null);
                    return;
                }
                int len = Math.min(CHUNK, data.length - off);
                out.write(data, off, len);
                progress(options, (off + len) / (double) data.length);
            }
            if (data.length == 0) {
                progress(options, 1d);
            }
            out.close();
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            String body = read(in);
            try {
                reply = new JSONObject(body);
            } catch (Exception e) {
                reply = null;
            }
            String error = null;
            if (status != 200) {
                error = reply != null ? reply.optString("error", "HTTP " + status) : "HTTP " + status;
            } else if (reply == null) {
                error = "bad reply";
            } else if (reply.has("error")) {
                error = reply.optString("error");
            }
            info = new p(status, error);
        } catch (Exception e) {
            info = new p(-1, String.valueOf(e));
            reply = null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        finish(completion, info, reply);
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toString("UTF-8");
    }

    private void progress(UploadOptions options, final double value) {
        if (options == null || options.progress == null) {
            return;
        }
        final com.e.a.b.p handler = options.progress;
        main.post(new Runnable() {
            @Override
            public void run() {
                handler.a(value);
            }
        });
    }

    private void finish(final o completion, final p info, final JSONObject reply) {
        main.post(new Runnable() {
            @Override
            public void run() {
                completion.a(info, reply);
            }
        });
    }
}
