/*
 * Binds each treatment plan detail into a solution_item row. The recipe names are joined into the
 * title, the plan date and result become text, and the status button's label follows the result.
 * Clicks on the whole row and on the button reach the host through the adapter's child-click
 * listener, and setOver controls whether the button shows.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.solution.ui.adapter;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.resp.PendiplanResp;

import java.util.List;

public class TreatPlanAdapter extends BaseQuickAdapter<PendiplanResp.PlanDetail,BaseViewHolder> {
    private boolean isOver10days = false;

    public TreatPlanAdapter(List<PendiplanResp.PlanDetail> data) {
        super(R.layout.solution_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PendiplanResp.PlanDetail item) {
        helper.addOnClickListener(R.id.rl_item);
        helper.addOnClickListener(R.id.sb_status);
        // Puts "+" only between names, so [A, B, C] gives "A+B+C"; an empty recipe list leaves
        // only the course prefix and the separator in the title.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < item.recipe.size(); i++) {
            buffer.append(item.recipe.get(i).recipeName);
            if(i != item.recipe.size()-1){
                buffer.append("+");
            }
        }
        helper.setText(R.id.tv_title,item.liaoCheng + "、" + buffer.toString());
        helper.setText(R.id.tv_plan_date,"计划完成时间：" + item.planDate);
        // Status text appears only when a result exists; any result other than FINISHED reads as
        // not finished, while the button below treats a missing result the same way.
        if (StringUtil.isNotEmpty(item.result)) {
            helper.setText(R.id.tv_status,"状态: " + ("FINISHED".equals(item.result) ? "完成" : "未完成"));
        }else{
            helper.setText(R.id.tv_status, "");
        }
        ((SuperButton) helper.getView(R.id.sb_status)).setText("FINISHED".equals(item.result) ? "查看处方" : "修改处方");
        helper.setVisible(R.id.sb_status, !isOver10days);
    }

    /**
     * Only stores the flag; rows already bound keep their button state until the adapter binds
     * them again.
     */
    public void setOver(boolean isOver10days){
        this.isOver10days = isOver10days;
    }

}
