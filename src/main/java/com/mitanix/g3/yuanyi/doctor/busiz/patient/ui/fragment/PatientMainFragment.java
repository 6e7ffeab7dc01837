/*
 * Paged patient list with two tabs, each served by its own presenter. Selecting a tab clears the
 * list and calls autoRefresh, whose refresh listener calls query(1); load-more calls query(pageNo
 * + 1). query records the page and tab in pageNo and queriedType, and setData uses both when the
 * reply arrives. setData then replaces or appends rows, caches each patient for chat names and
 * turns load-more on only after a full page. A reply for a tab that is no longer selected is
 * dropped, and page 1 of the current tab is loaded instead.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.patient.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.leancloud.chatkit.LCChatKitUser;
import cn.leancloud.chatkit.cache.LCIMProfileCache;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.net.BaseRequestYY;
import com.mitanix.g3.util.GlideUtils;
import com.mitanix.g3.widget.Rview.RecycleViewDivider;
import com.mitanix.g3.widget.base.BaseRecyclerFrag;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.patient.presenter.BasePatientListPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.patient.presenter.ConsultPatientListPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.patient.ui.activity.PatientProfileActivity;
import com.mitanix.g3.yuanyi.doctor.meta.req.PatientListReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.PatientInfo;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;

import java.util.List;

/**
 * The patients tab: the doctor's consulting patients ("sy") or the patients registered through
 * the doctor's promotion ("spread"), a page at a time; a row opens the patient's profile.
 */
public class PatientMainFragment extends BaseRecyclerFrag<BasePatientListPresenter> implements BasePatientListPresenter.PatientListView {
    private static final String TYPE_CONSULT = "sy";
    private static final String TYPE_SPREAD = "spread";
    /**
     * Both the page size sent to the server and the threshold that decides whether another page
     * may exist.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Built alongside the consult presenter in createPresenter; it handles the spread tab, while
     * the inherited presenter field handles the consult tab.
     */
    private BasePatientListPresenter spreadPresenter;
    private BaseQuickAdapter<PatientInfo, BaseViewHolder> adapter;
    private String type = TYPE_CONSULT;
    /**
     * The tab of the latest request, compared in setData with the tab shown now.
     */
    private String queriedType;
    /**
     * One-based, and set when a query starts rather than when it succeeds.
     */
    private int pageNo = 1;

    @Override
    public BasePatientListPresenter createPresenter() {
        spreadPresenter = new BasePatientListPresenter(this);
        return new ConsultPatientListPresenter(this);
    }

    @Override
    public int getContentView() {
        return R.layout.patient_main_frag;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        adapter = new BaseQuickAdapter<PatientInfo, BaseViewHolder>(R.layout.item_patient, Lists.newArrayList()) {
            @Override
            protected void convert(BaseViewHolder helper, PatientInfo item) {
                // Shows "name（remark）" when a remark exists, otherwise only the name.
                helper.setText(R.id.tv_name, TextUtils.isEmpty(item.remark) ? item.name : item.name + "（" + item.remark + "）");
                ImageView avatar = helper.getView(R.id.iv_head);
                GlideUtils.getSingleton().getPhotoDrawableRequestBuilder(item.avatarUrl, avatar.getContext(),
                        R.drawable.mine_head_default, R.drawable.mine_head_default, true).into(avatar);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            PatientInfo info = adapter.getItem(position);
            // The profile screen gets the uid, name and avatar of the tapped row.
            PatientProfileActivity.start(getActivity(), info.uid, info.name, info.avatarUrl);
        });
        return adapter;
    }

    @Override
    public void register() {
        recyclerView.addItemDecoration(new RecycleViewDivider(getContext()));
        // A refresh always restarts at page 1.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> query(1));
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> query(pageNo + 1));
        findViewById(R.id.tab_consult).setOnClickListener(v -> selectType(TYPE_CONSULT));
        findViewById(R.id.tab_spread).setOnClickListener(v -> selectType(TYPE_SPREAD));
        // The initial selection also starts the first load through autoRefresh.
        selectType(TYPE_CONSULT);
    }

    private void selectType(String type) {
        this.type = type;
        findViewById(R.id.tab_consult).setSelected(TYPE_CONSULT.equals(type));
        findViewById(R.id.tab_spread).setSelected(TYPE_SPREAD.equals(type));
        // The old tab's rows are cleared at once, so they don't show while the new tab loads.
        adapter.setNewData(Lists.newArrayList());
        // autoRefresh triggers the refresh listener registered in register(), which calls
        // query(1).
        smartRefreshLayout.autoRefresh();
    }

    private void query(int page) {
        pageNo = page;
        queriedType = type;
        PatientListReq req = new PatientListReq();
        // The doctor id comes from the saved session.
        req.did = SessionYY.getDid();
        req.type = type;
        req.pageNo = page;
        req.pageSize = PAGE_SIZE;
        BaseRequestYY<PatientListReq> request = new BaseRequestYY<>();
        request.request = req;
        // The request envelope is zero-based with a row offset: page 3 gives setPage(2) and
        // setLen(40).
        request.setPage(page - 1);
        request.setLen((page - 1) * PAGE_SIZE);
        (TYPE_SPREAD.equals(type) ? spreadPresenter : presenter).queryPatientList(request);
    }

    @Override
    public void setData(List<PatientInfo> data) {
        // The view is gone, so the reply is dropped.
        if (getView() == null) {
            return;
        }
        // The tab changed while this page loaded (the refresh layout then starts no query of its
        // own): the page is dropped and the shown tab's first page is loaded instead.
        if (!type.equals(queriedType)) {
            query(1);
            return;
        }
        // Caching each patient lets the chat screen's nameOf show names and avatars for their ids.
        for (PatientInfo info : data) {
            LCIMProfileCache.getInstance().cacheUser(new LCChatKitUser(info.uid, info.name, info.avatarUrl));
        }
        // Page 1 replaces the list and later pages append, so a refresh does not duplicate rows.
        if (pageNo == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        // With PAGE_SIZE 20, a reply of 20 rows leaves load-more on and a reply of 7 turns it off.
        smartRefreshLayout.setEnableLoadMore(data.size() >= PAGE_SIZE);
        // The empty text depends on all rows shown, not on this page alone.
        findViewById(R.id.empty_tv).setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
