/*
 * Turns a department JSON string into a list of DepartmentParentBean through AssetsUtil and hands
 * it to the View on the main thread. The View here does not extend BaseView, so setMenuData is the
 * only callback it needs.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.yuanyi.doctor.util.AssetsUtil;
import com.mitanix.g3.yuanyires.model.doctor.DepartmentParentBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class SelectDepartmentPresenter extends BasePresenter<SelectDepartmentPresenter.View> {
    public SelectDepartmentPresenter(View view) {
        super(view);
    }

    public void jsonToDepartment(String json) {
        AssetsUtil.departmentListObservable(json).observeOn(AndroidSchedulers.mainThread()).subscribe(department ->
                view.setMenuData(department)
        );
    }

    public interface View {
        void setMenuData(List<DepartmentParentBean> departmentOrigin);
    }
}
