/*
 * Renders an off-screen view into a bitmap. prepare inflates the card, setData fills its views and
 * its five-column image grid, and show measures, lays out and draws the card, then gives the
 * bitmap to the listener. Calling setData or show before prepare, or show with no listener set,
 * fails on a null field.
 */
package shareimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.AiShearDialogBean;

import app.adapter.AiImageAdapter;
import util.ImageLoader;

/**
 * Draws the AI handwriting report's share card (avatar, name, score, the written text and the
 * cells' images alone) into a bitmap and hands it to the listener: prepare, setData, then show.
 */
public class ShareImageHelper {

    public interface OnImageReadyListener {
        void onImageReady(Bitmap bitmap);
    }

    private final Activity activity;
    private View card;
    private OnImageReadyListener listener;

    public ShareImageHelper(Activity activity) {
        this.activity = activity;
    }

    public void prepare() {
        // With no parent, the card takes no layout params from a root, so its size comes only from
        // the measuring in show.
        card = LayoutInflater.from(activity).inflate(R.layout.layout_share_image, null, false);
    }

    public void setData(AiShearDialogBean bean) {
        ImageLoader.getInstance().loadImage(bean.getHeadImgPic(), (ImageView) card.findViewById(R.id.iv_head), -1);
        ((TextView) card.findViewById(R.id.tv_niceName)).setText(bean.getUserName());
        ((TextView) card.findViewById(R.id.tv_all_score)).setText(bean.getFs());
        ((TextView) card.findViewById(R.id.tv_content)).setText(bean.getTextContent());
        RecyclerView images = (RecyclerView) card.findViewById(R.id.rv_centent);
        images.setLayoutManager(new GridLayoutManager(activity, 5));
        images.setAdapter(new AiImageAdapter(bean.getContentList()));
    }

    public void setOnImageReadyListener(OnImageReadyListener listener) {
        this.listener = listener;
    }

    /** Lays the card out at the screen's width and draws it. */
    public void show() {
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // The width is exactly the screen's and the height is unspecified, so the card grows to
        // the full height of its content; on a 1080px-wide screen the bitmap is 1080px wide and as
        // tall as everything in it.
        card.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        card.layout(0, 0, card.getMeasuredWidth(), card.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(card.getMeasuredWidth(), card.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // The new ARGB_8888 bitmap takes four bytes per pixel, and the card is drawn into it once,
        // so later changes to the card do not reach this bitmap.
        card.draw(new Canvas(bitmap));
        listener.onImageReady(bitmap);
    }
}
