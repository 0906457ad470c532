/*
 * Assigns twenty-two view fields of PackageDetailActivity. Each is looked up by id under the
 * source view and cast to the listed class by Utils.findRequiredViewAsType, which throws with the
 * quoted field name when the id is missing or the view has another class. No click listeners are
 * attached, and unbind leaves every field set. Because the fields are written from this class, the
 * activity must keep them non-private.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.view.IconTextView;
import com.mirorix.ybsflz.view.MyGridView;
import com.mirorix.ybsflz.view.MyListView;
import com.mirorix.ybsflz.view.TopBar;

import butterknife.internal.Utils;

public class PackageDetailActivity_ViewBinding implements Unbinder {
    /**
     * Lookups run in source order; one failure throws at once and the later fields stay
     * unassigned.
     */
    public PackageDetailActivity_ViewBinding(PackageDetailActivity target, View source) {
        target.btnAddcart = Utils.findRequiredViewAsType(source, R.id.btn_addcart, "field 'btnAddcart'", Button.class);
        target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btn_buy, "field 'btnBuy'", Button.class);
        // gv_courses and mlv_img_list must be MyGridView and MyListView in the layout; a plain
        // GridView or ListView there fails the cast.
        target.gvCourses = Utils.findRequiredViewAsType(source, R.id.gv_courses, "field 'gvCourses'", MyGridView.class);
        // All three icon views must be IconTextView instances.
        target.iconCourse = Utils.findRequiredViewAsType(source, R.id.icon_course, "field 'iconCourse'", IconTextView.class);
        target.iconExercise = Utils.findRequiredViewAsType(source, R.id.icon_exercise, "field 'iconExercise'", IconTextView.class);
        target.iconVideo = Utils.findRequiredViewAsType(source, R.id.icon_video, "field 'iconVideo'", IconTextView.class);
        target.ivPreView = Utils.findRequiredViewAsType(source, R.id.iv_pre_view, "field 'ivPreView'", ImageView.class);
        // The two price containers are LinearLayout, layout_btn is a RelativeLayout and scrollView
        // is a ScrollView. Changing a container's type in the layout means changing the class here
        // too.
        target.llYpriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_yprice_container, "field 'llYpriceContainer'", LinearLayout.class);
        target.llPriceContainer = Utils.findRequiredViewAsType(source, R.id.ll_price_container, "field 'llPriceContainer'", LinearLayout.class);
        target.mlvImgList = Utils.findRequiredViewAsType(source, R.id.mlv_img_list, "field 'mlvImgList'", MyListView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
        target.tvCourseCount = Utils.findRequiredViewAsType(source, R.id.tv_course_count, "field 'tvCourseCount'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvExercise = Utils.findRequiredViewAsType(source, R.id.tv_exercise, "field 'tvExercise'", TextView.class);
        target.tvCourse = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tvCourse'", TextView.class);
        target.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'tvNowPrice'", TextView.class);
        // The old price and its line are separate TextViews, each needing its own id.
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
        target.tvOldPriceLine = Utils.findRequiredViewAsType(source, R.id.tv_old_price_line, "field 'tvOldPriceLine'", TextView.class);
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
        target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
        target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_num, "field 'tvCourseNum'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
    }
}
