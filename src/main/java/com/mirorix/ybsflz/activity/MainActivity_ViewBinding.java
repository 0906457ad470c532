/*
 * Binds MainActivity's three tab containers and the view_read view by id from the given root view.
 * Butter Knife's required lookups throw if an id is missing or has the wrong type.
 */
package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {

	public MainActivity_ViewBinding(MainActivity target, View source) {


		target.llHost = Utils.findRequiredViewAsType(source, R.id.ll_host, "field 'llHost'", LinearLayout.class);
		target.llMyCourse = Utils.findRequiredViewAsType(source, R.id.ll_my_course, "field 'llMyCourse'", LinearLayout.class);
		target.llMine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);

		target.viewRead = Utils.findRequiredView(source, R.id.view_read, "field 'viewRead'");
	}

	@Override
	public void unbind() {
	}
}
