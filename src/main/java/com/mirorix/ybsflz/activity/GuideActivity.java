/*
 * Shows three intro pages in a pager and leads to LoginActivity, either from the login or register
 * text or by a drag on the last page that ends without a settle. Each exit first stores
 * IS_NOT_FIRST_RUN as true and then finishes this activity. Before building the pages, initViews
 * also stores today's day of year and an interval value in preferences.
 */
package com.mirorix.ybsflz.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mirorix.ybsflz.R;
import com.mirorix.ybsflz.baseclass.BaseActivity;
import com.mirorix.ybsflz.view.AutoHeightViewpager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;

import app.adapter.FragmentTabAdapter;

import guide.GuideFragmentOne;
import guide.GuideFragmentTwo;
import guide.GuideFragmentThree;

import prefs.PrefsHelper;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.viewPagerGuide)
    AutoHeightViewpager viewPagerGuide;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.ll_button)
    RelativeLayout llButton;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Records whether the pager has settled since the last drag. It starts false and is reset by
     * each drag, then set by settling or by an idle report.
     */
    private boolean settled;


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindEvents() {
        viewPagerGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        // Navigation happens only when idle follows a drag with no settling in
                        // between while index 2, the third page, is shown. For example, a drag on
                        // that page released with no settle animation qualifies. A drag that
                        // animates to a page passes through settling first, so its idle does
                        // nothing.
                        if (!settled && viewPagerGuide.getCurrentItem() == 2) {
                            PrefsHelper.putBoolean(context, "IS_NOT_FIRST_RUN",true);
                            Intent i = new Intent();
                            i.setClass(context, LoginActivity.class);
                            startActivity(i);
                            finish();
                        }
                        // Set after every idle, so further idle reports without a new drag cannot
                        // trigger navigation twice.
                        settled = true;
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        settled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        settled = true;
                        break;
                    default:
                }
            }
        });
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts mark the intro as seen, open LoginActivity and then finish, so Back
                // does not return to the guide.
                PrefsHelper.putBoolean(context, "IS_NOT_FIRST_RUN",true);
                Intent i = new Intent();
                i.setClass(context, LoginActivity.class);
                startActivity(i);
                finish();

            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.putBoolean(context, "IS_NOT_FIRST_RUN",true);
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.DAY_OF_YEAR ranges from 1 to 366 and is stored under "lastTime", with 3 stored
        // under "intervalTime".
        PrefsHelper.putInt(this, "lastTime", calendar.get(Calendar.DAY_OF_YEAR));
        PrefsHelper.putInt(this, "intervalTime", 3);
        // 使用ViewPager加载引导页
        GuideFragmentOne fragmentOne = new GuideFragmentOne();
        GuideFragmentTwo fragmentTwo = new GuideFragmentTwo();
        GuideFragmentThree fragmentThree = new GuideFragmentThree();
        // The add order fixes the indices, making GuideFragmentThree index 2, the page the scroll
        // listener checks.
        fragments = new ArrayList<>();
        fragments.add(fragmentOne);
        fragments.add(fragmentTwo);
        fragments.add(fragmentThree);
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, null);
        viewPagerGuide.setAdapter(pagerAdapter);
        setResumeBlocked(true);
    }

    private ArrayList<Fragment> fragments;

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GuideScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        // Pairs with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("GuideScreen");
        super.onResume();
    }
}
