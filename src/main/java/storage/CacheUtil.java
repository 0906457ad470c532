/*
 * Adds up and deletes the contents of the app's internal and external cache folders, with size and
 * clear recursing through subfolders.
 */
package storage;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache folders (internal and external): their size and clearing them.
 */
public class CacheUtil {

    public static String getTotalCacheSize(Context context) throws Exception {
        return formatSize(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    /** Bytes as B, KB, MB, GB or TB, with two decimals above bytes. */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes / 1024.0;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit is TB: 1536 bytes gives
        // "1.50KB" and 5242880 gives "5.00MB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        // A plain file keeps its own length; for a folder, listFiles is non-null and the sum of
        // its children replaces that length.
        long total = file.length();
        File[] children = file.listFiles();
        if (children != null) {
            total = 0;
            for (File child : children) {
                total += size(child);
            }
        }
        return total;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            clear(child);
            // Children are emptied first because File.delete removes only empty folders; the cache
            // folders themselves are kept.
            child.delete();
        }
    }
}
