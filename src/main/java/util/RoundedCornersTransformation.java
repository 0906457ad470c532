package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners of a loaded image; the radii are in dp: top left, top right, bottom left,
 * bottom right.
 */
public class RoundedCornersTransformation implements Transformation {
    private final float[] radii;
    private final String key;

    public RoundedCornersTransformation(Context context, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        float d = context.getResources().getDisplayMetrics().density;
        radii = new float[]{topLeft * d, topLeft * d, topRight * d, topRight * d,
                bottomRight * d, bottomRight * d, bottomLeft * d, bottomLeft * d};
        key = "rounded(" + topLeft + "," + topRight + "," + bottomLeft + "," + bottomRight + ")";
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radii, Path.Direction.CW);
        new Canvas(out).drawPath(path, paint);
        source.recycle();
        return out;
    }

    @Override
    public String key() {
        return key;
    }
}
