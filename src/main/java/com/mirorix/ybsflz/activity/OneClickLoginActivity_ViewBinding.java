/*
 * Binds the seven view fields of OneClickLoginActivity to their layout ids, one by one.
 * Utils.findRequiredViewAsType throws when an id is missing from the layout or the view has
 * another type, so a layout change fails at bind time.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class OneClickLoginActivity_ViewBinding implements Unbinder {

    public OneClickLoginActivity_ViewBinding(OneClickLoginActivity target, View view) {
        target.etUrlChange = Utils.findRequiredViewAsType(view, R.id.et_url_change, "field 'etUrlChange'", EditText.class);
        target.tvUrlChange = Utils.findRequiredViewAsType(view, R.id.tv_url_change, "field 'tvUrlChange'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvLogin = Utils.findRequiredViewAsType(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        target.tvAgreement = Utils.findRequiredViewAsType(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        target.layoutLogin = Utils.findRequiredViewAsType(view, R.id.layout_oneclickl_login, "field 'layoutLogin'", LinearLayout.class);
        target.tvPolice = Utils.findRequiredViewAsType(view, R.id.tv_police, "field 'tvPolice'", TextView.class);
    }

    /**
     * Does nothing, so the activity's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {

    }
}
