/*
 * Hosts two IncomeListFragment pages in a ViewPager, money details ("1") and points details ("2"),
 * and turns the toolbar title into a dropdown for switching between them. The title text is kept
 * in step with the current page from three places: the popup menu, the page change listener and
 * toPointsDetails. A "type_key" extra of "2" opens straight onto the points page. Any other value,
 * including a missing one, stays on the money page.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment.IncomeListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeDetailActivity extends BaseToolBarActivity {


    Unbinder unbinder;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private TextView title;
    private PopupMenu popupMenu=null;
    /**
     * Replaced in onCreate by the intent extra, which may be null; TextUtils.equals treats null as
     * not equal to "2".
     */
    private String type="1";

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_incom_detail);
        unbinder = ButterKnife.bind(this);
        type = getIntent().getStringExtra("type_key");
        List<BaseViewPagerAdapter.FragmentItem> list = new ArrayList<>();
        list.add(new BaseViewPagerAdapter.FragmentItem("资金明细", IncomeListFragment.newInstance("1")));
        list.add(new BaseViewPagerAdapter.FragmentItem("积分明细", IncomeListFragment.newInstance("2")));

        // Keeps both pages alive, so switching does not rebuild either fragment.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new BaseViewPagerAdapter(getSupportFragmentManager(), list));
        title = ((ToolBarDelegateImpl) mToolBarDelegate).getTitleTv();
        setTitle("资金明细");
        // Puts an arrow to the right of the title, 5dp from the text, to mark it as tappable.
        title.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, R.drawable.icon_arrow_b), null);
        title.setCompoundDrawablePadding(SizeUtils.dp2px(5));

        //标题下拉菜单
        if (Build.VERSION.SDK_INT >= 19) {
            // This gravity constructor exists from API 19; older devices fall back to the default
            // anchor placement.
            popupMenu = new PopupMenu(getContext(), title, Gravity.LEFT | Gravity.RIGHT);
        }else {
            popupMenu = new PopupMenu(getContext(), title);
        }
        popupMenu.inflate(R.menu.menu_my_income_detail);
        popupMenu.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.integral:
                        toPointsDetails();
                        break;
                    case R.id.money:
                        mViewPager.setCurrentItem(0);
                        title.setText("资金明细");
                        break;
                }
                // Returns false whichever item was picked; the page switch has already happened
                // above.
                return false;
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Covers swipes, which bypass the menu, so the title matches the visible page.
                title.setText(position == 0 ? "资金明细" : "积分明细");
            }
        });
        title.setOnClickListener(v -> popupMenu.show());
        if (TextUtils.equals(type,"2")){
            toPointsDetails();
        }
    }



    private void toPointsDetails(){
        mViewPager.setCurrentItem(1);
        title.setText("积分明细");
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }
}
