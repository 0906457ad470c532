/*
 * Binds SettingActivity's view fields to the inflated layout. Each lookup is required, so a
 * missing view or a wrong type makes binding fail with the quoted description. The eight clickable
 * views (the user row, account safety, about, download directory, clear cache, evaluate, check
 * update and logout) also get a click listener. Each listener is a DebouncingOnClickListener that
 * forwards the click to onViewClicked, where the view id picks the action. The remaining fields
 * are only looked up and cast.
 */
package com.mirorix.ybsflz.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;
import com.mirorix.ybsflz.view.PersonalItemView;
import com.mirorix.ybsflz.view.SwitchButton;
import com.mirorix.ybsflz.view.TopBar;

public class SettingActivity_ViewBinding implements Unbinder {
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
        target.tvUnlogin = Utils.findRequiredViewAsType(source, R.id.tv_unlogin, "field 'tvUnlogin'", TextView.class);
        target.iconUserSet = Utils.findRequiredViewAsType(source, R.id.icon_user_set, "field 'iconUserSet'", IconTextView.class);
        // Finding the view and casting it are separate steps because the same View object is
        // needed again to attach the listener; the description names both the field and the
        // method, so a failure points at both.
        View view = Utils.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onViewClicked'");
        target.rlUser = Utils.castView(view, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
        // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the
        // current one has been handled, so a double tap does not start an action twice.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                // The clicked view itself is passed on, so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        // The two switches and their rows get no listener here; SettingActivity attaches the
        // switch listeners itself in bindEvents.
        target.sbNetSet = Utils.findRequiredViewAsType(source, R.id.sb_net_set, "field 'sbNetSet'", SwitchButton.class);
        target.rlNet = Utils.findRequiredViewAsType(source, R.id.rl_net, "field 'rlNet'", RelativeLayout.class);
        target.sbPush = Utils.findRequiredViewAsType(source, R.id.sb_push, "field 'sbPush'", SwitchButton.class);
        target.rlPush = Utils.findRequiredViewAsType(source, R.id.rl_push, "field 'rlPush'", RelativeLayout.class);
        // The same view variable is reused for each clickable view: find it, cast it into its
        // field, then attach a forwarding listener.
        view = Utils.findRequiredView(source, R.id.piv_account_safe, "field 'pivAccountSafe' and method 'onViewClicked'");
        target.pivAccountSafe = Utils.castView(view, R.id.piv_account_safe, "field 'pivAccountSafe'", PersonalItemView.class);
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.piv_about, "field 'pivAbout' and method 'onViewClicked'");
        target.pivAbout = Utils.castView(view, R.id.piv_about, "field 'pivAbout'", PersonalItemView.class);
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.piv_dir_store, "field 'pivDirStore' and method 'onViewClicked'");
        target.pivDirStore = Utils.castView(view, R.id.piv_dir_store, "field 'pivDirStore'", PersonalItemView.class);
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The clear-cache row receives the click here and also has its description text updated by
        // the activity after the cache is measured.
        view = Utils.findRequiredView(source, R.id.piv_clear_cache, "field 'pivClearCache' and method 'onViewClicked'");
        target.pivClearCache = Utils.castView(view, R.id.piv_clear_cache, "field 'pivClearCache'", PersonalItemView.class);
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);}
        });
        view = Utils.findRequiredView(source, R.id.piv_evaluate, "field 'pivEvaluate' and method 'onViewClicked'");
        target.pivEvaluate = Utils.castView(view, R.id.piv_evaluate, "field 'pivEvaluate'", PersonalItemView.class);
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The check-update row forwards its clicks like the others, and the activity also writes
        // the version text into it.
        view = Utils.findRequiredView(source, R.id.piv_checkUpdata, "field 'pivCheckUpdata' and method 'onViewClicked'");
        target.pivCheckUpdata = Utils.castView(view, R.id.piv_checkUpdata, "field 'pivCheckUpdata'", PersonalItemView.class);
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);}
        });
        // The scroll view is bound only as a field and gets no listener.
        target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.cv_logout, "field 'cvLogout' and method 'onViewClicked'");
        // The logout card is cast to CardView; its click reaches onViewClicked, which runs the
        // logout sequence.
        target.cvLogout = Utils.castView(view, R.id.cv_logout, "field 'cvLogout'", CardView.class);
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
