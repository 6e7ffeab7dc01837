/*
 * Renders an evaluation report list from one mixed list of stage sections and report items,
 * choosing the layout and binding by view type. Section rows show an up or down arrow for the
 * model's expanded state and a numbered stage title. Item rows show the report name and creation
 * time. Taps on either kind are passed to an optional listener with the current position and the
 * model. Expanding or collapsing sections is left to that listener; this adapter only draws the
 * state.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.casebook.ui.adapter;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.meta.model.EvaReqortSectionModel;
import com.mitanix.g3.yuanyires.meta.resp.EvaReqortItemModel;

import java.util.List;

public class EvaReportAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These constants must match the literals 0 and 1 given to addItemType in the constructor,
     * because convert compares the holder's view type against them.
     */
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_ITEM = 1;
    private OnClickSectionItemListener onClickSectionItemListener;

    public EvaReportAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(0, R.layout.eva_reqort_section);
        addItemType(1, R.layout.mine_case_report_item_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Each row's model is cast by its view type, so a type 0 entry must be an
        // EvaReqortSectionModel and a type 1 entry an EvaReqortItemModel, or the cast throws.
        int type = helper.getItemViewType();

        switch (type) {
            case TYPE_SECTION:
                EvaReqortSectionModel model = (EvaReqortSectionModel) item;
                // Shows the up arrow when the section is expanded and the down arrow when it is
                // collapsed.
                helper.setImageResource(R.id.iv_arrow, model.isExpanded() ? R.drawable.ic_arrow_up_black_24dp : R.drawable.ic_arrow_down_black_24dp);
                helper.itemView.setOnClickListener(v -> {
                    // The position is read at tap time, not at bind time, so it follows any rows
                    // inserted or removed since.
                    int position = helper.getAdapterPosition();
                    if (onClickSectionItemListener != null) {
                        onClickSectionItemListener.onClickSectionItemListener(position, model);
                    }
                });
                // Builds the title around the stage number taken from getStep, formatted by
                // StringUtil.cvt.
                helper.setText(R.id.tv_name, "第" + StringUtil.cvt(Long.valueOf(model.getStep())) + "阶段训练");
                break;
            case TYPE_ITEM:
                EvaReqortItemModel reqortItemModel = (EvaReqortItemModel) item;
                SuperTextView stv = helper.getView(R.id.content_item);
                stv.setLeftTopString(reqortItemModel.getReportName());
                stv.setLeftBottomString("评估时间：" + reqortItemModel.getCreateTime());
                stv.setOnClickListener(v -> {
                    int position = helper.getAdapterPosition();
                    // A missing item listener makes the tap do nothing.
                    if (onClickItemListener != null) {
                        onClickItemListener.onClickItemListener(position, reqortItemModel);
                    }
                });
                break;
        }
    }

    public OnClickSectionItemListener getOnClickSectionItemListener() {
        return onClickSectionItemListener;
    }

    public void setOnClickSectionItemListener(OnClickSectionItemListener onClickSectionItemListener) {
        this.onClickSectionItemListener = onClickSectionItemListener;
    }

    public interface OnClickSectionItemListener {
        void onClickSectionItemListener(int position, EvaReqortSectionModel modelItem);
    }


    public OnClickItemListener getOnClickItemListener() {
        return onClickItemListener;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface OnClickItemListener {
        void onClickItemListener(int position, EvaReqortItemModel modelItem);
    }


    /**
     * Holds the item-row tap listener; it may be null.
     */
    private OnClickItemListener onClickItemListener;
}
