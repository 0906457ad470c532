/*
 * Chained setters fill the header, parameter and file maps, then build() runs one POST on the
 * network pool of AppExecutors and passes the outcome to answer(), which moves it to the main
 * thread. The volatile cancelled flag and connection are shared between the caller's thread and
 * the worker. cancel() sets the flag and disconnects whatever connection the worker has opened,
 * and answer() checks the flag before and after the hop. The worker reads the maps only when it
 * runs, so every setter belongs before build().
 */
package com.garvorix.max_library.util;

import android.net.Uri;

import com.garvorix.max_library.base.GarvoRixMax;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request of HttpClientUtils. Files make it multipart/form-data, raw data is sent as the
 * body as it is, else the parameters go url-encoded. A cancelled request calls back nothing.
 */
public class HttpURLBuild {
    private static final String TAG = "HttpURLBuild";
    /**
     * Already passed through HttpClientUtils.toServer when the builder comes from post().
     */
    private final String url;
    /**
     * LinkedHashMap keeps insertion order, so headers, form fields and parts go out in the order
     * they were added. A repeated key replaces the value but keeps its first place.
     */
    private final Map<String, String> heads = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Values are File or Uri; writeBody tells them apart with instanceof.
     */
    private final Map<String, Object> files = new LinkedHashMap<>();
    /**
     * When set, it wins over files and parameters, which are then not sent at all.
     */
    private String rawData;
    private HttpClientUtils.OnRequestCallBack callBack;
    /**
     * Volatile because the worker writes connection and cancel() reads both from another thread.
     */
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    HttpURLBuild(String url) {
        this.url = url;
    }

    public HttpURLBuild setHead(String key, String value) {
        heads.put(key, value);
        return this;
    }

    public HttpURLBuild addParameter(String key, String value) {
        // Null becomes an empty string, so the url-encoded and multipart writers never get null.
        params.put(key, value == null ? "" : value);
        return this;
    }

    public HttpURLBuild addParameter(Map<String, ?> values) {
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            // String.valueOf turns a null value into the text "null", not an empty string.
            addParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return this;
    }

    public HttpURLBuild addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    public HttpURLBuild addFile(String key, Uri uri) {
        files.put(key, uri);
        return this;
    }

    public HttpURLBuild addRawData(String data) {
        rawData = data;
        return this;
    }

    public HttpURLBuild setCallBack(HttpClientUtils.OnRequestCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /** Sends the request. */
    public HttpURLBuild build() {
        AppExecutors.getInstance().networkIO().execute(new Runnable() {
            @Override
            public void run() {
                String error;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    // Published before any I/O so that cancel() can disconnect a request that is
                    // still in flight.
                    connection = conn;
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    // A timeout surfaces as an IOException and reaches onError as its toString().
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    // Headers are set before writeBody, so its Content-Type check sees them. The
                    // multipart branch overrides any Content-Type the caller gave.
                    for (Map.Entry<String, String> head : heads.entrySet()) {
                        conn.setRequestProperty(head.getKey(), head.getValue());
                    }
                    writeBody(conn);
                    int code = conn.getResponseCode();
                    // Codes of 400 and up are read from the error stream, which may be null, hence
                    // the empty body.
                    InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                    String body = in == null ? "" : new String(readAll(in), "UTF-8");
                    conn.disconnect();
                    // Only 2xx succeeds; a 404 with body "x" gives the error text "404 x".
                    if (code >= 200 && code < 300) {
                        answer(true, body);
                        return;
                    }
                    error = code + " " + body;
                } catch (IOException e) {
                    error = e.toString();
                }
                // Logged even for a cancelled request, whose callback stays silent.
                LogUtil.e(TAG, url + " failed: " + error);
                answer(false, error);
            }
        });
        return this;
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    private void answer(final boolean success, final String text) {
        // Skips the main-thread hop when already cancelled or when nobody listens.
        if (cancelled || callBack == null) {
            return;
        }
        AppExecutors.getInstance().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                // Covers a cancel() that comes after the post but before this runs.
                if (cancelled) {
                    return;
                }
                if (success) {
                    callBack.onSuccess(text);
                } else {
                    callBack.onError(text);
                }
            }
        });
    }

    private void writeBody(HttpURLConnection conn) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (rawData != null) {
            body.write(rawData.getBytes("UTF-8"));
        } else if (!files.isEmpty()) {
            // The boundary is made from the current time.
            String boundary = "----max" + System.currentTimeMillis();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            for (Map.Entry<String, String> param : params.entrySet()) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
            }
            for (Map.Entry<String, Object> file : files.entrySet()) {
                Object source = file.getValue();
                String name = source instanceof File ? ((File) source).getName() : ((Uri) source).getLastPathSegment();
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                        + "\"; filename=\"" + name + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
                // Each file is read whole into memory before anything is sent.
                body.write(readAll(source instanceof File ? new FileInputStream((File) source)
                        : GarvoRixMax.application.getContentResolver().openInputStream((Uri) source)));
                body.write("\r\n".getBytes("UTF-8"));
            }
            body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        } else {
            // Checked against the exact key "Content-Type" as the caller spelled it in setHead.
            if (!heads.containsKey("Content-Type")) {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            }
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Pairs are joined with '&' and no leading one; a=1 and b="x y" give "a=1&b=x+y".
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            body.write(form.toString().getBytes("UTF-8"));
        }
        // The fully buffered body is written in one go.
        OutputStream out = conn.getOutputStream();
        body.writeTo(out);
        out.close();
    }

    /**
     * Reads until the stream ends, closes it, and returns the bytes. ModelDownLoadHelper uses it
     * too.
     */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
