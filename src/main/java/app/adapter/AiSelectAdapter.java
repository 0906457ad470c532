/*
 * Renders selectable image tiles. Each row's frame gets a checked or plain background from the
 * bean's isIsselect flag, then the image from getMerge is loaded with rounded corners. Selection
 * is held in the beans, so changing a choice means updating the flag and refreshing the adapter.
 */
package app.adapter;

import android.widget.FrameLayout;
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

public class AiSelectAdapter extends BaseQuickAdapter<AiDetialsBean.DataBean.SinglesBean.AABean, BaseViewHolder> {

    public AiSelectAdapter(List<AiDetialsBean.DataBean.SinglesBean.AABean> data) {
        super(R.layout.item_aiselect, data);
    }

    @Override
    public void convert(BaseViewHolder holder, AiDetialsBean.DataBean.SinglesBean.AABean aa) {
        FrameLayout llz=(FrameLayout) holder.getView(R.id.ll);
        // Both branches set a background, so a recycled row never keeps the previous bean's
        // checked look.
        if (aa.isIsselect()) {
            llz.setBackgroundResource(R.drawable.yellow_checkbg);
        } else {
            llz.setBackgroundResource(R.drawable.yellow_bg);
        }

        ImageView imageView = (ImageView) holder.getView(R.id.image);
        // Loads getMerge into the image with rounded corners, bypassing the disk cache.
        RequestCreator builder = Picasso.with(holder.itemView.getContext()).load(aa.getMerge());
        builder.transform(new RoundedCornersTransformation(holder.itemView.getContext(), 10.0F, 10.0F, 0F, 0F));
        builder.networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
        builder.into(imageView);

    }


}
