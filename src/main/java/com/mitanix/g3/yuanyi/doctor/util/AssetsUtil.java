/*
 * Rebuilds the department tree from the flat rows DepInfoUtil.queryAll returns: rows are grouped
 * by big-department id in first-seen order, assembled as JSON, then mapped to DepartmentParentBean
 * lists with Gson. departmentListObservable runs that build on the io scheduler and flags one
 * child as selected; getDepartmentChildBean runs the same build on the caller's thread to find one
 * child. Each call rebuilds the tree from scratch, as nothing is cached.
 */
package com.mitanix.g3.yuanyi.doctor.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mitanix.g3.yuanyires.database.DepInfoUtil;
import com.mitanix.g3.yuanyires.meta.DepInfo;
import com.mitanix.g3.yuanyires.model.doctor.DepartmentChildBean;
import com.mitanix.g3.yuanyires.model.doctor.DepartmentParentBean;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The departments shipped with the app (assets/dept.json, read by DepInfoUtil), as groups of
 * departments; a group without sub-departments is its own only department.
 */
public class AssetsUtil {

    /**
     * The department groups, with the department of id deptId marked selected.
     */
    public static Observable<List<DepartmentParentBean>> departmentListObservable(String deptId) {
        // fromCallable defers the database read until subscription, and subscribeOn moves that
        // work onto the io scheduler.
        return Observable.fromCallable(() -> {
            List<DepartmentParentBean> parents = departmentList();
            for (DepartmentParentBean parent : parents) {
                for (DepartmentChildBean child : parent.getChildFaculty()) {
                    // Sets the flag on every child, not just the match, so only children whose id
                    // equals deptId end up selected.
                    child.setSelect(TextUtils.equals(child.getId(), deptId));
                }
            }
            return parents;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns the first child in group order whose id equals officeId, or null; since a group
     * without sub-departments gets a child carrying the group's own code, a group code can match
     * too.
     */
    public static DepartmentChildBean getDepartmentChildBean(String officeId) {
        for (DepartmentParentBean parent : departmentList()) {
            for (DepartmentChildBean child : parent.getChildFaculty()) {
                if (TextUtils.equals(child.getId(), officeId)) {
                    return child;
                }
            }
        }
        return null;
    }

    private static List<DepartmentParentBean> departmentList() {
        // LinkedHashMap keeps the groups in the order their first row appears.
        Map<String, JsonObject> parents = new LinkedHashMap<>();
        for (DepInfo dep : DepInfoUtil.queryAll()) {
            JsonObject parent = parents.get(dep.dept_big_id);
            if (parent == null) {
                parent = new JsonObject();
                parent.addProperty("code", dep.dept_big_id);
                parent.addProperty("parentName", dep.dept_big_name);
                parent.add("childFaculty", new JsonArray());
                parents.put(dep.dept_big_id, parent);
            }
            // A row with an empty small id adds no child; it only makes sure its group exists.
            if (!TextUtils.isEmpty(dep.dept_small_id)) {
                parent.getAsJsonArray("childFaculty").add(child(dep.dept_small_id, dep.dept_small_name));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject parent : parents.values()) {
            // Example: rows (A, a1), (A, a2), (B, empty) give A with children a1 and a2, and B
            // with one child whose id and name are B's code and name.
            if (parent.getAsJsonArray("childFaculty").size() == 0) {
                parent.getAsJsonArray("childFaculty").add(child(parent.get("code").getAsString(), parent.get("parentName").getAsString()));
            }
            list.add(parent);
        }
        // The keys code, parentName, childFaculty, id and name must match what the beans expect,
        // and the anonymous TypeToken keeps the List element type for Gson.
        return new Gson().fromJson(list, new TypeToken<List<DepartmentParentBean>>() {}.getType());
    }

    private static JsonObject child(String id, String name) {
        JsonObject child = new JsonObject();
        child.addProperty("id", id);
        child.addProperty("name", name);
        return child;
    }
}
