/*
 * Adapts a list of birth-info records to rows inflated from the item_new_case_book_birth_info
 * layout, one row per record, through the quick-adapter base class.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.resp.CaseBookGetResp;

import java.util.List;

public class NewCaseBookBirthInfoAdapter extends BaseQuickAdapter<CaseBookGetResp.BirthInfo, BaseViewHolder> {


    /**
     * The given list is handed to the base adapter, which uses it as the row data and takes the
     * row count from it.
     */
    public NewCaseBookBirthInfoAdapter(List<CaseBookGetResp.BirthInfo> data) {
        super(R.layout.item_new_case_book_birth_info, data);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, CaseBookGetResp.BirthInfo birthInfo) {

    }
}
