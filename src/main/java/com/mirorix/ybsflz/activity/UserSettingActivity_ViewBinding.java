/*
 * Performs ButterKnife's binding for UserSettingActivity. It finds the four views named by the
 * activity's @BindView fields and stores them in those public fields, then routes clicks on the
 * nickname and grade rows to onViewClicked. If a required view is missing from the layout, the
 * lookup fails with the quoted field or method name in its message.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirorix.ybsflz.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
    public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        // One debouncing listener serves both rows, so rapid repeated taps are dropped, and
        // onViewClicked tells the rows apart by view id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        };
        Utils.findRequiredView(source, R.id.rl_nick, "method 'onViewClicked'").setOnClickListener(click);
        Utils.findRequiredView(source, R.id.rl_grade, "method 'onViewClicked'").setOnClickListener(click);
    }

    @Override
    public void unbind() {
    }
}
