/*
 * Unlike the platform's media provider, which keeps a persistent index that its scanner updates,
 * this stub rebuilds an in-memory table from external storage on every video query. It accepts
 * only URIs that have a video segment and ignores every insert, delete and update.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

/**
 * Stand-in for the device's media store (the provider behind android.provider.MediaStore, authority
 * "media"), which Robolectric lacks. It answers MediaStore.Video queries (projection, selection with
 * arguments, sort order) over the video files under external storage, as the store would after a
 * scan: path, name, title, size, mime type, and date_added taken from the file's last change, in
 * seconds. Duration and resolution it cannot read, so they are null, as for a file the store could
 * not parse. Register it for "media" (Robolectric.setupContentProvider or
 * ShadowContentResolver.registerProviderInternal); writes change nothing.
 */
public class MediaProvider extends ContentProvider {
    private final File root = Environment.getExternalStorageDirectory();
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " date_added INTEGER, duration INTEGER, resolution TEXT, _size INTEGER, mime_type TEXT)");
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        if (!uri.getPathSegments().contains("video")) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        db.delete("video", null, null);
        scan(root);
        Cursor cursor = db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
        cursor.getCount(); // reads the rows now, before a later query scans again
        return cursor;
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String mime = file.isFile() && dot > 0 ? mimeType(name.substring(dot + 1).toLowerCase(Locale.ROOT)) : null;
            if (file.isDirectory()) {
                scan(file);
            } else if (mime != null) {
                ContentValues row = new ContentValues();
                row.put("_data", file.getAbsolutePath());
                row.put("_display_name", name);
                row.put("title", name.substring(0, dot));
                row.put("date_added", file.lastModified() / 1000);
                row.put("_size", file.length());
                row.put("mime_type", mime);
                db.insert("video", null, row);
            }
        }
    }

    private static String mimeType(String extension) {
        switch (extension) {
            case "mp4":
            case "m4v":
                return "video/mp4";
            case "3gp":
                return "video/3gpp";
            case "mkv":
                return "video/x-matroska";
            case "webm":
                return "video/webm";
            case "avi":
                return "video/x-msvideo";
            case "mov":
                return "video/quicktime";
            default:
                return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        // Returns the same directory type for every URI, where the platform tells single items
        // from directories.
        return "vnd.android.cursor.dir/video";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
