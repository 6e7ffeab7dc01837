/*
 * Hosts a single ApplicationRecordFragment in a ViewPager and lets the user pick a month from the
 * toolbar. The toolbar item shows the chosen month and opens a year-and-month picker. Picking a
 * date updates that text and posts a ChangeDateEvent so the fragment can react. No presenter is
 * created.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.base.BaseViewPagerAdapter;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment.ApplicationRecordFragment;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

/**
 * 申请记录
 */
public class ApplicationRecordActivity extends BaseToolBarActivity {
    Unbinder unbinder;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * The current month until the user picks another; both the menu text and the picker's initial
     * date come from it.
     */
    private DateTime dateTime = DateTime.now();
    private TimePickerView pvTime;
    private DoneMenuImpl menu;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_incom_detail);
        unbinder = ButterKnife.bind(this);
        List<BaseViewPagerAdapter.FragmentItem> mFragmentItem = new ArrayList<>();

        mFragmentItem.add(new BaseViewPagerAdapter
                .FragmentItem("", ApplicationRecordFragment.newInstance()));

        // With one fragment the limit is 1, which keeps every page alive.
        mViewPager.setOffscreenPageLimit(mFragmentItem.size());
        BaseViewPagerAdapter baseViewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), mFragmentItem);
        mViewPager.setAdapter(baseViewPagerAdapter);
        setTitle(R.string.application_record);
        // The callback uses menu, which getMenuDelegate creates; the picker only opens from that
        // menu's click, so menu is set by then. The type flags show only year and month, and the
        // range runs from 2018 to the current year.
        pvTime = new TimePickerView.Builder(this, (date, v) -> {
            dateTime = new DateTime(date);
            menu.setText(dateTime.toString("yyyy年MM月"));
            EventBus.getDefault().post(new ApplicationRecordFragment.ChangeDateEvent(dateTime));
        }).setDate(dateTime.toCalendar(Locale.CHINA))
                .setType(new boolean[]{true, true, false, false, false, false})
                .setRange(2018, dateTime.getYear()).build();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ToolMenuDelegate getMenuDelegate() {

        // Created once and reused, so the picker callback updates the same item that is on screen.
        if (menu == null) {
            menu = new DoneMenuImpl().setText(dateTime.toString("yyyy年MM月")).setOnClickListener(v -> {
                pvTime.show();
            });
        }

        return menu;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
