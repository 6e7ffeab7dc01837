/*
 * Settings screen where a doctor or nurse chooses whether to accept consultations, sets the
 * consultation price and the coupon switch, and manages a list of visiting-time entries. Starting
 * values come from the session's doctor info. Saving from the toolbar fills a fee bean and passes
 * it to the presenter, whose setConsultedFeeSelected callback writes the saved values back into
 * the session. The visiting list is filled by presenter queries through setData and updated by
 * EventBus events in addVisitingForm and by presenter callbacks for deletes and status toggles.
 * Only the NURSE and DOCTOR user types get editable fields, the coupon listener and a save button.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.base.BaseRecyclerActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.ConsultingFeesPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.VisitingFormListAdapter;
import com.mitanix.g3.yuanyi.doctor.meta.resp.ConsultedFeeResp;
import com.mitanix.g3.yuanyires.meta.resp.VisitingFormReq;
import com.mitanix.g3.yuanyires.meta.resp.VisitingFormResp;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;
import com.mitanix.g3.yuanyires.ui.EnableLinearLayout;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultingFeesActivity extends BaseRecyclerActivity<ConsultingFeesPresenter> implements ConsultingFeesPresenter.View {
    Unbinder unbinder;

    @BindView(R.id.sb_line_status)
    SwitchButton sbLineStatus;
    @BindView(R.id.sb_coupon_status)
    SwitchButton sbCouponStatus;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_price)
    EditText tvPrice;
    @BindView(R.id.ll_consulting_settings)
    EnableLinearLayout llConsultingSettings;
    @BindView(R.id.tv_consult_money)
    TextView tvConsultMoney;

    /**
     * Paging request shared by refresh and load-more: its len is set to 0 on refresh and to the
     * current list size on load-more, so it serves as the offset of the next page.
     */
    private BaseRequestYY breq = new BaseRequestYY();
    private VisitingFormListAdapter mAdapter;
    /**
     * Backing list given to the adapter; addVisitingForm, deleteVisiteInfo and onCheckedChange
     * change it by id or position before redrawing.
     */
    private List<VisitingFormResp> list = new ArrayList<>();
    /**
     * Holds "yes" or "no" to match sbLineStatus; it is read only when the toolbar save builds the
     * fee bean.
     */
    private String acceptUser;
    /**
     * Coupon flag sent with each coupon toggle: "1" when the switch is checked, "0" when it is
     * not.
     */
    private String ticketStatus = "1";
    /**
     * Fee bean from the last toolbar save; it stays null until the first save, so coupon toggles
     * made before then send no request.
     */
    private ConsultedFeeResp.ConsultedFeeBean cur;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_consulting_fees);
        unbinder = ButterKnife.bind(this);
        setTitle("咨询设置");
        acceptUser = SessionYY.getDoctorInfo().getAcceptUser();
        // The switch starts on only for the exact value "yes"; null or any other value leaves it
        // off.
        sbLineStatus.setChecked(TextUtils.equals(acceptUser, "yes"));
        tvConsultMoney.setText(String.valueOf(SessionYY.getDoctorInfo().getDefaultMoney() / 100));

        sbLineStatus.setOnCheckedChangeListener((view, isChecked) -> {
            acceptUser = "yes";
            if (!isChecked) {
                acceptUser = "no";
            }
        });

        String price = StringUtil.getPrice(SessionYY.getDoctorInfo().getConsultFree());
        tvPrice.setText(price);
        // Puts the cursor after the last character so typing adds to the end of the shown price.
        tvPrice.setSelection(price.length());
        tvPrice.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                KeyboardUtils.hideSoftInput(v);
            }
        });

        tvPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blocks leading zeros: typing "05" or "00" resets the text to "0". Calling
                // setText here runs the watcher again, but "0" has length 1, so it does not loop.
                if (tvPrice.getText().toString().startsWith("0") && s.length() > 1) {
                    tvPrice.setText("0");
                    tvPrice.setSelection(1);
                }
            }
        });

        // Paired with unregister in onDestroy; VisitingFormReq events posted from the edit screen
        // arrive in addVisitingForm.
        EventBus.getDefault().register(this);

        smartRefreshLayout.setEnableLoadMore(false);
        // The refresh layout that holds the visiting list is hidden and load-more is off, although
        // register still attaches its listeners.
        smartRefreshLayout.setVisibility(View.GONE);

        // Other user types get a disabled settings block and price field, and getMenuDelegate
        // gives them no save button.
        if (TextUtils.equals("NURSE", SessionYY.getDoctorInfo().getUserType())
                || TextUtils.equals("DOCTOR", SessionYY.getDoctorInfo().getUserType())) {
            sbCouponStatus.setOnCheckedChangeListener((view, isChecked) -> {
                ticketStatus = "1";
                if (!isChecked) {
                    ticketStatus = "0";
                }
                if (cur != null) {
                    // Sends the last saved fee bean again with the new coupon flag.
                    presenter.consultFee(cur, ticketStatus);
                }
            });
        } else {
            llConsultingSettings.setEnabled(false);
            tvPrice.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideSoftInput(this);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; any callback that arrives after this sees null views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ConsultingFeesPresenter createPresenter() {
        return new ConsultingFeesPresenter(this);
    }

    @Override
    public void register() {
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            breq.setLen(0);
            presenter.queryData(breq);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            breq.setLen(list.size());
            presenter.queryData(breq);
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(ConsultingFeesActivity.this, VisitingFormUpdateActivity.class);
            intent.putExtra("visiting_form_key", list.get(position));
            startActivity(intent);
        });
        // Builds a modify request from the item's current fields; on success the presenter reports
        // back through onCheckedChange with the same position.
        mAdapter.setOnCheckedChangeListener((item, position, isChecked) -> {
            VisitingFormReq req = new VisitingFormReq();
            req.setVisiteInfoId(item.getVisiteInfoId());
            req.setStatus(item.getStatus());
            req.setWorkSegment(item.getWorkSegment());
            req.setHospital(item.getHospital());
            req.setProvinceCode(item.getProvinceCode());
            req.setCityCode(item.getCityCode());
            req.setCountyCode(item.getCountyCode());
            req.setCycle(item.getCycle());
            req.setVisiteInfoId(item.getVisiteInfoId());
            presenter.modifyVisiteInfo(req, position);
        });
        mAdapter.setOnClickDelBtnListener((item, position) -> {
            presenter.deleteVisiteInfo(item.getVisiteInfoId(), position);
        });
        recyclerView.addItemDecoration(new RecycleViewDivider(this));
    }

    @Override
    public VisitingFormListAdapter createAdapter() {
        mAdapter = new VisitingFormListAdapter(list);
        return mAdapter;
    }

    /**
     * A refresh replaces the adapter data and a load-more appends to it; a null page still ends
     * the spinner and redraws.
     */
    @Override
    public void setData(List<VisitingFormResp> list) {
        // Returns early when the refresh layout is null, so nothing is changed.
        if (smartRefreshLayout == null) {
            return;
        }
        if (smartRefreshLayout.isRefreshing()) {
            mAdapter.getData().clear();
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        if (list != null) {
            mAdapter.getData().addAll(list);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLineStatus(boolean status) {
        sbLineStatus.setChecked(status);
    }

    @Override
    public void setConsultedFeeSelected(ConsultedFeeResp.ConsultedFeeBean cur) {
        SessionYY.getDoctorInfo().setConsultFree(this.cur.money);
        SessionYY.getDoctorInfo().setAcceptUser(this.cur.acceptUser);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        // Only NURSE and DOCTOR get a save action; null means no toolbar menu item.
        if (TextUtils.equals("NURSE", SessionYY.getDoctorInfo().getUserType())
                || TextUtils.equals("DOCTOR", SessionYY.getDoctorInfo().getUserType())) {
            return new DoneMenuImpl()
                    .setText("保存")
                    .setOnClickListener(v -> {
                        // An empty price stops the save with a toast and sends nothing.
                        if (TextUtils.isEmpty(tvPrice.getText().toString())) {
                            ToastUtils.showLong("请填写咨询金额");
                            return;
                        }
                        if (cur == null) {
                            cur = new ConsultedFeeResp.ConsultedFeeBean();
                        }
                        cur.acceptUser = acceptUser;
                        // The price is sent as the entered text with "00" appended, so an input of
                        // 30 is sent as "3000".
                        cur.money = tvPrice.getText().toString() + "00";
                        presenter.consultFee(cur);
                    });
        } else {
            return null;
        }
    }

    /**
     * Runs on the main thread and either updates the entry with the same visiteInfoId or adds a
     * new one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addVisitingForm(VisitingFormReq req) {
        VisitingFormResp item = null;
        // When several entries share the id, the last one wins. Two null ids count as equal under
        // TextUtils.equals.
        for (VisitingFormResp entity : list) {
            if (TextUtils.equals(entity.getVisiteInfoId(), req.getVisiteInfoId())) {
                item = entity;
            }
        }

        boolean isNewAdd = false;
        if (item == null) {
            item = new VisitingFormResp();
            isNewAdd = true;
        }

        item.setStatus(req.getStatus());
        item.setWorkSegment(req.getWorkSegment());
        item.setHospital(req.getHospital());
        item.setProvinceCode(req.getProvinceCode());
        item.setCityCode(req.getCityCode());
        item.setCountyCode(req.getCountyCode());
        item.setCycle(req.getCycle());
        item.setVisiteInfoId(req.getVisiteInfoId());
        // New entries go to the top of the list; existing entries are changed in place.
        if (isNewAdd) {
            list.add(0, item);
        }
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_add) {
            startActivity(new Intent(this, VisitingFormUpdateActivity.class));
        }
    }

    /**
     * Removes by position, so the position must still match the list when the presenter calls
     * back.
     */
    @Override
    public void deleteVisiteInfo(int position) {
        list.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChange(int position, String status) {
        // Updates only the model's status and does not redraw the list.
        list.get(position).setStatus(status);
    }
}
