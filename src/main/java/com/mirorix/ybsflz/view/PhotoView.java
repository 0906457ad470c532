/*
 * A plain ImageView subclass that adds no behaviour; its two constructors allow creation from code
 * or XML.
 */
package com.mirorix.ybsflz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** One photo of the photo pager. */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
