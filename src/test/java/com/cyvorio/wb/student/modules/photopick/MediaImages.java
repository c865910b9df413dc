/*
 * Content provider for tests that stands in for MediaStore's images table: an in-memory SQLite
 * table under the "media" authority. install registers it, and add writes a real PNG file and
 * inserts its row through the content resolver. Each insert notifies observers of the uri, and
 * query registers its cursor for that uri. Open cursors are thus told when a later add lands.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;

/** The device's image store for tests: MediaStore's images table on SQLite, with real image files. */
public class MediaImages extends ContentProvider {
    /**
     * Created in onCreate, so no query or insert may run before the provider is registered.
     */
    private SQLiteDatabase db;

    public static void install() {
        // Every query and insert on a media uri with this authority, whatever its path, lands in
        // the same images table.
        Robolectric.setupContentProvider(MediaImages.class, "media");
    }

    /** Writes a small 80x40 PNG under the bucket folder and inserts its row; returns the file path. */
    public static String add(Context c, String bucket, String name, long time) throws Exception {
        // Files are grouped into a folder named after the bucket, matching the bucket_display_name
        // stored in the row.
        File dir = new File(c.getCacheDir(), bucket);
        dir.mkdirs();
        File f = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ContentValues v = new ContentValues();
        v.put("_data", f.getPath());
        v.put("bucket_display_name", bucket);
        // date_added is stored as given. add leaves mime_type and _size empty, so they read back
        // as null.
        v.put("date_added", time);
        // Inserting through the resolver, not the database directly, runs insert below and so
        // fires its change notification.
        c.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return f.getPath();
    }

    @Override public boolean onCreate() {
        // SQLiteDatabase.create(null) opens an in-memory database, so rows last only as long as
        // this provider instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images(_id INTEGER PRIMARY KEY, _data TEXT, bucket_display_name TEXT, date_added INTEGER, mime_type TEXT, _size INTEGER)");
        return true;
    }

    @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The uri is not used to choose rows; projection, selection, arguments and sort order go
        // straight to SQLite.
        Cursor c = db.query("images", projection, selection, args, null, null, order);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the given uri. If SQLite's insert fails it returns -1,
        // which is appended as is.
        Uri row = ContentUris.withAppendedId(uri, db.insert("images", null, values));
        // Notifies observers of the uri, such as cursors set up by query.
        getContext().getContentResolver().notifyChange(uri, null);
        return row;
    }

    @Override public int delete(Uri uri, String selection, String[] args) { return db.delete("images", selection, args); }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return db.update("images", values, selection, args); }
    @Override public String getType(Uri uri) { return "image/png"; }
}
