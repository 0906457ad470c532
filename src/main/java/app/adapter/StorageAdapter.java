/*
 * Lists storage volumes with their name, total and available size, a usage bar, and a check mark
 * on the volume whose path equals selectedPath. setSelectedPath swaps the selection and redraws
 * only when the path differs. getView reuses recycled rows through a tag-held ViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.StorageBean;

import storage.CacheUtil;

import java.util.List;

public class StorageAdapter extends ArrayAdapter<StorageBean> {

    public String selectedPath = "none";

    public StorageAdapter(Context context, List<StorageBean> data, String selectedPath) {
        // ArrayAdapter gets resource 0 because getView inflates item_storage_list itself.
        super(context, 0, data);
        this.selectedPath = selectedPath;
    }


    public void setSelectedPath(String path) {
        if (!selectedPath.equals(path)) {
            this.selectedPath = path;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_storage_list, null);
            holder.nameView = (TextView) view.findViewById(R.id.text1);
            holder.totalView = (TextView) view.findViewById(R.id.total_view);
            holder.availableView = (TextView) view.findViewById(R.id.available_view);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            holder.checkIcon = (ImageView) view.findViewById(R.id.check_icon);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        StorageBean storage = getItem(position);
        holder.nameView.setText(storage.getStorageName());
        // The labels read "total capacity" and "available capacity", with byte counts turned into
        // readable text by CacheUtil.formatSize.
        holder.totalView.setText("总容量：" + CacheUtil.formatSize(storage.getTotalSize()));
        holder.availableView.setText("可用容量：" + CacheUtil.formatSize(storage.getAvaSize()));
        // Matching is by path string equality. Rows whose path equals selectedPath get the
        // selected icon, and every other row is reset to the unselected one, so recycled rows are
        // always corrected.
        if (selectedPath.equals(storage.getStoragePath())) {
            holder.checkIcon.setImageResource(R.drawable.icon_selected);
        } else {
            holder.checkIcon.setImageResource(R.drawable.icon_unselected);
        }

        // The bar's max is the total capacity and its progress the used space, both in whole
        // MiB. Example: 64 GiB total with 16 GiB free gives max 65536 and progress 49152.
        long totalMiB = storage.getTotalSize() / (1024 * 1024);
        long usedMiB = totalMiB - storage.getAvaSize() / (1024 * 1024);
        // Dividing into MiB before the int casts keeps values small, for example a 1 TiB volume
        // becomes 1048576.
        holder.progressBar.setMax((int) totalMiB);
        holder.progressBar.setProgress((int) usedMiB);

        return view;
    }

    public class ViewHolder {
        public TextView nameView;
        public TextView totalView;
        public TextView availableView;
        public ProgressBar progressBar;
        public ImageView checkIcon;
    }
}
