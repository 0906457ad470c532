package util;

import android.graphics.drawable.ColorDrawable;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

/**
 * The app's image loading, over Picasso. Each call takes its context from the target view.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    private static RequestCreator with(ImageView view, String url) {
        return Picasso.with(view.getContext()).load(TextUtils.isEmpty(url) ? null : url);
    }

    public void loadImage(String url, ImageView view) {
        with(view, url).into(view);
    }

    /** A placeholder of 0 or less shows none. */
    public void loadImage(String url, ImageView view, int placeholder) {
        RequestCreator request = with(view, url);
        if (placeholder > 0) {
            request.placeholder(placeholder);
        }
        request.into(view);
    }

    /** Scaled and cropped to width x height (as loaded when either is 0, e.g. a view not laid out yet). */
    public void loadImage(String url, ImageView view, int width, int height) {
        RequestCreator request = with(view, url);
        if (width > 0 && height > 0) {
            request.resize(width, height).centerCrop();
        }
        request.into(view);
    }

    /** Scaled to the width, keeping the image's proportions. */
    public void loadImageWithWidth(String url, ImageView view, int width) {
        with(view, url).resize(width, 0).into(view);
    }

    public void loadLocalImage(String path, ImageView view) {
        Picasso.with(view.getContext()).load(new File(path)).into(view);
    }

    public void loadResource(int resId, ImageView view) {
        Picasso.with(view.getContext()).load(resId).into(view);
    }

    /** A resource image, with the colour shown until it is ready. */
    public void loadWithColor(int resId, ImageView view, int color) {
        Picasso.with(view.getContext()).load(resId).placeholder(new ColorDrawable(color)).into(view);
    }

    /** The largest texture side the GPU takes, from EGL14; 0 when it can't be read. */
    public int getMaxTextureSize() {
        try {
            EGLDisplay display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            int[] version = new int[2];
            EGL14.eglInitialize(display, version, 0, version, 1);
            int[] count = new int[1];
            EGL14.eglGetConfigs(display, null, 0, 0, count, 0);
            EGLConfig[] configs = new EGLConfig[count[0]];
            EGL14.eglGetConfigs(display, configs, 0, count[0], count, 0);
            int max = 0;
            int[] size = new int[1];
            for (EGLConfig config : configs) {
                EGL14.eglGetConfigAttrib(display, config, EGL14.EGL_MAX_PBUFFER_WIDTH, size, 0);
                max = Math.max(max, size[0]);
            }
            EGL14.eglTerminate(display);
            return max;
        } catch (Throwable e) {
            return 0;
        }
    }

    /** The same through EGL10, for systems before API 21. */
    public int getMaxTextureSizeLegacy() {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            javax.microedition.khronos.egl.EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            egl.eglInitialize(display, new int[2]);
            int[] count = new int[1];
            egl.eglGetConfigs(display, null, 0, count);
            javax.microedition.khronos.egl.EGLConfig[] configs = new javax.microedition.khronos.egl.EGLConfig[count[0]];
            egl.eglGetConfigs(display, configs, count[0], count);
            int max = 0;
            int[] size = new int[1];
            for (javax.microedition.khronos.egl.EGLConfig config : configs) {
                egl.eglGetConfigAttrib(display, config, EGL10.EGL_MAX_PBUFFER_WIDTH, size);
                max = Math.max(max, size[0]);
            }
            egl.eglTerminate(display);
            return max;
        } catch (Throwable e) {
            return 0;
        }
    }
}
