/*
 * Binds the views of a message list screen onto the fields of a MessageActivity and sends clicks
 * on four of them to its single onClick method. Each lookup goes through ButterKnife's Utils,
 * which fails with the quoted field description when the id is missing from the source view or the
 * view has another type. Each clickable view is found once as a plain View and cast for its field.
 * It then gets a DebouncingOnClickListener, which ignores taps that arrive in quick succession.
 * Because all four share one handler, onClick has to tell them apart by the view's id.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.mirorix.ybsflz.view.SwipeMenuRecyclerView;
import com.mirorix.ybsflz.view.TopBar;
import com.garvorix.max_library.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", TopBar.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'",
      CanRefreshLayout.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'",
        SwipeMenuRecyclerView.class);
    // One local is reused for every clickable view, so each listener must be attached before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onClick'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    })
  ;
    view = Utils.findRequiredView(source, R.id.btn_readed, "field 'btnReaded' and method 'onClick'");
    target.btnReaded = Utils.castView(view, R.id.btn_readed, "field 'btnReaded'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    })
  ;
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    })
  ;
    // The plain 'view' field is bound without a cast and gets no click handler.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.layout_btn, "field 'layoutBtn' and method 'onClick'");
    target.layoutBtn = Utils.castView(view, R.id.layout_btn, "field 'layoutBtn'",
        RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    })
  ;
    target.activityMessage = Utils.findRequiredViewAsType(source, R.id.activity_message, "field 'activityMessage'",
        RelativeLayout.class);
  }

  /**
   * Releases nothing, so the fields set in the constructor keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
