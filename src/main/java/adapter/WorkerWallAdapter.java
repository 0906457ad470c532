/*
 * Shows each honoured work as one row, labelled 作品 with its id.
 */
package adapter;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.WorkerWallBean;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/** 作品表彰墙列表适配器: one row per honoured work. */
public class WorkerWallAdapter extends BaseQuickAdapter<WorkerWallBean, BaseViewHolder> {

    public WorkerWallAdapter(ArrayList<WorkerWallBean> data) {
        // Rows use the item_work_wall layout, and the given list serves as the adapter's data.
        super(R.layout.item_work_wall, data);
    }

    @Override
    public void convert(BaseViewHolder holder, WorkerWallBean item) {
        // An item whose id is 12 shows as 作品 12.
        holder.setText(R.id.tv_work_wall_id, "作品 " + item.getId());
    }
}
