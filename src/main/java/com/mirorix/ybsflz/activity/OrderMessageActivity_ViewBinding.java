/*
 * Binds OrderMessageActivity's list to lv_order_message, throwing if that id is missing or is not
 * a ListView; unbind releases nothing.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class OrderMessageActivity_ViewBinding implements Unbinder {
  public OrderMessageActivity_ViewBinding(OrderMessageActivity target, View source) {
    target.lvOrderMessage = Utils.findRequiredViewAsType(source, R.id.lv_order_message, "field 'lvOrderMessage'", ListView.class);
  }

  @Override
  public void unbind() {
  }
}
