/*
 * Builds a FragmentPagerAdapter over a mutable list that callers fill through getFragments(). The
 * pager shows one page per entry, in list order.
 */
package com.dravedex.app.bdqqjm;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页标签页的适配器，页面就是 getFragments() 里的列表
 */
public class CroshePageFragmentAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public CroshePageFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns the live list, so adding to it changes the pages; edits made after the pager is
     * attached need notifyDataSetChanged.
     */
    public List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
