package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.view.MyListView;
import com.mirorix.ybsflz.view.TopBar;
import com.garvorix.max_library.R;

import binding.ViewFinder;

public class APPShareActivity_ViewBinding implements Unbinder {

    /**
     * Field names do not always follow the ids, for example image_bg binds imageBg. Renaming an id
     * needs the change both here and in the annotation.
     */
    public APPShareActivity_ViewBinding(APPShareActivity aPPShareActivity, View view) {
        aPPShareActivity.topbar = ViewFinder.findViewAsType(view, R.id.topbar, "field 'topbar'", TopBar.class);
        aPPShareActivity.imageBg = ViewFinder.findViewAsType(view, R.id.image_bg, "field 'imageBg'", ImageView.class);
        aPPShareActivity.tvCodetext = ViewFinder.findViewAsType(view, R.id.tv_codetext, "field 'tvCodetext'", TextView.class);
        aPPShareActivity.tvCode = ViewFinder.findViewAsType(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        aPPShareActivity.tvDesc = ViewFinder.findViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        aPPShareActivity.btnSms = ViewFinder.findViewAsType(view, R.id.btn_sms, "field 'btnSms'", Button.class);
        aPPShareActivity.btnShare = ViewFinder.findViewAsType(view, R.id.btn_share, "field 'btnShare'", Button.class);
        aPPShareActivity.tvInviteNum = ViewFinder.findViewAsType(view, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
        aPPShareActivity.layoutInviteTitle = ViewFinder.findViewAsType(view, R.id.layout_invite_title, "field 'layoutInviteTitle'", RelativeLayout.class);
        aPPShareActivity.mlvUser = ViewFinder.findViewAsType(view, R.id.mlv_user, "field 'mlvUser'", MyListView.class);
        aPPShareActivity.layoutContent = ViewFinder.findViewAsType(view, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
        aPPShareActivity.scrollView = ViewFinder.findViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

}
