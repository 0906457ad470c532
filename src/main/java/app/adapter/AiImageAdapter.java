/*
 * Binds each AABean to a single-image row by loading the URL from getMerge into the row's image
 * view with Picasso, after a rounded-corner transform.
 */
package app.adapter;

import android.widget.ImageView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.AiDetialsBean;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import util.RoundedCornersTransformation;

import java.util.List;

public class AiImageAdapter extends BaseQuickAdapter<AiDetialsBean.DataBean.SinglesBean.AABean, BaseViewHolder> {
    public AiImageAdapter(List<AiDetialsBean.DataBean.SinglesBean.AABean> data) {
        super(R.layout.item_singleimage, data);
    }

    @Override
    public void convert(BaseViewHolder holder, AiDetialsBean.DataBean.SinglesBean.AABean aa) {

        ImageView imageView = (ImageView) holder.getView(R.id.image);
        RequestCreator builder = Picasso.with(holder.itemView.getContext()).load(aa.getMerge());
        builder.transform(new RoundedCornersTransformation(holder.itemView.getContext(), 10.0F, 10.0F, 0F, 0F));
        // NO_CACHE skips the cache lookup and NO_STORE keeps the response out of the cache, so
        // every bind fetches the image from the network again.
        builder.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
        builder.into(imageView);
    }
}
