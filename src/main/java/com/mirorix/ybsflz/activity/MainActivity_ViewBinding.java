package com.mirorix.ybsflz.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.mirorix.ybsflz.R;

import e0.b_2;

public class MainActivity_ViewBinding implements Unbinder {

	/**
	 * Binds the three tab layouts with a type check and the read marker as a plain View. unbind
	 * leaves every field set.
	 */
	public MainActivity_ViewBinding(MainActivity target, View source) {


		target.llHost = b_2.b(source, R.id.ll_host, "field 'llHost'", LinearLayout.class);
		target.llMyCourse = b_2.b(source, R.id.ll_my_course, "field 'llMyCourse'", LinearLayout.class);
		target.llMine = b_2.b(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);

		target.viewRead = b_2.a(source, R.id.view_read, "field 'viewRead'");
	}

	@Override
	public void unbind() {
	}
}
