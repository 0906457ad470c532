package com.mirorix.ybsflz.baseclass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Reads the screens' bitmaps from resources. */
public class BitmapUtils {
    public Bitmap readBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
