/*
 * Copies one bundled asset byte for byte into a file of the given name in the app's files folder,
 * overwriting any file already there. It returns the file's absolute path.
 */
package util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetFileUtils {

    /** Copies the asset to the app's external files folder (internal when there is none); returns the file's path. */
    public static String copyAssetToFile(Context context, String assetName, String fileName) {
        File dir = context.getExternalFilesDir(null);
        File file = new File(dir != null ? dir : context.getFilesDir(), fileName);
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // The loop ends when read returns -1 at the end of the stream. Try-with-resources
            // closes both streams even when a read or write fails.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            throw new IllegalStateException("copying asset " + assetName, e);
        }
        return file.getAbsolutePath();
    }
}
