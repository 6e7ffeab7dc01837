/*
 * Lists the doctor's visiting forms and keeps them in step with edits. Pull-to-refresh asks the
 * presenter for the forms of the logged-in doctor's id, and setData fills the list. Row taps open
 * the edit screen with that row. Delete and switch taps go to the presenter with the row position,
 * and the presenter answers through deleteVisiteInfo and onCheckedChange. Forms saved elsewhere
 * come back as VisitingFormReq events on the main thread and are merged by addVisitingForm. The
 * EventBus registration made in onCreate is dropped in onDestroy.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.mitanix.g3.widget.base.BaseRecyclerActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.VisitingFormPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.VisitingFormListAdapter;
import com.mitanix.g3.yuanyires.meta.req.ArticleListRep;
import com.mitanix.g3.yuanyires.meta.req.DoctorReq;
import com.mitanix.g3.yuanyires.meta.resp.VisitingFormReq;
import com.mitanix.g3.yuanyires.meta.resp.VisitingFormResp;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  出诊表列表
 */
public class VisitingFormListActivity extends BaseRecyclerActivity<VisitingFormPresenter>
        implements VisitingFormPresenter.View {


    private VisitingFormListAdapter mAdapter;
    private List<VisitingFormResp> list = new ArrayList<>();

    private ArticleListRep req;
    private DoctorReq breq = new DoctorReq();

    @Override
    public VisitingFormListAdapter createAdapter() {
        mAdapter = new VisitingFormListAdapter(list);
        return mAdapter;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mime_visiting_form_list_activity);
        ButterKnife.bind(this);

        setTitle(R.string.visiting_form);

        req = new ArticleListRep();
        smartRefreshLayout.setEnableLoadMore(false);

        // The doctor id is read once here, so every refresh queries the same doctor.
        breq.setDid(SessionYY.getDid());

        smartRefreshLayout.setOnRefreshListener(l -> presenter.queryData(breq));
        smartRefreshLayout.setOnLoadMoreListener(l -> {
        });

        smartRefreshLayout.setEnableLoadMore(false);
        // autoRefresh fires the refresh listener, so the first load goes through the same path as
        // a manual pull.
        smartRefreshLayout.autoRefresh();


        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, VisitingFormUpdateActivity.class);
            intent.putExtra("visiting_form_key", list.get(position));
            startActivity(intent);
        });
        mAdapter.setOnClickDelBtnListener((resp,position)->{
            presenter.deleteVisiteInfo(resp.getVisiteInfoId(),position);
        });
        mAdapter.setOnCheckedChangeListener((resp,position,isChecked)->{
            // The request copies every editable field of the row so the whole form is sent back.
            // Status is set again from isChecked last, so the new switch state is what gets sent.
            VisitingFormReq visitingFormReq = new VisitingFormReq();
            visitingFormReq.setStatus(resp.getStatus());
            visitingFormReq.setWorkSegment(resp.getWorkSegment());
            visitingFormReq.setHospital(resp.getHospital());
            visitingFormReq.setProvinceCode(resp.getProvinceCode());
            visitingFormReq.setCityCode(resp.getCityCode());
            visitingFormReq.setCountyCode(resp.getCountyCode());
            visitingFormReq.setCycle(resp.getCycle());
            visitingFormReq.setVisiteInfoId(resp.getVisiteInfoId());
            visitingFormReq.setTimeList(resp.getTimeList());
            visitingFormReq.setStatus(isChecked);
            presenter.modifyVisiteInfo(visitingFormReq,position);
        });
        EventBus.getDefault().register(this);
    }


    @Override
    public VisitingFormPresenter createPresenter() {
        return new VisitingFormPresenter(this);
    }

    @Override
    public void setData(List<VisitingFormResp> data) {
        if(smartRefreshLayout==null){
           return;
        }
        // A refresh replaces the rows, so the adapter's data is cleared before adding. Otherwise
        // the rows are appended, though paging is switched off here.
        if (smartRefreshLayout.isRefreshing()) {
            mAdapter.getData().clear();
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }

        // A null result after a refresh leaves the list empty.
        if (null != data) mAdapter.getData().addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteVisiteInfo(int position) {
        // Removes the row at the position that was passed to deleteVisiteInfo on the presenter.
        list.remove(position);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void onCheckedChange(int position, String checked) {
        // Only the stored status is updated; no notify is called.
        list.get(position).setStatus(checked);
    }

    @Override
    public void register() {
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Ends whichever indicator is running, and returns early if the layout field is null.
        if(smartRefreshLayout==null){
            return;
        }
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addVisitingForm(VisitingFormReq req) {
        boolean isCreat = false;
        VisitingFormResp item = null;
        // The scan does not stop at a match, so if ids repeat, the last matching row is updated.
        for (VisitingFormResp resp:list){
            if (TextUtils.equals(resp.getVisiteInfoId(),req.getVisiteInfoId())){
                item=resp;
            }
        }
        // A form with no matching id is new and goes to the top of the list; a match is updated in
        // place and keeps its position.
        if (item == null) {
            item = new VisitingFormResp();
            isCreat = true;
        }
        item.setStatus(req.getStatus());
        item.setWorkSegment(req.getWorkSegment());
        item.setHospital(req.getHospital());
        item.setProvinceCode(req.getProvinceCode());
        item.setCityCode(req.getCityCode());
        item.setCountyCode(req.getCountyCode());
        item.setCycle(req.getCycle());
        item.setVisiteInfoId(req.getVisiteInfoId());
        item.setTimeList(req.getTimeList());
        // The texts are reset to null, not taken from the request, so the row builds them anew.
        item.setCycleText(null);
        item.setWorkSegmentText(null);
        if (isCreat) list.add(0,item);
        mAdapter.notifyDataSetChanged();
    }
}
