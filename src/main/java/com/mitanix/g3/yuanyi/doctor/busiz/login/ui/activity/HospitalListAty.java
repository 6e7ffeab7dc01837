/*
 * Lists the hospitals for the region passed in the "region" extra and returns the tapped entry to
 * the caller. onCreate sets the layout and starts the query, and register connects the row adapter
 * with this activity as its tap listener. When the response arrives, an entry with h_id "0" is
 * appended before the list is filled. onItemClick puts the chosen entry into the "uphospital"
 * extra of the launching intent and finishes with RESULT_OK.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.os.Bundle;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.NetSubscriberProgress;
import com.mitanix.g3.widget.Rview.OnItemClickListener;
import com.mitanix.g3.widget.base.BaseRecyclerActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.RegionInfo;
import com.mitanix.g3.yuanyires.meta.req.QryhospitalReq;
import com.mitanix.g3.yuanyires.meta.resp.QryhospitalResp;
import com.mitanix.g3.yuanyires.service.CommTask;

import java.io.Serializable;

public class HospitalListAty extends BaseRecyclerActivity implements OnItemClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_comm_listview_simple);
        setTitle("医院");
        qryhospital();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void register() {
        adapter.register(QryhospitalResp.Hlist.class,
                new HospitalListAdapter().setOnItemClickListener(this)
        );
    }

    public void qryhospital() {
        // The "region" extra must be present, because reading its codes from a null region throws.
        RegionInfo region = getIntent().getParcelableExtra("region");
        QryhospitalReq req = new QryhospitalReq();
        req.province_code = region.province_code;
        req.city_code = region.city_code;
        req.county_code = region.county_code;
        CommTask.qryhospital(req)
                .subscribe(new NetSubscriberProgress<QryhospitalResp>(this) {
                    @Override
                    public void onNext(QryhospitalResp qryhospitalResp) {
                        // Appends a catch-all entry with h_id "0" after the fetched hospitals;
                        // HospitalPickerAty treats that id as a request to type the hospital
                        // details by hand.
                        QryhospitalResp.Hlist item = new QryhospitalResp.Hlist();
                        item.h_id = "0";
                        item.h_name = "其他";
                        qryhospitalResp.hlist.add(item);
                        addAll(qryhospitalResp.hlist);
                    }
                });
    }

    @Override
    public void onItemClick(int position, Object item) {
        super.onItemClick(position, item);
        // HospitalPickerAty reads this back with getSerializableExtra under the same key and casts
        // it to Hlist. Reusing getIntent() returns the caller's own extras as well.
        setResult(RESULT_OK, getIntent().putExtra("uphospital", (Serializable) item));
        finish();
    }
}
