/*
 * Each model in the list is checked against a file of its name in the external cache folder and a
 * version stored in the "max_models" preferences. On the network pool, missing or stale models are
 * downloaded one after another. Each is then reported through done(), which hops to the main
 * thread. The listener hears of the models in list order.
 */
package com.garvorix.max_library.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvorix.max_library.bean.ModelDataBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Keeps the models of the list in the external cache folder under their names: a model whose
 * stored version matches is used as it is, any other is downloaded. The listener hears of each
 * model on the main thread, with its path, or with null when it could not be had.
 */
public class ModelDownLoadHelper {
    private static final String TAG = "ModelDownLoadHelper";
    private final ModelStateListener listener;
    private final Context context;

    public ModelDownLoadHelper(ModelStateListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void handlerModelVersion(final List<ModelDataBean> models) {
        if (context == null || models == null) {
            return;
        }
        // Folder and preferences are fetched on the caller's thread before the work moves to the
        // pool.
        final File folder = context.getExternalCacheDir();
        final SharedPreferences versions = context.getSharedPreferences("max_models", Context.MODE_PRIVATE);
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                for (ModelDataBean model : models) {
                    File file = new File(folder, model.getName());
                    // Code and name form the key; code "ocr" and name "a.bin" give "ocr/a.bin".
                    String key = model.getCode() + "/" + model.getName();
                    // A first run finds no stored version (null), so the model is downloaded.
                    if (!file.isFile() || !model.getVersion().equals(versions.getString(key, null))) {
                        try {
                            download(model.getUrl(), file);
                            // The version is stored only after the file is in place, so a failed
                            // download is tried again next time.
                            versions.edit().putString(key, model.getVersion()).apply();
                        } catch (IOException e) {
                            LogUtil.e(TAG, "model " + model.getName() + " not downloaded: " + e);
                            // Nulling the file makes done() report a null path for this model.
                            file = null;
                        }
                    }
                    done(file == null ? null : file.getAbsolutePath(), model.getCode());
                }
            }
        });
    }

    private void download(String url, File file) throws IOException {
        // Goes through toServer, so a server set in HttpClientUtils applies here as well.
        HttpURLConnection conn = (HttpURLConnection) new URL(HttpClientUtils.toServer(url)).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(60000);
        // Any answer other than 200 fails the model.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + conn.getResponseCode());
        }
        // The download goes to a ".part" sibling and is then renamed, so a half-written file never
        // sits under the model's name.
        File part = new File(file.getPath() + ".part");
        InputStream in = conn.getInputStream();
        FileOutputStream out = new FileOutputStream(part);
        out.write(HttpURLBuild.readAll(in));
        out.close();
        conn.disconnect();
        if (!part.renameTo(file)) {
            throw new IOException("cannot write " + file);
        }
    }

    private void done(final String path, final String code) {
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread, once per model.
                listener.modelIsDone(path, code);
            }
        });
    }

    public interface ModelStateListener {
        void modelIsDone(String path, String code);
    }
}
