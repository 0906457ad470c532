/*
 * Keeps one row per video id in an SQLite table: add inserts it with done at 0, setDownloaded sets
 * done to 1, and the lookups read rows back through query, which builds VideoDownloadInfo objects.
 * isAdded and getDownloadInfo only test whether a row exists, while isDownloaded also needs done
 * to be set.
 */
package download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirorix.ybsflz.bean.VideoDownloadInfo;

import java.util.ArrayList;
import java.util.List;

/** The videos added for download, by Polyv vid, and whether each has finished. */
public class DownloadDatabase extends SQLiteOpenHelper {

    public DownloadDatabase(Context context) {
        super(context, "downloadlist.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // vid is the primary key, so a video can appear only once; done defaults to 0, so a new
        // row counts as not downloaded.
        db.execSQL("CREATE TABLE download (vid TEXT PRIMARY KEY, title TEXT, bitrate INTEGER, done INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void add(VideoDownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("vid", info.getVid());
        values.put("title", info.getTitle());
        values.put("bitrate", info.getBitrate());
        // CONFLICT_IGNORE makes a second add of the same vid do nothing, so the first title,
        // bitrate and done flag are kept.
        getWritableDatabase().insertWithOnConflict("download", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void setDownloaded(String vid) {
        ContentValues values = new ContentValues();
        values.put("done", 1);
        // An unknown vid matches no row, so nothing is written.
        getWritableDatabase().update("download", values, "vid = ?", new String[]{vid});
    }

    public boolean isAdded(String vid) {
        return getDownloadInfo(vid) != null;
    }

    public boolean isDownloaded(String vid) {
        Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM download WHERE vid = ? AND done = 1", new String[]{vid});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    public VideoDownloadInfo getDownloadInfo(String vid) {
        List<VideoDownloadInfo> l = query("WHERE vid = ?", vid);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Every added video, the last added first. */
    public List<VideoDownloadInfo> getAll() {
        // rowid grows with each insert, so descending order puts the newest first; an ignored
        // re-add keeps its old place.
        return query("ORDER BY rowid DESC");
    }

    private List<VideoDownloadInfo> query(String where, String... args) {
        List<VideoDownloadInfo> out = new ArrayList<>();
        // The column order vid, bitrate, title matches the constructor's arguments, which are read
        // by index below.
        Cursor c = getReadableDatabase().rawQuery("SELECT vid, bitrate, title FROM download " + where, args);
        try {
            while (c.moveToNext()) {
                out.add(new VideoDownloadInfo(c.getString(0), c.getInt(1), c.getString(2)));
            }
        } finally {
            c.close();
        }
        return out;
    }
}
