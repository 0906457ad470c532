/*
 * Lists the invited users by nickname, using ArrayAdapter's plain one-line text rows.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mirorix.ybsflz.bean.AppShareBean;

import java.util.List;

/** The users invited with this user's code, one name a row (APPShareActivity). */
public class UserListAdapter extends ArrayAdapter<AppShareBean.UserInfoBean> {

    public UserListAdapter(Context context, List<AppShareBean.UserInfoBean> users) {
        // The root view of simple_list_item_1 is a TextView, which is what lets getView cast the
        // row directly.
        super(context, android.R.layout.simple_list_item_1, users);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // This replaces the text ArrayAdapter set from the item's toString, so each row shows only
        // the nickname.
        view.setText(getItem(position).getNick());
        return view;
    }
}
