/*
 * Collects a region and a hospital and returns both to the caller. Tapping the region row opens
 * CityPickerAty (request 8888), and tapping the name row opens HospitalListAty (request 300) with
 * the chosen region. onActivityResult stores each result, and a newly chosen region clears any
 * earlier hospital. For the hospital with id "0", extra name, address and level fields are shown
 * and must be filled before submit returns "region" and "uphospital" with RESULT_OK.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.CheckUtil;
import com.mitanix.g3.widget.dialog.DialogUtil;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.CommonEditText;
import com.mitanix.g3.yuanyires.CommonText;
import com.mitanix.g3.yuanyires.addrpicker.CityPickerAty;
import com.mitanix.g3.yuanyires.meta.RegionInfo;
import com.mitanix.g3.yuanyires.meta.resp.QryhospitalResp;

public class HospitalPickerAty extends BaseToolBarActivity {
    @BindView(R.id.hospital_region_stv)
    protected CommonText hospitalRegionStv;
    @BindView(R.id.hospital_name_ct)
    protected CommonText hospitalNameCt;
    @BindView(R.id.hospital_name_cet)
    protected CommonEditText hospitalNameCet;
    @BindView(R.id.hospital_level_ct)
    protected CommonText hospitalLevelCt;
    @BindView(R.id.hospital_addr_cet)
    protected CommonEditText hospitalAddrCet;
    @BindView(R.id.submit_btn)
    protected SuperButton submitBtn;
    @BindView(R.id.div_line)
    protected View divLine;

    /**
     * region is set by result 8888; hospital is set by result 300 and reset to null whenever a new
     * region arrives.
     */
    protected RegionInfo region;
    protected QryhospitalResp.Hlist hospital;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_hospital_picker_aty);
        ButterKnife.bind(this);
        setTitle("医院");
        submitBtn.setText("确定");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.hospital_region_stv, R.id.hospital_name_ct, R.id.hospital_level_ct, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hospital_region_stv:
                startActivityForResult(new Intent(HospitalPickerAty.this, CityPickerAty.class), 8888);
                break;
            case R.id.hospital_name_ct:
                // The hospital list is queried by the region's codes, so it is not opened while
                // CheckUtil.isNUll reports the region as missing.
                if (CheckUtil.isNUll(region, "请先选择医院所在地区")) {
                    return;
                }
                startActivityForResult(new Intent(HospitalPickerAty.this, HospitalListAty.class).putExtra("region", region), 300);
                break;
            case R.id.hospital_level_ct:
                showLevel();
                break;
            case R.id.submit_btn:
                onDoneActon();
                break;
        }
    }

    /**
     * Protected so a subclass can override what submitting does; here it only validates and
     * returns the result.
     */
    protected void onDoneActon() {
        getResult();
    }

    private void getResult() {
        if (CheckUtil.isNUll(region, "请选择地区")) {
            return;
        }

        if (CheckUtil.isNUll(hospital, "请选择医院")) {
            return;
        }
        // For the catch-all "0" entry, the typed name, address and chosen level overwrite the
        // entry's fields. The || chain short-circuits, so it stops at the first empty field; for
        // example, an empty address skips the level check.
        if ("0".equals(hospital.h_id)) {
            hospital.h_name = hospitalNameCet.getCenterString();
            hospital.h_address = hospitalAddrCet.getCenterString();
            hospital.h_level = hospitalLevelCt.getCenterString();
            if (
                    CheckUtil.isEmpty(hospital.h_name, "请填写医院")
                            ||
                            CheckUtil.isEmpty(hospital.h_address, "请输入地址")
                            ||
                            CheckUtil.isEmpty(hospital.h_level, "请选择等级")

            ) {
                return;
            }
        }

        // The launching intent is reused, so the caller gets back its own extras plus region and
        // uphospital.
        setResult(RESULT_OK, getIntent()
                .putExtra("region", region)
                .putExtra("uphospital", hospital)
        );
        finish();
    }

    /**
     * The picked label is written into the level row, and getResult later reads it back as
     * h_level; for example, which = 1 sets 三甲.
     */
    private void showLevel() {
        final String[] items = {"三特",
                "三甲",
                "三乙",
                "三丙",
                "二甲",
                "二乙",
                "二丙",
                "一甲",
                "一乙",
                "一丙"};
        DialogUtil.dialogForSingle(HospitalPickerAty.this, "医院等级", items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                hospitalLevelCt.setCenterString(items[which]);
            }
        });
    }

    /**
     * Needs a non-null hospital. It shows the manual-entry fields and the divider only for the "0"
     * entry and hides them for any listed hospital.
     */
    protected void processHospitalEdit() {
        int vs = View.GONE;
        if ("0".equals(hospital.h_id)) {
            vs = View.VISIBLE;
        }
        hospitalLevelCt.setVisibility(vs);
        hospitalAddrCet.setVisibility(vs);
        hospitalNameCet.setVisibility(vs);
        divLine.setVisibility(vs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves region and hospital unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 8888) {
            region = data.getParcelableExtra("region");
            // A hospital picked for the old region is dropped, so submit reports a missing
            // hospital until one is picked again.
            hospital = null;
            hospitalNameCt.setCenterString("");
            StringBuffer buffer = new StringBuffer();
            buffer.append(region.province_name);
            buffer.append(region.city_name);
            // A county_code of "0" counts as no county, so the label then shows only the province
            // and city names.
            if (!"0".equals(region.county_code)) {
                buffer.append(region.county_name);
            }
            hospitalRegionStv.setCenterString(buffer.toString());
        } else if (300 == requestCode) {
            hospital = (QryhospitalResp.Hlist) data.getSerializableExtra("uphospital");
            hospitalNameCt.setCenterString(hospital.h_name);
            processHospitalEdit();
        }
    }
}
