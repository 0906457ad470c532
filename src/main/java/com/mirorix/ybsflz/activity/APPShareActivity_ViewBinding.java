/*
 * Copies the twelve @BindView views of APPShareActivity from its inflated layout into the
 * activity's public fields, all inside the constructor.
 */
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

import butterknife.internal.Utils;

public class APPShareActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup searches the given root view. An id missing from it leaves the field null, and a
     * view of another class throws IllegalStateException naming the quoted field.
     */
    public APPShareActivity_ViewBinding(APPShareActivity aPPShareActivity, View view) {
        aPPShareActivity.topbar = Utils.findOptionalViewAsType(view, R.id.topbar, "field 'topbar'", TopBar.class);
        // Field names need not match ids: image_bg fills imageBg, and the quoted text uses the
        // field name so errors point to the Java field.
        aPPShareActivity.imageBg = Utils.findOptionalViewAsType(view, R.id.image_bg, "field 'imageBg'", ImageView.class);
        aPPShareActivity.tvCodetext = Utils.findOptionalViewAsType(view, R.id.tv_codetext, "field 'tvCodetext'", TextView.class);
        aPPShareActivity.tvCode = Utils.findOptionalViewAsType(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        aPPShareActivity.tvDesc = Utils.findOptionalViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        aPPShareActivity.btnSms = Utils.findOptionalViewAsType(view, R.id.btn_sms, "field 'btnSms'", Button.class);
        aPPShareActivity.btnShare = Utils.findOptionalViewAsType(view, R.id.btn_share, "field 'btnShare'", Button.class);
        aPPShareActivity.tvInviteNum = Utils.findOptionalViewAsType(view, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
        aPPShareActivity.layoutInviteTitle = Utils.findOptionalViewAsType(view, R.id.layout_invite_title, "field 'layoutInviteTitle'", RelativeLayout.class);
        // The list view is cast to MyListView, so the layout must use that class there.
        aPPShareActivity.mlvUser = Utils.findOptionalViewAsType(view, R.id.mlv_user, "field 'mlvUser'", MyListView.class);
        aPPShareActivity.layoutContent = Utils.findOptionalViewAsType(view, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
        aPPShareActivity.scrollView = Utils.findOptionalViewAsType(view, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    /**
     * Does nothing, so bound fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
