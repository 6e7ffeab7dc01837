/*
 * Edits one visiting schedule: it creates a new one when the intent carries no VisitingFormResp
 * under "visiting_form_key", and updates that one otherwise. In edit mode onCreate copies the
 * response's fields into req, and initView fills the text views. After that, each picker, the
 * hospital editor result and the cycle event write straight into req and into the matching view.
 * The time list in req holds the morning slot at index 0 and the afternoon slot at index 1, and
 * each slot is filled with defaults before a picker opens. The confirm menu checks that cycle,
 * hospital and address are filled, then hands req to the presenter's add or modify call.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.Constants;
import com.mitanix.g3.util.DateJodaUtils;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.VisitingFormPresenter;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CycleBean;
import com.mitanix.g3.yuanyires.addrpicker.CityPickerFrag;
import com.mitanix.g3.yuanyires.database.RegionInfoUtil;
import com.mitanix.g3.yuanyires.dialog.Single2Dialog;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.meta.resp.VisitingFormReq;
import com.mitanix.g3.yuanyires.meta.resp.VisitingFormResp;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.StaticScheme;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class VisitingFormUpdateActivity extends BaseToolBarActivity<VisitingFormPresenter> implements VisitingFormPresenter.View {
    @BindView(R.id.tv_cycle)
    TextView tvCycle;
    @BindView(R.id.tv_visiting_hospital)
    TextView tvVisitingHospital;
    @BindView(R.id.tv_visiting_address)
    TextView tvVisitingAddress;
    @BindView(R.id.tv_am_start_time)
    TextView tvAmStartTime;
    @BindView(R.id.tv_am_end_time)
    TextView tvAmEndTime;
    @BindView(R.id.tv_pm_start_time)
    TextView tvPmStartTime;
    @BindView(R.id.tv_pm_end_time)
    TextView tvPmEndTime;

    /**
     * 上下午时间选择器
     */
    private Single2Dialog workSegmentDialog;
    /**
     * Rebuilt by initAndroidNextInputs. It checks only the cycle, hospital and address views, not
     * the work segment or the times.
     */
    private AndroidNextInputs inputs;
    /**
     * Request sent on confirm. Every picker and callback writes into it, so it holds the latest
     * choices, while the text views only mirror them.
     */
    private VisitingFormReq req = new VisitingFormReq();

    /**
     * Null in create mode. Whether it is set decides the title and whether confirm calls modify or
     * add.
     */
    private VisitingFormResp visitingFormResp;

    @Override
    public VisitingFormPresenter createPresenter() {
        return new VisitingFormPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visiting_form_update);
        // Binding must come before initView, which writes into the bound views.
        ButterKnife.bind(this);
        setTitle("新建时间表");

        // When the extra is absent the field stays null and the screen stays in create mode.
        visitingFormResp = getIntent().getParcelableExtra("visiting_form_key");

        if (visitingFormResp != null) {
            setTitle("编辑时间表");
            // Copies each editable field, including the visite info id, so a confirm with no
            // changes resends the existing values.
            req.setStatus(visitingFormResp.getStatus());
            req.setWorkSegment(visitingFormResp.getWorkSegment());
            req.setHospital(visitingFormResp.getHospital());
            req.setProvinceCode(visitingFormResp.getProvinceCode());
            req.setCityCode(visitingFormResp.getCityCode());
            req.setCountyCode(visitingFormResp.getCountyCode());
            req.setCycle(visitingFormResp.getCycle());
            req.setVisiteInfoId(visitingFormResp.getVisiteInfoId());
            req.setTimeList(visitingFormResp.getTimeList());

        }

        initView();
        initAndroidNextInputs();
        // Registration lets setTvCycle receive cycle lists posted on the default bus, and
        // onDestroy unregisters.
        EventBus.getDefault().register(this);

    }

    private void initView() {
        if (visitingFormResp != null) {
            tvCycle.setText(visitingFormResp.getCycleText());
            tvVisitingHospital.setText(visitingFormResp.getHospital());

            // RegionInfoUtil turns the codes into names, which are joined with "-", the same
            // province-city-county format the city picker writes.
            String address = RegionInfoUtil.queryProvince(visitingFormResp.getProvinceCode()) + "-"
                    + RegionInfoUtil.queryCity(visitingFormResp.getCityCode()) + "-"
                    + RegionInfoUtil.queryCounty(visitingFormResp.getCountyCode());
            tvVisitingAddress.setText(address);

            // Index 0 fills the morning views and index 1 the afternoon views. Further entries are
            // ignored, because the loop stops once i reaches 2.
            if (visitingFormResp.getTimeList() != null && visitingFormResp.getTimeList().size() > 0) {
                int size = visitingFormResp.getTimeList().size();
                for (int i = 0; i < size; i++) {
                    VisitingFormResp.VisiteTime visiteTime = visitingFormResp.getTimeList().get(i);

                    if (i == 0) {
                        tvAmStartTime.setText(visiteTime.getBeginTime()); //上午开始时间
                        tvAmEndTime.setText(visiteTime.getEndTime()); //上午结束时间
                    } else if (i == 1) {
                        tvPmStartTime.setText(visiteTime.getBeginTime()); //下午开始时间
                        tvPmEndTime.setText(visiteTime.getEndTime()); //下午结束时间
                    }

                    if (i >= 2) {
                        break;
                    }

                }
            }
        }

        initAndroidNextInputs();
    }

    /**
     * Each required scheme fails on an empty view, and a failure shows its message as a long
     * toast.
     */
    private void initAndroidNextInputs() {
        inputs = new AndroidNextInputs();
        inputs.add(tvCycle, StaticScheme.required()
                .msgOnFail("请选择周期"));
        inputs.add(tvVisitingHospital, StaticScheme.required()
                .msgOnFail("请填写出诊医院"));
        inputs.add(tvVisitingAddress, StaticScheme.required()
                .msgOnFail("请选择出诊地址"));
        inputs.setMessageDisplay((input, msg) -> ToastUtils.showLong(msg));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        // Confirm validates first; on failure inputs shows the toast and nothing is sent. Whether
        // modify or add is called depends on visitingFormResp, not on any field of req.
        return new DoneMenuImpl()
                .setText("确认")
                .setOnClickListener(v -> {

                    if (inputs.test()) {
                        if (visitingFormResp != null){//更新
                            presenter.modifyVisiteInfo(req);
                        }else {//新增
                            presenter.addVisiteInfo(req);
                        }
                    }

                });
    }

    @OnClick({R.id.ll_cycle, R.id.ll_time, R.id.ll_visiting_hospital, R.id.ll_visiting_address, R.id.tv_am_start_time, R.id.tv_am_end_time, R.id.tv_pm_start_time, R.id.tv_pm_end_time})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_cycle) {//周期
            startActivity(new Intent(this, SelectCycleActivity.class));
        } else if (id == R.id.ll_time) {//上下午
            // The segment dialog is built once and reused. Its options are the entries of
            // Constants.getWorkSegment(), each wrapped as Dict(key, value). The chosen dictid goes
            // into req only, and no view shows it.
            if (workSegmentDialog == null) {
                ArrayList<Dict> params = new ArrayList<>();
                Object[] workSegments = Constants.getWorkSegment().entrySet().toArray();
                for (int i = 0; i < workSegments.length; i++) {
                    Map.Entry<String, String> next = (Map.Entry<String, String>) workSegments[i];
                    params.add(new Dict(next.getKey(), next.getValue()));
                }
                workSegmentDialog = Single2Dialog.getInstance(params);
                workSegmentDialog.setOnClickListener((data) -> {
                    req.setWorkSegment(data.dictid);
                });
            }
            workSegmentDialog.show(getSupportFragmentManager(), "workSegmentDialog");
        } else if (id == R.id.ll_visiting_address) {//出诊地址
            // A new picker is created on each tap. Its callback writes the names into the address
            // view and the three codes into req.
            CityPickerFrag cityPickerFrag = new CityPickerFrag();
            cityPickerFrag.setOnClickListener(item -> {
                tvVisitingAddress.setText(item.province_name + "-"
                        + item.city_name + "-"
                        + item.county_name);
                req.setProvinceCode(item.getProvince_code());
                req.setCityCode(item.getCity_code());
                req.setCountyCode(item.getCounty_code());
            });
            cityPickerFrag.show(getSupportFragmentManager(), "city");
        } else if (id == R.id.ll_visiting_hospital) {//出诊医院
            // Opens the edit screen with the current hospital text. The edited text comes back
            // through onActivityResult under the extra "hospital_key".
            Intent intent = new Intent(this, BaseinfoEditAty.class);
            intent.putExtra("title", getString(R.string.visiting_hospital));
            intent.putExtra("key", "hospital_key");
            intent.putExtra("content", tvVisitingHospital.getText().toString());
            startActivityForResult(intent, 2000);
        } else if (id == R.id.tv_am_start_time) { //上午开始时间
            // Ensures a usable morning slot at index 0. If the list is empty, or the first slot
            // has no begin time (as afternoon() leaves it), it is replaced by a default
            // 00:00-12:00 slot so both times parse.
            if (req.getTimeList().size() <= 0 || req.getTimeList().get(0).getBeginTime() == null) { //当上午时间为空
                VisitingFormResp.VisiteTime visiteTime = new VisitingFormResp.VisiteTime();
                visiteTime.setBeginTime("00:00"); //上午开始
                visiteTime.setEndTime("12:00");//上午结束
                if (req.getTimeList().size() > 0) req.getTimeList().remove(0);
                req.getTimeList().add(0, visiteTime);
            }
            // Both bounds are read before the dialog opens, so the listener compares against the
            // end time as it was at that moment.
            VisitingFormResp.VisiteTime visiteTime = req.getTimeList().get(0);
            DateTime amStartTiem = DateJodaUtils.getDateTimeByTime(visiteTime.getBeginTime()); //上午开始时间
            DateTime amEndTime = DateJodaUtils.getDateTimeByTime(visiteTime.getEndTime()); //上午结束时间

            showTimePickerDialog(amStartTiem, ((view1, hourOfDay, minute) -> {
                // Zero-pads to HH:mm; for example, hour 9 and minute 5 give "09:05".
                String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                String hourStr = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                String time = hourStr + ":" + minuteStr;
                DateTime selectAmStart = DateJodaUtils.getDateTimeByTime(time); //上午开始时间

                // A morning start may be at most hour 12, so 12:30 passes this test and 13:00 is
                // rejected. A rejected choice leaves req and the view unchanged.
                if (selectAmStart.getHourOfDay() > 12) {
                    ToastUtils.showLong("只能选上午时段");
                    return;
                }
                // An equal start and end pass, because only a start strictly after the end is
                // refused.
                if (selectAmStart.isAfter(amEndTime)) {
                    ToastUtils.showLong("开始时间不能晚于结束时间");
                    return;
                }
                visiteTime.setBeginTime(time);
                tvAmStartTime.setText(visiteTime.getBeginTime()); // 上午开始

            }));
        } else if (id == R.id.tv_pm_start_time) {//下午开始时间
            // afternoon() makes sure index 1 exists, defaulting it to 12:00-23:59.
            VisitingFormResp.VisiteTime visiteTime = afternoon(); //下午
            DateTime pmStartTime = DateJodaUtils.getDateTimeByTime(visiteTime.getBeginTime()); // 下午开始
            DateTime pmEndTime = DateJodaUtils.getDateTimeByTime(visiteTime.getEndTime());// 下午结束

            showTimePickerDialog(pmStartTime, ((view1, hourOfDay, minute) -> {
                String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                String hourStr = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                String time = hourStr + ":" + minuteStr;
                DateTime selectPmStart = DateJodaUtils.getDateTimeByTime(time); //下午开始时间

                // The afternoon start must be at hour 13 or later, so 12:45 is rejected.
                if (selectPmStart.getHourOfDay() <= 12) {
                    ToastUtils.showLong("只能选下午时段");
                    return;
                }

                if (selectPmStart.isAfter(pmEndTime)) {
                    ToastUtils.showLong("开始时间不能晚于结束时间");
                    return;
                }
                visiteTime.setBeginTime(time);
                tvPmStartTime.setText(visiteTime.getBeginTime()); // 下午开始

            }));
        } else if (id == R.id.tv_pm_end_time) {//下午结束时间
            VisitingFormResp.VisiteTime visiteTime = afternoon(); //下午
            DateTime pmStartTime = DateJodaUtils.getDateTimeByTime(visiteTime.getBeginTime()); //下午开始时间
            DateTime pmEndTime = DateJodaUtils.getDateTimeByTime(visiteTime.getEndTime()); // 下午结束时间

            showTimePickerDialog(pmEndTime, ((view1, hourOfDay, minute) -> {
                String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                String hourStr = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                String time = hourStr + ":" + minuteStr;
                DateTime selectPmEnd = DateJodaUtils.getDateTimeByTime(time); //下午结束时间

                // The afternoon end may be at hour 12 or later. It must not be earlier than the
                // start that was read when the dialog opened.
                if (selectPmEnd.getHourOfDay() < 12) {
                    ToastUtils.showLong("只能选下午时段");
                    return;
                }

                if (pmStartTime.isAfter(selectPmEnd)) {
                    ToastUtils.showLong("结束时间不能早于开始时间");
                    return;
                }
                visiteTime.setEndTime(time);
                tvPmEndTime.setText(visiteTime.getEndTime()); // 下午结束

            }));
        } else if (id == R.id.tv_am_end_time) {//上午结束时间
            // Same default-slot guard as the morning start picker, so the end picker always opens
            // on a parsed time.
            if (req.getTimeList().size() <= 0 || req.getTimeList().get(0).getBeginTime() == null) {//当上午时间为空
                VisitingFormResp.VisiteTime visiteTime = new VisitingFormResp.VisiteTime();
                visiteTime.setBeginTime("00:00"); //上午开始
                visiteTime.setEndTime("12:00");//上午结束
                if (req.getTimeList().size() > 0) req.getTimeList().remove(0);
                req.getTimeList().add(0, visiteTime);
            }
            VisitingFormResp.VisiteTime visiteTime = req.getTimeList().get(0);
            DateTime amStartTiem = DateJodaUtils.getDateTimeByTime(visiteTime.getBeginTime()); //上午开始时间
            DateTime amEndTime = DateJodaUtils.getDateTimeByTime(visiteTime.getEndTime()); //上午结束时间

            showTimePickerDialog(amEndTime, ((view1, hourOfDay, minute) -> {
                String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
                String hourStr = hourOfDay < 10 ? "0" + hourOfDay : String.valueOf(hourOfDay);
                String time = hourStr + ":" + minuteStr;
                DateTime selectPmStart = DateJodaUtils.getDateTimeByTime(time); //上午结束时间

                // A morning end must be before 12:00: 11:59 passes and 12:00 is rejected.
                if (selectPmStart.getHourOfDay()>= 12) {
                    ToastUtils.showLong("只能选上午时段");
                    return;
                }

                if (amStartTiem.isAfter(selectPmStart)) {
                    ToastUtils.showLong("结束时间不能早于开始时间");
                    return;
                }
                visiteTime.setEndTime(time);
                tvAmEndTime.setText(visiteTime.getEndTime()); // 上午结束

            }));
        }
    }

    /**
     * The afternoon slot at index 1. Missing slots are added first: the morning with no times, the
     * afternoon as 12:00-23:59.
     */
    private VisitingFormResp.VisiteTime afternoon() {
        List<VisitingFormResp.VisiteTime> times = req.getTimeList();
        // With an empty list, the first pass adds a morning placeholder with null times and the
        // second adds 12:00-23:59. With one entry, only the afternoon default is added.
        while (times.size() <= 1) {
            VisitingFormResp.VisiteTime visiteTime = new VisitingFormResp.VisiteTime();
            visiteTime.setBeginTime(times.isEmpty() ? null : "12:00");
            visiteTime.setEndTime(times.isEmpty() ? null : "23:59");
            times.add(visiteTime);
        }
        return times.get(1);
    }

    /**
     * Opens a 24-hour picker preset to the given time's hour and minute. The listener decides
     * whether the choice is kept.
     */
    private void showTimePickerDialog(DateTime hourOfDay, TimePickerDialog.OnTimeSetListener listener) {
        int startHourOfDay = hourOfDay.getHourOfDay();
        int startMinute = hourOfDay.getMinuteOfHour();
        TimePickerDialog amStartDialog = new TimePickerDialog(this, listener, startHourOfDay, startMinute, true);
        amStartDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code. On RESULT_OK, a non-empty "hospital_key" extra replaces
        // both the view text and req's hospital; an empty one keeps the old value.
        switch (resultCode) {
            case RESULT_OK:
                String hospitalKey = data.getStringExtra("hospital_key");
                if (!TextUtils.isEmpty(hospitalKey)) {
                    tvVisitingHospital.setText(hospitalKey);
                    req.setHospital(hospitalKey);
                }
                break;
        }
    }

    /**
     * Runs on the main thread for each List<CycleBean> posted to the default bus while registered.
     * Titles are joined with "/" for display and codes with "," for req: titles Mon and Wed with
     * codes 1 and 3 give "Mon/Wed" and "1,3". An empty list sets both to empty text, which fails
     * the required check on confirm.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTvCycle(List<CycleBean> list) {
        StringBuffer titles = new StringBuffer();
        StringBuffer codes = new StringBuffer();

        for (CycleBean bean : list) {
            titles.append(bean.getTitle()).append("/");
            codes.append(bean.getCode()).append(",");
        }

        if (titles.length() > 0) {
            titles.delete(titles.length() - 1, titles.length()); //去除 / 符号
        }

        if (codes.length() > 0) {
            codes.delete(codes.length() - 1, codes.length()); //去除 ，号
        }

        tvCycle.setText(titles.toString());
        req.setCycle(codes.toString());
    }

    /**
     * Left empty, as is each presenter view callback below: this screen shows no list and handles
     * no delete or status change.
     */
    @Override
    public void setData(List<VisitingFormResp> list) {
        
    }

    @Override
    public void deleteVisiteInfo(int position) {

    }

    @Override
    public void onCheckedChange(int position, String status) {

    }
}
