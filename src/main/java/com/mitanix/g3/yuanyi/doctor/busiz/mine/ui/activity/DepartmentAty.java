/*
 * Department picker that shows large departments as groups and their small departments as children
 * in an expandable list. Data comes from the local database, or, when that is empty, from a
 * network query whose result is stored locally. The toolbar done button reads the expanded group
 * and its checked child. For the "register" action it returns that department at once; otherwise
 * it first uploads the department id and returns after the upload succeeds.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.collect.Maps;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.widget.NetSubscriberProgress;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.DepartmentAdapter;
import com.mitanix.g3.yuanyi.doctor.busiz.service.BusizTask;
import com.mitanix.g3.yuanyires.database.DepInfoUtil;
import com.mitanix.g3.yuanyires.meta.DepInfo;
import com.mitanix.g3.yuanyires.meta.req.DqueryReq;
import com.mitanix.g3.yuanyires.meta.resp.DqueryResp;
import com.mitanix.g3.yuanyires.service.CommTask;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

import java.util.List;
import java.util.Map;

public class DepartmentAty extends BaseToolBarActivity {
    ExpandableListView elv;
    DepartmentAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.depment_aty);
        setTitle("科室选择");
        elv = (ExpandableListView)findViewById(R.id.expandableListView);
        adapter = new DepartmentAdapter(this);
        elv.setAdapter(adapter);
        // Keeps at most one group open by collapsing all others whenever one expands, so the done
        // handler can look for a single expanded group.
        elv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (i != groupPosition)// 将其他的group view都闭合
                    {
                        elv.collapseGroup(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Records the tapped child as the group's checked child; returning false leaves
                // the list's default click handling in place.
                adapter.checkChild(groupPosition, childPosition);
                return false;
            }
        });
        ((DoneMenuImpl)mToolMenuDelegate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DepInfo depment = null;
                // Takes the first expanded group. If no group is open, depment stays null.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if(elv.isGroupExpanded(i)) {
                        // A group without children is itself the choice; otherwise the checked
                        // child index recorded in checkMap for that group is used.
                        if (adapter.getChildrenCount(i) <= 0) {
                            depment = adapter.getGroup(i);
                        } else {
                            int ch = adapter.checkMap.get(i);
                            depment = adapter.getChild(i, ch);
                        }
                        break;
                    }
                }
                // For registration the choice, null included, goes straight back to the caller
                // without a server update.
                if ("register".equals(getIntent().getStringExtra("action"))) {
                    setResult(RESULT_OK, getIntent().putExtra("result", depment));
                    finish();
                } else {
                    upinfo(depment);
                }
            }
        });
        dquery();
    }

    private void upinfo(final DepInfo depment) {
        // A null choice does nothing and leaves the screen open.
        if (depment == null) {
            return;
        }
        // Sends the small department id when one is set and the large one otherwise, so an entry
        // with only a large id uploads that id.
        BusizTask.upinfo("dept_id", StringUtil.isNotEmpty(depment.dept_small_id) ? depment.dept_small_id : depment.dept_big_id).subscribe(new NetSubscriberProgress<NullResp>(this) {
            @Override
            public void onNext(NullResp nullResp) {
                setResult(RESULT_OK, getIntent().putExtra("result", depment));
                finish();
            }
        });
    }

    private void dquery() {
        // The local database is checked first; the network is used only when it holds no
        // departments.
        List<DepInfo> db = DepInfoUtil.queryAll();
        if (!db.isEmpty()) {
            parse(db);
            return;
        }
        DqueryReq dqueryReq = new DqueryReq();
        // Queries with an empty large-department id, and the reply is parsed before it is saved
        // locally.
        dqueryReq.dept_big_id = "";
        CommTask.depquery(dqueryReq).subscribe(new NetSubscriberProgress<DqueryResp>(this) {
            @Override
            public void onNext(DqueryResp nullResp) {
                parse(nullResp.deptlist);
                DepInfoUtil.insert(nullResp.deptlist);
            }
        });
    }

    private void parse(List<DepInfo> resp) {
        // parentList keeps every entry that is not already contained, by equals; childList groups
        // entries that have a small id under their large id, in the order they arrive.
        List<DepInfo> parentList = Lists.newArrayList();
        Map<String, List<DepInfo>> childList = Maps.newArrayMap();
        for (DepInfo d:resp) {
            if (!parentList.contains(d)) {
                parentList.add(d);
            }
        }
        for (DepInfo d:resp) {
            List<DepInfo> nv = childList.get(d.dept_big_id);
            if (StringUtil.isEmpty(d.dept_small_id)) {
                continue;
            }
            if (nv == null) {
                nv = Lists.newArrayList();
                nv.add(d);
                childList.put(d.dept_big_id, nv);
            } else {
                nv.add(d);
            }
        }
        adapter.add(parentList, childList);
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
