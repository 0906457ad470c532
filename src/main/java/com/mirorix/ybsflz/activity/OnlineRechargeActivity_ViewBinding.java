/*
 * Binds the twelve view fields of OnlineRechargeActivity to their layout ids. Each lookup throws
 * when the id is missing or the view has the wrong type, so layout changes fail when the screen is
 * bound, not later. Only the scrollView id comes from another library's R class.
 */
package com.mirorix.ybsflz.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.TopBar;

import butterknife.internal.Utils;

public class OnlineRechargeActivity_ViewBinding implements Unbinder {

    public OnlineRechargeActivity_ViewBinding(OnlineRechargeActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        // findRequiredView is used without a type because the field is declared as a plain View,
        // so any view type with this id is accepted.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.tvTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tvTotalmoney'", TextView.class);
        target.tvSupermoney = Utils.findRequiredViewAsType(source, R.id.tv_supermoney, "field 'tvSupermoney'", TextView.class);
        target.paybar = Utils.findRequiredViewAsType(source, R.id.paybar, "field 'paybar'", RelativeLayout.class);
        target.ivOnlineRecharge = Utils.findRequiredViewAsType(source, R.id.iv_online_recharge, "field 'ivOnlineRecharge'", ImageView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
        target.rvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.rv_recharge_money, "field 'rvRechargeMoney'", RecyclerView.class);
        target.etRecharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'etRecharge'", EditText.class);
        // This id comes from com.garvorix.max_library.R, not from this app's R class, so the layout
        // has to use that id.
        target.scrollView = Utils.findRequiredViewAsType(source, com.garvorix.max_library.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    /**
     * Does nothing, so the bound fields stay set after unbinding.
     */
    @Override
    public void unbind() {

    }
}
