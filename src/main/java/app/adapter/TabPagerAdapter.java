/*
 * Serves a fixed list of BaseFragment2 pages to a ViewPager by position, with page titles read
 * from a parallel array. The count follows the fragment list only, so titles needs an entry for
 * every fragment or getPageTitle throws.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import base.BaseFragment2;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public List<BaseFragment2> fragments;
    public String[] titles;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment2> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
