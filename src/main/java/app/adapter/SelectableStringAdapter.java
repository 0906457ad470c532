/*
 * Shows an array of strings as single-choice rows. The row whose index equals selected is colored
 * in a highlight color and all others in a fixed RGB(51, 51, 51). Rows reuse recycled views
 * through a tag-held ViewHolder.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mirorix.ybsflz.R;

public class SelectableStringAdapter extends ArrayAdapter<String> {

    public String[] items;
    public int selected;

    public SelectableStringAdapter(Context context, String[] strings, int select) {
        // Resource id 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's default view.
        super(context, 0, strings);
        this.items = strings;
        this.selected = select;
    }

    public void setSelected(int select) {
        // Redraws only on a real change; an index outside the array leaves no row highlighted.
        if (select != this.selected) {
            this.selected = select;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.simple_single_choice_item, null);
            holder.label = (TextView) view.findViewById(R.id.text1);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.label.setText(items[position]);

        if (selected == position) {
            holder.label.setTextColor(ContextCompat.getColor(view.getContext(), R.color.color_33b5e5));
        } else {
            holder.label.setTextColor(Color.rgb(51, 51, 51));
        }

        return view;
    }

    public class ViewHolder {
        public TextView label;
    }
}
