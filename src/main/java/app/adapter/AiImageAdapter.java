package app.adapter;

import android.widget.ImageView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.AiDetialsBean;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import quickadapter.ItemBindingAdapter;
import quickadapter.ItemBindingHolder;
import util.RoundedCornersTransformation;

import java.util.List;

/**
 * Image-only list. The images load the same way as in AiSelectAdapter, with no selection
 * background.
 */
public class AiImageAdapter extends ItemBindingAdapter<AiDetialsBean.DataBean.SinglesBean.AABean, ItemBindingHolder> {
    public AiImageAdapter(List<AiDetialsBean.DataBean.SinglesBean.AABean> data) {
        super(R.layout.item_singleimage, data);
    }

    @Override
    public void convert(ItemBindingHolder holder, AiDetialsBean.DataBean.SinglesBean.AABean aa) {

        ImageView imageView = (ImageView) holder.getView(R.id.image);
        // Each bind starts a new load of getMerge into the image view.
        RequestCreator builder = Picasso.with(holder.itemView.getContext()).load(aa.getMerge());
        builder.transform(new RoundedCornersTransformation(holder.itemView.getContext(), 10.0F, 10.0F, 0F, 0F));
        builder.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
        builder.into(imageView);
    }
}
