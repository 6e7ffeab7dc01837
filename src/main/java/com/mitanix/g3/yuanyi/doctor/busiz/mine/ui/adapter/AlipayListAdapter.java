/*
 * Shows saved Alipay accounts as swipeable rows, each with a delete button and a modify button.
 * convert writes the name and account number and wires three click targets. The delete and modify
 * buttons call optional listeners with the item and its current position, then close the swipe.
 * The row body forwards to the adapter's standard item-click listener.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.Alipay;

import java.util.List;

public class AlipayListAdapter extends BaseQuickAdapter<Alipay, BaseViewHolder> {

    private OnClickDelBtnListener onClickDelBtnListener;
    private OnClickMofBtnListener onClickMofBtnListener;
    public AlipayListAdapter(List<Alipay> data) {
        super(R.layout.item_alipay_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Alipay item) {
        helper.setText(R.id.tv_name, item.getAlipayName())
                .setText(R.id.tv_user,item.getAlipayNo());
        // Captured by both button lambdas so that each can close its own row after the callback.
        BGASwipeItemLayout swipeItemLayout= helper.getView(R.id.sil_swipeitem);

        // Listeners are reassigned on every bind, replacing those of the recycled holder. The
        // position is read at click time, so it reflects where the row currently sits.
        helper.getView(R.id.tv_item_swipe_delete).setOnClickListener(v -> {
            if(onClickDelBtnListener!=null){
                onClickDelBtnListener.onClickDelBtnListener(item,helper.getAdapterPosition());
            }
            // The row closes even when no delete listener is set.
            swipeItemLayout.close();

        });
        helper.getView(R.id.tv_item_swipe_modify).setOnClickListener(v -> {
            if(onClickMofBtnListener!=null){
                onClickMofBtnListener.onclickmofbtnlistener(item,helper.getAdapterPosition());
            }
            swipeItemLayout.close();
        });
        // The click is taken on ll_item, but the callback receives helper.itemView as its view.
        helper.getView(R.id.ll_item).setOnClickListener(v -> {
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(this, helper.itemView, helper.getAdapterPosition());
            }
        });
    }
    /**
     * Callers set this through setOnClickDelBtnListener; it receives the bound item and its
     * adapter position.
     */
    public interface OnClickDelBtnListener{
        void onClickDelBtnListener(Alipay item,int position);
    }

    public OnClickDelBtnListener getOnClickDelBtnListener() {
        return onClickDelBtnListener;
    }

    public void setOnClickDelBtnListener(OnClickDelBtnListener onClickDelBtnListener) {
        this.onClickDelBtnListener = onClickDelBtnListener;
    }

    public interface OnClickMofBtnListener{
        void onclickmofbtnlistener(Alipay item,int position);
    }

    public OnClickMofBtnListener getOnClickMofBtnListener() {
        return onClickMofBtnListener;
    }

    public void setOnClickMofBtnListener(OnClickMofBtnListener onClickMofBtnListener) {
        this.onClickMofBtnListener = onClickMofBtnListener;
    }
}
