/*
 * Fills a grid from a list of question subjects, each cell showing the subject's name and its
 * question count followed by 题. Cells are reused through convertView, so getView sets both texts
 * on every bind.
 */
package com.mirorix.ybsflz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.bean.MyQuestionSubjectData;

import java.util.List;

/** The question store's grid: each subject with the number of its questions. */
public class GridViewQuesNumAdapter extends BaseAdapter {
    public Context context;
    /**
     * The caller's list itself is held, so later edits to it show after notifyDataSetChanged.
     */
    public List<MyQuestionSubjectData> subjects;

    public GridViewQuesNumAdapter(Context context, List<MyQuestionSubjectData> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getCount() {
        return subjects.size();
    }

    @Override
    public Object getItem(int position) {
        return subjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the subject's own id, not the row position.
        return subjects.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no reused cell is given; attachToRoot false leaves adding the cell to
        // the grid.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ques_num, parent, false);
        }
        // e.g. a subject whose num is 12 reads 12题.
        MyQuestionSubjectData subject = subjects.get(position);
        ((TextView) convertView.findViewById(R.id.tv_subject_name)).setText(subject.getName());
        ((TextView) convertView.findViewById(R.id.tv_ques_num)).setText(subject.getNum() + "题");
        return convertView;
    }
}
