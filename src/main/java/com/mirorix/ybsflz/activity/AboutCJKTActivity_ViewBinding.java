/*
 * Fills each @BindView field of AboutCJKTActivity from the given root view, looking it up by id
 * and casting it to the declared type through ButterKnife's Utils.findRequiredViewAsType. That
 * call throws if the id is missing or the view has the wrong type, and the quoted field
 * description appears in that error. unbind is empty, so the activity's fields keep their view
 * references after it runs.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.PersonalItemView;

import butterknife.internal.Utils;

public class AboutCJKTActivity_ViewBinding implements Unbinder {
  public AboutCJKTActivity_ViewBinding(AboutCJKTActivity target, View source) {
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.image_logo, "field 'imageLogo'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.pivAgreement = Utils.findRequiredViewAsType(source, R.id.piv_agreement, "field 'pivAgreement'", PersonalItemView.class);
    target.pivPhone = Utils.findRequiredViewAsType(source, R.id.piv_phone, "field 'pivPhone'", PersonalItemView.class);
    target.pivEmail = Utils.findRequiredViewAsType(source, R.id.piv_email, "field 'pivEmail'", PersonalItemView.class);
    target.pivQQqun = Utils.findRequiredViewAsType(source, R.id.piv_qqqun, "field 'pivQQqun'", PersonalItemView.class);
    // Both pivSoft and the other PersonalItemView rows must use that exact class in the layout, or
    // the type check fails here.
    target.pivSoft = Utils.findRequiredViewAsType(source, R.id.piv_soft, "field 'pivSoft'", PersonalItemView.class);
    target.tvWebsite = Utils.findRequiredViewAsType(source, R.id.tv_website, "field 'tvWebsite'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
