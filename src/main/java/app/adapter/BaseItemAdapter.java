package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

import util.ImageLoader;

/**
 * Base of the list adapters. The data is one list, which the subclasses read as list, items or
 * dataList; setData and setItems replace it and refresh the list, addData appends to it.
 */
public abstract class BaseItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Context context;
    public Context mContext;
    public LayoutInflater inflater;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public List<T> list;
    public List<T> items;
    public List<T> dataList;

    public BaseItemAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseItemAdapter(Context context, List<T> list) {
        this.context = mContext = context;
        inflater = LayoutInflater.from(context);
        this.list = items = dataList = list;
    }

    public List<T> getData() {
        return list;
    }

    public void setData(List<T> data) {
        list = items = dataList = data;
        notifyDataSetChanged();
    }

    public void setItems(List<T> data) {
        setData(data);
    }

    public void addData(List<T> data) {
        list.addAll(data);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
