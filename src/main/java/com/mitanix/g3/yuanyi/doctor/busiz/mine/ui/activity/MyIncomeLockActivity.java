/*
 * Shows two pages of IncomeLockListFragment, created with the arguments "1" and "2", in a
 * ViewPager, and makes the toolbar title work as a dropdown for switching between them. Tapping
 * the title opens a PopupMenu inflated from menu_my_income_detail. Picking an item moves the pager
 * and rewrites the title. A page-change listener also rewrites the title when the user swipes, so
 * the title follows the visible page. The toolbar icon opens MyIncomeLockExplainActivity.
 * ButterKnife binds the pager in onCreate, and the binding is released in onDestroy.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuInflater;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SizeUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.base.BaseViewPagerAdapter;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolBarDelegateImpl;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment.IncomeLockListFragment;
import com.mitanix.g3.yuanyires.toolbarmenu.IconMenuImpl;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeLockActivity extends BaseToolBarActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    Unbinder unbinder;
    /**
     * Built once in onCreate and anchored to the title view, so it drops down from the title.
     */
    private PopupMenu popupMenu = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_incom_detail);
        unbinder = ButterKnife.bind(this);

        List<BaseViewPagerAdapter.FragmentItem> listTitles = new ArrayList<>();
        listTitles.add(new BaseViewPagerAdapter.FragmentItem("预期资金", IncomeLockListFragment.newInstance("1")));
        listTitles.add(new BaseViewPagerAdapter.FragmentItem("预期积分", IncomeLockListFragment.newInstance("2")));
        // The pager has only two pages, so a limit of 2 keeps both fragments alive and neither is
        // rebuilt when switching.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), listTitles));
        // The cast needs mToolBarDelegate to be a ToolBarDelegateImpl; any other delegate type
        // throws ClassCastException here.
        TextView tvTitle = ((ToolBarDelegateImpl) this.mToolBarDelegate).getTitleTv();
        // The first title matches page 0, which the pager shows first.
        setTitle("预期资金");
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_arrow_b);
        // Places the arrow drawable after the title text, with 5 dp of padding converted to pixels
        // between them.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvTitle.setCompoundDrawablePadding(SizeUtils.dp2px(5));
        // The PopupMenu constructor that takes a gravity exists only from API 19; older devices
        // use the two-argument constructor and its default placement.
        if (Build.VERSION.SDK_INT >= 19) {
            popupMenu = new PopupMenu(getContext(), tvTitle, Gravity.FILL_HORIZONTAL);
        } else {
            popupMenu = new PopupMenu(getContext(), tvTitle);
        }
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_my_income_detail, popupMenu.getMenu());
        // The menu id money maps to page 0 and integral maps to page 1; any other id changes
        // nothing.
        popupMenu.setOnMenuItemClickListener(item -> {
            int itemId = item.getItemId();
            if (itemId == R.id.money) {
                mViewPager.setCurrentItem(0);
                tvTitle.setText("预期资金");
            } else if (itemId == R.id.integral) {
                mViewPager.setCurrentItem(1);
                tvTitle.setText("预期积分");
            }
            return false;
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 gets the second title; with two pages, only 0 and 1
                // can occur.
                tvTitle.setText(position == 0 ? "预期资金" : "预期积分");
            }
        });
        tvTitle.setOnClickListener(v -> popupMenu.show());
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the bound mViewPager field.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new IconMenuImpl().setImageResource(R.drawable.ic_doctor_qrcode).setOnClickListener(view -> {
            launchActivity(new Intent(getContext(), MyIncomeLockExplainActivity.class));
        });
    }
}
