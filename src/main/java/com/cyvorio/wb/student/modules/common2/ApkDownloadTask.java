/*
 * AsyncTask that streams the APK from params[0] into the file at params[1] on the background
 * thread, passing progress through UploadProgressRelay to updateProgress. Back on the main thread,
 * it reports failure or success to the callback. On success it also starts the package installer
 * for the saved file.
 */
package com.cyvorio.wb.student.modules.common2;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.solsabex.framework.utils.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK (params: url, local path), reports progress to the callback, then opens
 * the installer.
 */
public final class ApkDownloadTask extends AsyncTask<String, Integer, Boolean> {
    private ProgressCallback callback;
    private File apkFile;

    public void setCallback(ProgressCallback callback) {
        this.callback = callback;
    }

    /**
     * Exposes the protected publishProgress to classes in this package, such as the relay built in
     * doInBackground.
     */
    void updateProgress(Integer... values) {
        publishProgress(values);
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // apkFile is set here and read in onPostExecute, which AsyncTask runs after this method
        // returns.
        apkFile = new File(params[1]);
        UploadProgressRelay relay = new UploadProgressRelay(this);
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // Any status other than 200 fails before the file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // getContentLength is -1 when the server gives no length, and then no progress is
            // reported.
            long total = connection.getContentLength();
            in = connection.getInputStream();
            out = new FileOutputStream(apkFile);
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            // Cancellation is checked after each read of up to 8 KB, so a cancel stops the copy
            // between chunks.
            while ((n = in.read(buffer)) != -1 && !isCancelled()) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    // Progress is a fraction, so 4 MB done of 8 MB passes 0.5.
                    relay.onProgress((float) done / total);
                }
            }
            // A cancelled task returns false; AsyncTask then calls onCancelled instead of
            // onPostExecute.
            return !isCancelled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception e) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // Runs on the main thread, and only the first published value goes to the callback.
        if (callback != null && values.length > 0) {
            callback.onProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (!ok) {
            // Removes a partial or missing download so that no broken file stays at the path.
            apkFile.delete();
            if (callback != null) {
                callback.onFailure();
            }
            return;
        }
        if (callback != null) {
            callback.onComplete();
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            // Needed because the installer is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApp.getAppContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
