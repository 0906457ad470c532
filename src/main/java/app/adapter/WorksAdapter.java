package app.adapter;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.MyWorksFragmentBean;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 作品广场列表适配器: a work's praise count, and its praise icon (selected once praised), whose
 * clicks go to the fragment's child-click listener.
 */
public class WorksAdapter extends BaseQuickAdapter<MyWorksFragmentBean, BaseViewHolder> {

    public WorksAdapter(ArrayList<MyWorksFragmentBean> data) {
        super(R.layout.item_works_square, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MyWorksFragmentBean item) {
        holder.setText(R.id.tv_brushitem_dianzan, item.getPraise_amount());
        holder.getView(R.id.iv_brushitem_dianzan).setSelected("1".equals(item.getIs_praised()));
        holder.addOnClickListener(R.id.iv_brushitem_dianzan);
    }
}
