package com.mirorix.ybsflz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mirorix.ybsflz.bean.LongImageInfoBean;

import java.util.List;

/** The slices of a package's long description picture, one full-width image per row at its display height. */
public class PackageImgListAdapter extends BaseAdapter {
    private final Context context;
    private List<LongImageInfoBean> images;

    public PackageImgListAdapter(Context context, List<LongImageInfoBean> images) {
        this.context = context;
        this.images = images;
    }

    public void setData(List<LongImageInfoBean> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    /** Frees the slices' bitmaps; called when the screen goes away. */
    public void release() {
        for (LongImageInfoBean image : images) {
            image.getBitmap().recycle();
        }
        images.clear();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView != null ? (ImageView) convertView : new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, images.get(position).getImageHeight()));
        // A picture too tall for one texture is drawn in software.
        view.setLayerType(images.get(position).isCloseHardware() ? View.LAYER_TYPE_SOFTWARE : View.LAYER_TYPE_NONE, null);
        view.setImageBitmap(images.get(position).getBitmap());
        return view;
    }
}
