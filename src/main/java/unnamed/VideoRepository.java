/*
 * Moves videos between the device's MediaStore and Video models, using the Context given at
 * construction. getVideos builds models with formatted date, duration and size. saveVideos writes
 * titles and display names back, one row per id. processVideos asks the media scanner to read the
 * files again.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import com.belberio.snackvideoplayer.models.Video;

import java.util.ArrayList;
import java.util.List;

/** The videos of the device's media store. */
public class VideoRepository {
    public final Context context;
    /** The media store columns the lists read. */
    public final String[] projection = {"_id", "_data", "_display_name", "title", "date_added", "duration",
            "resolution", "_size", "mime_type"};

    public VideoRepository(Context context) {
        this.context = context;
    }

    /** Every video of the store, newest first. */
    public List<Video> getVideos() {
        List<Video> videos = new ArrayList<>();
        // Passing no selection returns every external video row, and ordering by date_added
        // descending puts the newest video first.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, "date_added DESC");
        // query may return null; the caller then gets an empty list instead of an exception.
        if (cursor == null) {
            return videos;
        }
        try {
            while (cursor.moveToNext()) {
                Video video = new Video();
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent;
                // every column read here is listed in projection.
                video.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                video.setDisplayName(cursor.getString(cursor.getColumnIndexOrThrow("_display_name")));
                video.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                // date_added is stored in seconds while the formatter takes milliseconds, so 60 s
                // becomes 60,000 ms.
                video.setDateAdded(FormatUtils.formatDate(cursor.getLong(cursor.getColumnIndexOrThrow("date_added")) * 1000L));
                video.setDuration(FormatUtils.formatDuration(cursor.getString(cursor.getColumnIndexOrThrow("duration"))));
                video.setResolution(cursor.getString(cursor.getColumnIndexOrThrow("resolution")));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                video.setSize(size);
                video.setSizeText(FormatUtils.formatSize(size, false));
                video.setPath(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                video.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow("mime_type")));
                videos.add(video);
            }
        } finally {
            // Closing in finally releases the cursor even when a getter throws partway through.
            cursor.close();
        }
        return videos;
    }

    /** Has the media scanner read the videos' files again, so that the store follows them. */
    public void processVideos(List<Video> videos) {
        String[] paths = new String[videos.size()];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = videos.get(i).getPath();
        }
        // scanFile runs asynchronously. Null MIME types let the scanner infer each type, and a
        // null callback means no caller learns when scanning ends.
        MediaScannerConnection.scanFile(context, paths, null, null);
    }

    /** Writes each video's title and display name back to its row of the store. */
    public void saveVideos(List<Video> videos) {
        for (Video video : videos) {
            ContentValues values = new ContentValues();
            values.put("title", video.getTitle());
            values.put("_display_name", video.getDisplayName());
            // Each video costs one update call; an id that no longer exists matches zero rows and
            // is passed over without error.
            context.getContentResolver().update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, "_id = ?",
                    new String[]{String.valueOf(video.getId())});
        }
    }
}
