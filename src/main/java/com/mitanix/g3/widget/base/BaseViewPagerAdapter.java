/*
 * A FragmentPagerAdapter over a list of title and fragment pairs. getItem, getCount and
 * getPageTitle all read that list, which is kept by reference, so changes to it must be followed
 * by notifyDataSetChanged.
 */
package com.mitanix.g3.widget.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of titled fragments.
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {
    private final List<FragmentItem> items;

    public BaseViewPagerAdapter(FragmentManager fm, List<FragmentItem> items) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the setUserVisibleHint calls on page change,
        // instead of resuming only the current page.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).title;
    }

    public static class FragmentItem {
        public final String title;
        public final Fragment fragment;

        public FragmentItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }
}
