package app.adapter;

import android.widget.ImageView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.MyWorksBean;

import java.util.List;

import util.RoundedCornersTransformation;

/**
 * 我的作品列表适配器
 */
public class MyWorksAdapter extends n2.a_2<MyWorksBean.DataBean, n2.b_2> {

    public MyWorksAdapter(List<MyWorksBean.DataBean> data) {
        super(R.layout.item_my_works, data);
    }

    @Override
    public void a(n2.b_2 holder, MyWorksBean.DataBean item) {
        // The cover is loaded with corner rounding of 10, 10, 0 and 0 as given to
        // RoundedCornersTransformation.
        ImageView coverView = (ImageView) holder.getView(R.id.iv_my_work_item_cover);
        //圆角加载
        g1.a_2 builder = g1.e_2.b(holder.itemView.getContext())
                .a(item.getPic_url());
        builder.a(new v1.d_2[]{new RoundedCornersTransformation(holder.itemView.getContext(), 10.0F, 10.0F, 0.0F, 0.0F)});
        builder.a_9(m1.b_2.RESULT);
        builder.a(coverView);
        // Points and creation time are shown as the bean returns them.
        holder.a(R.id.tv_my_work_item_point, item.getAi_points());
        holder.a(R.id.tv_my_work_item_time,item.getCreate_time());
        holder.a(R.id.cb_my_work_item_select);
    }
}
