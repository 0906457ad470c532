/*
 * Binds the activity's eight view fields by finding each id in the source view and casting it to
 * the field's declared type. All the work happens in the constructor. If a lookup fails, the
 * quoted field name is used in the exception message.
 */
package com.mirorix.ybsflz.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;

import butterknife.internal.Utils;

public class XGNewMyCourseActivity_ViewBinding implements Unbinder {
  public XGNewMyCourseActivity_ViewBinding(XGNewMyCourseActivity target, View source) {
    target.itv_back = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itv_back'", IconTextView.class);
    target.ivHistory = Utils.findRequiredViewAsType(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    // The field is named rvCourse but is bound to the id can_content_view, so renaming that id in
    // the layout would break this lookup.
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvCourse'", RecyclerView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ivBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
    target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
