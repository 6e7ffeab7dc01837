/*
 * A tab-host activity. setContentView wraps the given layout in g3_bottom_bar_activity and links
 * mBottomBar and mViewPager both ways, so a tap selects the page and a swipe selects the tab.
 * addFragments uses both views, so it must run after setContentView.
 */
package com.mitanix.g3.widget.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mitanix.g3.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * A screen of five tabs: the fragments from addFragments() in mViewPager, switched by mBottomBar.
 * The given layout is placed above the pages.
 */
public class BaseBottomBarActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    protected BottomBar mBottomBar;
    protected ViewPager mViewPager;
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    public void setContentView(int layoutResID) {
        View root = LayoutInflater.from(this).inflate(R.layout.g3_bottom_bar_activity, null);
        LayoutInflater.from(this).inflate(layoutResID, (ViewGroup) root.findViewById(R.id.g3_content), true);
        super.setContentView(root);
        mBottomBar = findViewById(R.id.g3_bottom_bar);
        mViewPager = findViewById(R.id.g3_viewpager);
        // Passing false switches pages without the scroll animation.
        mBottomBar.setOnItemSelectedListener(index -> mViewPager.setCurrentItem(index, false));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // BottomBar.setCurrentItem only marks the tab and does not call its listener, so
                // the two listeners do not call each other in a loop.
                mBottomBar.setCurrentItem(position);
            }
        });
    }

    public void addFragments(Fragment... fragments) {
        mFragments.addAll(Arrays.asList(fragments));
        // Keeps every page alive: the offscreen limit equals the page count, so 4 fragments give a
        // limit of 4.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // Each call sets a new adapter over the list gathered so far, so two calls show both
        // batches.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        // Opens the page of the tab already selected; BottomBar sets 0 once it is inflated.
        mViewPager.setCurrentItem(mBottomBar.getCurrentItem(), false);
    }

    public Fragment getmFragments(int index) {
        return mFragments.get(index);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
}
