/*
 * Collects a doctor's basic profile of real name, hospital, department and region, then submits
 * it. Name and hospital are typed into CommonEditText fields, while department and region come
 * from a SingleDialog of "dept" dictionary entries and a CityPickerFrag, whose callbacks display
 * the choice and store it in dict and regionInfo. register() validates the four values in order,
 * sends them with LoginTask.upinfo, re-reads the profile with LoginTask.infoQuery, saves it into
 * SessionYY and opens MainActivity.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.CheckUtil;
import com.mitanix.g3.widget.CustomToast;
import com.mitanix.g3.widget.NetSubscriberProgress;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.MainActivity;
import com.mitanix.g3.yuanyires.CommonEditText;
import com.mitanix.g3.yuanyires.CommonText;
import com.mitanix.g3.yuanyires.addrpicker.CityPickerFrag;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.dialog.SingleDialog;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.meta.RegionInfo;
import com.mitanix.g3.yuanyires.meta.UserInfo;
import com.mitanix.g3.yuanyires.model.doctor.DoctorInfo;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.service.LoginTask;

import java.util.ArrayList;

/**
 * 完善信息界面
 */
public class LoginUpdateAty extends BaseToolBarActivity {
    @BindView(R.id.name_til)
    CommonEditText nameTil;
    @BindView(R.id.phosital_til)
    CommonEditText phositalTil;
    @BindView(R.id.login_btn)
    SuperButton loginBtn;
    @BindView(R.id.depart_til)
    CommonText departTil;
    @BindView(R.id.addr_til)
    CommonText addrTil;
    /**
     * Null until a department is picked; register() refuses while it is null.
     */
    Dict dict;
    String phone;
    /**
     * Null until a region is picked; register() refuses while it is null.
     */
    RegionInfo regionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_update_aty);
        ButterKnife.bind(this);
        setTitle("基本信息");
        phone = getIntent().getStringExtra("phone");
    }

    private void register() {
        // Checks run name, hospital, department, region; the first missing value shows its hint
        // and stops.
        if (CheckUtil.isEmpty(nameTil.getCenterString(), "请输入真实姓名")) return;
        if (CheckUtil.isEmpty(phositalTil.getCenterString(), "请输入所在医院")) return;
        if (dict == null) {
            CustomToast.longShow("请选择所在科室");
            return;
        }
        if (regionInfo == null) {
            CustomToast.longShow("请选择所在地区");
            return;
        }
        UserInfo info = new UserInfo();
        // The uid comes from the current session, so a logged-in session must already exist.
        info.uid = SessionYY.getDid();
        info.name = nameTil.getCenterString();
        info.hospital = phositalTil.getCenterString();
        // Only the picked codes are sent; the displayed names are used for the screen alone.
        info.deptId = dict.dictid;
        info.provinceCode = regionInfo.province_code;
        info.cityCode = regionInfo.city_code;
        info.countyCode = regionInfo.county_code;
        // The query starts only after upinfo emits, and its UserInfo rather than upinfo's result
        // reaches onNext; if either call fails onNext is not reached and the screen stays open.
        LoginTask.upinfo(info)
                .flatMap(r -> LoginTask.infoQuery(info.uid))
                .subscribe(new NetSubscriberProgress<UserInfo>(this) {
                    @Override
                    public void onNext(UserInfo userInfo) {
                        super.onNext(userInfo);
                        // The session is updated before navigating to MainActivity.
                        SessionYY.saveInfo(DoctorInfo.generate(userInfo));
                        gotoNext();
                    }
                });
    }

    private void gotoNext() {
        startActivity(new Intent(getContext(), MainActivity.class));
        // Finishing removes this screen from the back stack.
        finish();
    }

    @OnClick({R.id.depart_til, R.id.addr_til, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.depart_til:
                // Offers the dictionary entries of type "dept"; picking one shows its dictname and
                // keeps the Dict so its dictid becomes deptId.
                SingleDialog.getInstance("选择科室", (ArrayList<Dict>) DictUtil.query("dept"))
                        .setOnClickListener(new SingleDialog.OnClickListener() {
                            @Override
                            public void onItemClick(Dict dict) {
                                departTil.setCenterString(dict.dictname);
                                LoginUpdateAty.this.dict = dict;
                            }
                        }).show(getSupportFragmentManager(), "depart");
                break;
            case R.id.addr_til:
                new CityPickerFrag()
                        .setOnClickListener(new CityPickerFrag.OnClickListener() {
                            @Override
                            public void onItemClick(RegionInfo regionInfo) {
                                // Display text joins the province, city and county names with no
                                // separator; the region codes go into the request.
                                addrTil.setCenterString(regionInfo.province_name + regionInfo.city_name + regionInfo.county_name);
                                LoginUpdateAty.this.regionInfo = regionInfo;
                            }
                        }).show(getSupportFragmentManager(), "city");
                break;
            case R.id.login_btn:
                // Despite the id, this button submits the profile through register().
                register();
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
