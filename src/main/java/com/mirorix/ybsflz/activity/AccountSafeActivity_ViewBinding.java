/*
 * Fills each @BindView field of AccountSafeActivity from the given root view, looking it up by id
 * and checking its type with ButterKnife's Utils.findRequiredViewAsType. That call throws when a
 * view is missing or has the wrong class, and the quoted field description names the field in the
 * error. unbind does nothing, so the fields keep their references after it runs.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;

import butterknife.internal.Utils;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    target.rlCancellation = Utils.findRequiredViewAsType(source, R.id.rl_cancellation, "field 'rlCancellation'", RelativeLayout.class);
    // The field name iconChangepaswSet and the id icon_changepaw_set are spelled differently; the
    // binding follows the id exactly.
    target.iconChangepaswSet = Utils.findRequiredViewAsType(source, R.id.icon_changepaw_set, "field 'iconChangepaswSet'", IconTextView.class);
    target.layoutChangepasw = Utils.findRequiredViewAsType(source, R.id.layout_changepasw, "field 'layoutChangepasw'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
