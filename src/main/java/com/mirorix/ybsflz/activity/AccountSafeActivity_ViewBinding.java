package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;

import e0.ViewFinder;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  /**
   * Fills each field of target by id from the inflated view tree, cast to the declared type. This
   * must run after inflation and before the fields are read.
   */
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    target.tvBind = ViewFinder.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.tvPhonenum = ViewFinder.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.btnBind = ViewFinder.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
    target.layoutPhone = ViewFinder.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    target.rlCancellation = ViewFinder.findRequiredViewAsType(source, R.id.rl_cancellation, "field 'rlCancellation'", RelativeLayout.class);
    target.iconChangepaswSet = ViewFinder.findRequiredViewAsType(source, R.id.icon_changepaw_set, "field 'iconChangepaswSet'", IconTextView.class);
    target.layoutChangepasw = ViewFinder.findRequiredViewAsType(source, R.id.layout_changepasw, "field 'layoutChangepasw'", RelativeLayout.class);
  }
}
