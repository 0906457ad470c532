/*
 * Fills a list with lottery entries, one row per LotlistBean, showing the nickname, the lottery
 * text and an avatar loaded through ImageLoader. Rows are recycled through convertView, and a
 * LotteryViewHolder stored in the view's tag lets a reused row skip the findViewById lookups.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.LotteryListBean;

import java.util.List;

import util.ImageLoader;

public class LotteryListAdapter extends ArrayAdapter<LotteryListBean.LotlistBean> {

    public LotteryListAdapter(Context context, List<LotteryListBean.LotlistBean> lists) {
        super(context, 0, lists);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LotteryViewHolder holder;
        // A null convertView means there is no row to reuse, so a new one is inflated and its
        // holder attached; otherwise the holder comes back from the tag.
        if (convertView == null) {
            holder = new LotteryViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_me_lottery, null);
            holder.nickText = (TextView) convertView.findViewById(R.id.tv_me_lottery_nick);
            holder.lotteryText = (TextView) convertView.findViewById(R.id.tv_me_lottery_lottery);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.img_me_lottery_avatar);
            convertView.setTag(holder);
        } else {
            holder = (LotteryViewHolder) convertView.getTag();
        }

        LotteryListBean.LotlistBean bean = getItem(position);

        holder.nickText.setText(bean.getNick());
        holder.lotteryText.setText(bean.getLottery());
        // The avatar request is made on every bind, so a reused row asks for the image of its new
        // entry.
        ImageLoader.getInstance().loadImage(bean.getAvatar(), holder.avatarView);

        return convertView;
    }


    /**
     * Holds the three child views that are found once for each inflated row.
     */
    public class LotteryViewHolder {
        public ImageView avatarView;
        public TextView nickText, lotteryText;
    }

}
