/*
 * Binds the user's works list with BaseQuickAdapter. For each item it loads the cover from its
 * picture URL through Picasso with a rounded-corner transform, fills in the points and creation
 * time, and registers the delete icon as a child click target.
 */
package app.adapter;

import android.widget.ImageView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.MyWorksBean;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import util.RoundedCornersTransformation;

/**
 * 我的作品列表适配器
 */
public class MyWorksAdapter extends BaseQuickAdapter<MyWorksBean.DataBean, BaseViewHolder> {

    public MyWorksAdapter(List<MyWorksBean.DataBean> data) {
        super(R.layout.item_my_works, data);
    }

    @Override
    public void convert(BaseViewHolder holder, MyWorksBean.DataBean item) {
        ImageView coverView = (ImageView) holder.getView(R.id.iv_my_work_item_cover);
        //圆角加载
        RequestCreator builder = Picasso.with(holder.itemView.getContext())
                .load(item.getPic_url());
        // The transform is added to the request before into(), so it applies to this load.
        builder.transform(new RoundedCornersTransformation(holder.itemView.getContext(), 10.0F, 10.0F, 0.0F, 0.0F));
        builder.into(coverView);
        // Points and time are shown exactly as the bean's strings, without formatting.
        holder.setText(R.id.tv_my_work_item_point, item.getAi_points());
        holder.setText(R.id.tv_my_work_item_time,item.getCreate_time());
        // The child click is registered on iv_delect, the view MyWorksActivity handles for delete.
        holder.addOnClickListener(R.id.iv_delect);
    }
}
