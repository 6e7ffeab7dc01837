/*
 * Two-pane department picker: the left list holds parent departments and the right list shows the
 * children of the one chosen. The presenter is asked for data with the id passed in the intent and
 * answers through setMenuData, which selects the first parent. Tapping a child marks it as the
 * single selected child. The done button posts that child on the default EventBus and goes back.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.SelectDepartmentPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.SelectDepartmentContentAdapter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.SelectDepartmentMenuAdapter;
import com.mitanix.g3.yuanyires.model.doctor.DepartmentChildBean;
import com.mitanix.g3.yuanyires.model.doctor.DepartmentParentBean;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectDepartmentActivity extends BaseToolBarActivity<SelectDepartmentPresenter> implements SelectDepartmentPresenter.View {

    @BindView(R.id.rv_menu)
    RecyclerView rvMenu;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private SelectDepartmentMenuAdapter menuAdapter;
    private SelectDepartmentContentAdapter contentAdapter;
    private Unbinder unbinder;
    private List<DepartmentParentBean> menuData = new ArrayList<>();
    private List<DepartmentChildBean> contentData = new ArrayList<>();
    private DepartmentChildBean selectContent = null;
    private DepartmentParentBean selectMenu = null;
    private String deptId;

    @Override
    public SelectDepartmentPresenter createPresenter() {
        return new SelectDepartmentPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mime_select_department_activity);
        // Binding must come before initMenu and initContent, which use rvMenu and rvContent. Both
        // adapters must exist before the presenter is asked, since setMenuData notifies them.
        unbinder = ButterKnife.bind(this);
        deptId = getIntent().getStringExtra("dept_id_key");
        setTitle(R.string.at_department);
        initMenu();
        initContent();
        presenter.jsonToDepartment(deptId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void initMenu() {
        menuAdapter = new SelectDepartmentMenuAdapter(menuData);
        rvMenu.setLayoutManager(new LinearLayoutManager(this));
        rvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener((adapter, view, position) -> selectParent(position));
    }

    private void initContent() {
        contentAdapter = new SelectDepartmentContentAdapter(contentData);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(contentAdapter);
        contentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row is looked up in the selected parent's children; this matches contentData
            // because selectParent fills contentData from that same list.
            DepartmentChildBean childBean = selectMenu.getChildFaculty().get(position);
            // The previous child loses its flag only when it is a different one, so tapping the
            // selected child again keeps it selected. selectContent is not cleared on a parent
            // switch, so a child chosen under one parent stays chosen while another parent is
            // shown.
            if (selectContent != null && !TextUtils.equals(selectContent.getId(),childBean.getId())) {
                selectContent.setSelect(false);
            }
            selectContent = childBean;
            childBean.setSelect(true);
            contentAdapter.notifyDataSetChanged();
        });

    }

    @Override
    public void setMenuData(List<DepartmentParentBean> list) {
        menuData.clear();
        menuData.addAll(list);
        // An empty list selects nothing and leaves contentData as it was.
        if (list.size() > 0) selectParent(0);
        menuAdapter.notifyDataSetChanged();
    }

    private void selectParent(int p) {
        // Choosing the parent that is already selected, matched by code, returns early so the
        // right pane is not rebuilt; for example, tapping the first row right after setMenuData
        // does nothing.
        DepartmentParentBean parentBean = menuData.get(p);
        if (selectMenu != null && TextUtils.equals(selectMenu.getCode(),parentBean.getCode())) {
            return;
        }
        if (selectMenu != null) {
            selectMenu.setSelect(false);
        }
        // contentData is cleared and refilled in place, keeping the same list object the content
        // adapter was built with.
        contentData.clear();
        selectMenu = menuData.get(p);
        selectMenu.setSelect(true);
        contentData.addAll(selectMenu.getChildFaculty());
        menuAdapter.notifyDataSetChanged();
        contentAdapter.notifyDataSetChanged();
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl()
                .setText("完成")
                .setOnClickListener(v -> {
                    // Without a selected child, the screen stays open and shows a prompt.
                    if (selectContent != null) {
                        EventBus.getDefault().post(selectContent);
                        onBackPressed();
                    } else {
                        showMessage("请选择科室");
                    }
                });
    }
}
