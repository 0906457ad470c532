/*
 * Binds HostFragment's home layout with ButterKnife. The constructor looks up each view by id in
 * source, casts it to the stated type and assigns it straight to the matching HostFragment field.
 * findRequiredViewAsType throws if an id is absent or the view has another type, naming the quoted
 * field in the message. Layout ids, field names and field types must therefore change together,
 * and HostFragment must keep these fields reachable from this package.
 */
package com.mirorix.ybsflz.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.TabLayout.TabLayout;

import butterknife.internal.Utils;

public class HostFragment_ViewBinding implements Unbinder {
  public HostFragment_ViewBinding(HostFragment target, View source) {
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tabCourse = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabCourse'", TabLayout.class);
    target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vpCourse'", ViewPager.class);
    target.rvFreeCourse = Utils.findRequiredViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
    // can_content_view, can_refresh_header and crl_refresh are the same three ids MyCourseFragment
    // binds. Here the content view is a CoordinatorLayout, while there it is a RecyclerView.
    target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.clSnackbar = Utils.findRequiredViewAsType(source, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.rvTasteCourse = Utils.findRequiredViewAsType(source, R.id.rv_taste_course, "field 'rvTasteCourse'", RecyclerView.class);
    target.llTopbarCustomService = Utils.findRequiredViewAsType(source, R.id.ll_topbar_custom_service, "field 'llTopbarCustomService'", LinearLayout.class);
    target.llFrontContainer = Utils.findRequiredViewAsType(source, R.id.ll_front_container, "field 'llFrontContainer'", LinearLayout.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", RelativeLayout.class);
    // The field and id are spelled tvTopbarCustomSetvice and tv_topbar_custom_setvice, and any
    // rename must change both together.
    target.tvTopbarCustomSetvice = Utils.findRequiredViewAsType(source, R.id.tv_topbar_custom_setvice, "field 'tvTopbarCustomSetvice'", TextView.class);
    target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
    target.ivPractice = Utils.findRequiredViewAsType(source, R.id.iv_practice, "field 'ivPractice'", ImageView.class);
    target.rlPractice = Utils.findRequiredViewAsType(source, R.id.rl_practice, "field 'rlPractice'", RelativeLayout.class);
  }

  /**
   * unbind does not clear any field, so the fragment keeps referring to these views after it is
   * called.
   */
  @Override
  public void unbind() {
    // nothing to release
  }
}
