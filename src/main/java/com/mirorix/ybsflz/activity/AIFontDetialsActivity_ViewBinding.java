/*
 * Copies views from an inflated layout into the fields of AIFontDetialsActivity in one pass, so
 * the activity can use them without doing its own lookups. All the work happens in the
 * constructor, which needs the layout behind the root view to exist already; unbind does nothing.
 */
package com.mirorix.ybsflz.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.view.IconTextView;
import com.garvorix.max_library.R;

import butterknife.internal.Utils;

/**
 * Fills every view field of AIFontDetialsActivity from the given root view. Each view is looked up
 * by resource id and cast to the field's declared type. The quoted "field '...'" text names the
 * field for Utils.
 */
public class AIFontDetialsActivity_ViewBinding implements Unbinder {

    /**
     * Takes the target activity and the root view to search. Every lookup calls
     * Utils.findOptionalViewAsType, which runs findViewById on that root, so a view outside it is
     * not found.
     */
    public AIFontDetialsActivity_ViewBinding(AIFontDetialsActivity aIFontDetialsActivity, View view) {
        // An id that is absent from the layout leaves the field null instead of throwing, so the
        // activity must null-check any field whose view a layout variant may omit. A view of
        // another class throws IllegalStateException, and the message includes the quoted field
        // text.
        aIFontDetialsActivity.tv_back = Utils.findOptionalViewAsType(view, R.id.tv_back, "field 'tv_back'", IconTextView.class);
        aIFontDetialsActivity.tablayout = Utils.findOptionalViewAsType(view, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        aIFontDetialsActivity.tv_share = Utils.findOptionalViewAsType(view, R.id.tv_share, "field 'tv_share'", TextView.class);
        aIFontDetialsActivity.ll_top = Utils.findOptionalViewAsType(view, R.id.ll_top, "field 'll_top'", LinearLayout.class);
        aIFontDetialsActivity.ll_center = Utils.findOptionalViewAsType(view, R.id.ll_center, "field 'll_center'", LinearLayout.class);
        aIFontDetialsActivity.ll_bottom = Utils.findOptionalViewAsType(view, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        aIFontDetialsActivity.fl_load = Utils.findOptionalViewAsType(view, R.id.fl_load, "field 'fl_load'", FrameLayout.class);

        // Field names match the ids and the activity's declarations exactly. Renaming only one
        // side stops the build, because either R.id or the field no longer resolves.
        aIFontDetialsActivity.rv_centent = Utils.findOptionalViewAsType(view, R.id.rv_centent, "field 'rv_centent'", RecyclerView.class);
        aIFontDetialsActivity.iv_head = Utils.findOptionalViewAsType(view, R.id.iv_head, "field 'iv_head'", ImageView.class);
        aIFontDetialsActivity.iv_load = Utils.findOptionalViewAsType(view, R.id.iv_load, "field 'iv_load'", ImageView.class);
        aIFontDetialsActivity.tv_niceName = Utils.findOptionalViewAsType(view, R.id.tv_niceName, "field 'tv_niceName'", TextView.class);
        aIFontDetialsActivity.tv_sbl = Utils.findOptionalViewAsType(view, R.id.tv_sbl, "field 'tv_sbl'", TextView.class);
        aIFontDetialsActivity.tv_content = Utils.findOptionalViewAsType(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        aIFontDetialsActivity.tv_all_score = Utils.findOptionalViewAsType(view, R.id.tv_all_score, "field 'tv_all_score'", TextView.class);

        // The four zhpj fields are bound one by one to ids zhpj1 to zhpj4. A fifth view needs both
        // a field in the activity and a line here.
        aIFontDetialsActivity.zhpj1 = Utils.findOptionalViewAsType(view, R.id.zhpj1, "field 'zhpj1'", TextView.class);
        aIFontDetialsActivity.zhpj2 = Utils.findOptionalViewAsType(view, R.id.zhpj2, "field 'zhpj2'", TextView.class);
        aIFontDetialsActivity.zhpj3 = Utils.findOptionalViewAsType(view, R.id.zhpj3, "field 'zhpj3'", TextView.class);
        aIFontDetialsActivity.zhpj4 = Utils.findOptionalViewAsType(view, R.id.zhpj4, "field 'zhpj4'", TextView.class);

        // The cast is checked at bind time, so each field's class must be the layout's view class
        // or a superclass of it.
        aIFontDetialsActivity.iv_dp1 = Utils.findOptionalViewAsType(view, R.id.iv_dp1, "field 'iv_dp1'", ImageView.class);
        aIFontDetialsActivity.iv_dp2 = Utils.findOptionalViewAsType(view, R.id.iv_dp2, "field 'iv_dp2'", ImageView.class);
        aIFontDetialsActivity.iv_dp3 = Utils.findOptionalViewAsType(view, R.id.iv_dp3, "field 'iv_dp3'", ImageView.class);
        aIFontDetialsActivity.tv_sing_fenshu = Utils.findOptionalViewAsType(view, R.id.tv_sing_fenshu, "field 'tv_sing_fenshu'", TextView.class);
        aIFontDetialsActivity.tv_sing1 = Utils.findOptionalViewAsType(view, R.id.tv_sing1, "field 'tv_sing1'", TextView.class);
        aIFontDetialsActivity.tv_sing2 = Utils.findOptionalViewAsType(view, R.id.tv_sing2, "field 'tv_sing2'", TextView.class);
        aIFontDetialsActivity.tv_sing3 = Utils.findOptionalViewAsType(view, R.id.tv_sing3, "field 'tv_sing3'", TextView.class);
        aIFontDetialsActivity.tv_sing4 = Utils.findOptionalViewAsType(view, R.id.tv_sing4, "field 'tv_sing4'", TextView.class);
        // These four ids carry a doubled tv_ prefix, and the field, the id and the quoted text
        // must all use it as it stands.
        aIFontDetialsActivity.tv_tv_singtext1 = Utils.findOptionalViewAsType(view, R.id.tv_tv_singtext1, "field 'tv_tv_singtext1'", TextView.class);
        aIFontDetialsActivity.tv_tv_singtext2 = Utils.findOptionalViewAsType(view, R.id.tv_tv_singtext2, "field 'tv_tv_singtext2'", TextView.class);
        aIFontDetialsActivity.tv_tv_singtext3 = Utils.findOptionalViewAsType(view, R.id.tv_tv_singtext3, "field 'tv_tv_singtext3'", TextView.class);
        aIFontDetialsActivity.tv_tv_singtext4 = Utils.findOptionalViewAsType(view, R.id.tv_tv_singtext4, "field 'tv_tv_singtext4'", TextView.class);
    }

    /**
     * Leaves every field set; nothing is cleared or released here.
     */
    @Override
    public void unbind() {
    }
}
