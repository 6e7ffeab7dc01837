/*
 * Edits the doctor's hospital on top of the HospitalPickerAty screen. onCreate fills the inherited
 * region and hospital fields from the launching intent and shows their names, then makes sure the
 * local region table has data. onDoneActon checks the edited fields, copies them with the region
 * codes and the session doctor's did into a HospitalReq, and sends it through
 * BusizTask.uphospital. On success it returns the intent, carrying the updated region and hospital
 * extras, as RESULT_OK and closes. The region and hospital fields and the views are inherited
 * state that both steps share.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.mitanix.g3.widget.CheckUtil;
import com.mitanix.g3.widget.NetSubscriberProgress;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.HospitalPickerAty;
import com.mitanix.g3.yuanyi.doctor.busiz.service.BusizTask;
import com.mitanix.g3.yuanyi.doctor.meta.req.HospitalReq;
import com.mitanix.g3.yuanyires.database.RegionInfoUtil;
import com.mitanix.g3.yuanyires.meta.RegionInfo;
import com.mitanix.g3.yuanyires.meta.resp.QryhospitalResp;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.service.CommTask;

import java.util.List;

/**
 * Desc   : ${医院修改}
 */
public class HospitalModifyAty extends HospitalPickerAty {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        queryaddress();

    }

    /**
     * Downloads the full region list only when the local RegionInfoUtil table is empty. A table
     * that already has rows is left as is and is not refreshed here.
     */
    private void queryaddress()
    {
        List<RegionInfo> list = RegionInfoUtil.queryAll();
        if (!list.isEmpty())
        {
            return;
        }
        // The downloaded list is only stored through RegionInfoUtil.insert; nothing on screen
        // changes when it arrives.
        CommTask.queryall().subscribe(new NetSubscriberProgress<List<RegionInfo>>(this)
        {
            @Override
            public void onNext(List<RegionInfo> list) {

                RegionInfoUtil.insert(list);
            }
        });
    }

    private  void initView()
    {
        // Either extra may be absent. The field then becomes null, and its matching block below is
        // skipped.
        this.region = getIntent().getParcelableExtra("region");
        this.hospital = (QryhospitalResp.Hlist) getIntent().getSerializableExtra("uphospital");
        if(region!= null) {
            // The label joins the province, city and county names with no separator, so names A, B
            // and C give "ABC". The county name is left out when county_code is "0".
            StringBuffer sb = new StringBuffer();
            sb.append(RegionInfoUtil.queryProvince(this.region.province_code));
            sb.append(RegionInfoUtil.queryCity(this.region.city_code));
            if (!"0".equals(this.region.county_code)) sb.append(RegionInfoUtil.queryCounty(this.region.county_code));
            this.hospitalRegionStv.setCenterString(sb.toString());
        }
        if(hospital!= null) {
            // With a hospital passed in, the fixed name cell shows the name and the editable name
            // field is hidden. The level, address and divider views are made visible.
            hospitalLevelCt.setVisibility(View.VISIBLE);
            hospitalAddrCet.setVisibility(View.VISIBLE);
            hospitalNameCet.setVisibility(View.GONE);
            divLine.setVisibility(View.VISIBLE);
            hospitalNameCt.setCenterString(hospital.h_name);
            hospitalLevelCt.setCenterString(hospital.h_level);
            hospitalAddrCet.setCenterString(hospital.h_address);
        }
    }

    @Override
    protected void onDoneActon() {
        // When h_id is "0", the name is also read from the editable field and is required.
        // Otherwise only address and level are read, and the name from the intent is kept. The ||
        // short-circuits, so the first CheckUtil.isEmpty that returns true stops the save before
        // any request is built.
        if("0".equals(this.hospital.h_id))
        {
            hospital.h_name = hospitalNameCet.getCenterString();
            hospital.h_address = hospitalAddrCet.getCenterString();
            hospital.h_level = hospitalLevelCt.getCenterString();
            if (CheckUtil.isEmpty(hospital.h_name, "请填写医院") ||
                    CheckUtil.isEmpty(hospital.h_address, "请输入地址") ||
                    CheckUtil.isEmpty(hospital.h_level, "请选择等级")) return;
        }else{
            hospital.h_address = hospitalAddrCet.getCenterString();
            hospital.h_level = hospitalLevelCt.getCenterString();
            if (CheckUtil.isEmpty(hospital.h_address, "请输入地址") ||
                    CheckUtil.isEmpty(hospital.h_level, "请选择等级")) return;
        }
        // The request combines the region codes received through the intent with the edited
        // hospital fields and the did of the doctor held in SessionYY.
        HospitalReq reqVo = new HospitalReq();
        reqVo.did = SessionYY.getDoctorInfo().getDid();
        reqVo.province_code = region.province_code;
        reqVo.city_code = region.city_code;
        reqVo.county_code = region.county_code;
        reqVo.h_address = hospital.h_address;
        reqVo.h_id = hospital.h_id;
        reqVo.h_name = hospital.h_name;
        reqVo.h_level = hospital.h_level;
        BusizTask.uphospital(reqVo).subscribe(new NetSubscriberProgress(this) {
            @Override
            public void onNext(Object o) {
                // The results go back under the same extra keys that initView reads. The caller
                // can therefore read the edited values the same way it passed them in.
                setResult(Activity.RESULT_OK,getIntent().putExtra("region",region).putExtra("uphospital",hospital));
                finish();
            }
        });
    }
}
