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

import e0.b_2;

public class XGNewMyCourseActivity_ViewBinding implements Unbinder {
  public XGNewMyCourseActivity_ViewBinding(XGNewMyCourseActivity target, View source) {
    target.itv_back = b_2.b(source, R.id.itv_back, "field 'itv_back'", IconTextView.class);
    target.ivHistory = b_2.b(source, R.id.iv_history, "field 'ivHistory'", ImageView.class);
    target.ivDownload = b_2.b(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.canRefreshHeader = b_2.b(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.rvCourse = b_2.b(source, 2131296370, "field 'rvCourse'", RecyclerView.class);
    target.crlRefresh = b_2.b(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ivBlank = b_2.b(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
    target.layoutBlank = b_2.b(source, R.id.layout_blank, "field 'layoutBlank'", RelativeLayout.class);
  }
}
