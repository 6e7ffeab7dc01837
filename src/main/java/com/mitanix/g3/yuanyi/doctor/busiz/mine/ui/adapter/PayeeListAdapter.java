/*
 * Binds each payee to a swipeable row that shows the bank icon and name, a masked card number and
 * the holder's name. It also wires delete, modify and item-click actions. A missing bank type is
 * fetched by id through BankTypeListUtils, and the masked card text is built once. Both are stored
 * back on the Payee, so later binds of the same item reuse them. Delete and modify pass the payee
 * and its current adapter position to listeners the host sets, then close the swipe layout.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitanix.g3.util.GlideUtils;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.meta.BankType;
import com.mitanix.g3.yuanyires.meta.Payee;
import com.mitanix.g3.yuanyires.util.BankTypeListUtils;

import java.util.List;

public class PayeeListAdapter extends BaseQuickAdapter<Payee, BaseViewHolder> {

    private OnClickDelBtnListener onClickDelBtnListener;
    private OnClickMofBtnListener onClickMofBtnListener;

    public PayeeListAdapter(List<Payee> resps) {
        super(R.layout.item_payee_list, resps);
    }

    @Override
    protected void convert(BaseViewHolder helper, Payee resp) {
        BankType bankType = resp.getBankType();
        // With no bank type on the item, it is looked up by getBankTypeId(). The callback caches
        // the result on the item, so later binds take the else branch, and it also fills this
        // holder's icon and bank name.
        if (bankType == null) {
            //根据bankTypeId去获取bankTypeBean
            BankTypeListUtils.selectBankType(null, resp.getBankTypeId(), bankTypeBean -> {
                resp.setBankType(bankTypeBean);
                setBankType(helper, bankTypeBean);
            });
        } else {
            setBankType(helper, bankType);
        }
        // Keeps the first four and the last four characters and replaces indices 4 through len-5
        // with '*'. A 16-character card gives 4 digits, 8 stars, then 4 digits. With 8 or fewer
        // characters the range is empty and the number shows unchanged. getBankCard() must be
        // non-null here.
        if (TextUtils.isEmpty(resp.getBankCardText())) {//银行卡号的处理,只显示前四后四位,中间用 "*"来代替
            StringBuffer sb = new StringBuffer();
            char bankCards[] = resp.getBankCard().toCharArray();
            int len = bankCards.length;
            for (int i = 0; i < len; i++) {
                if (i >= 4 && i <= len - 5) {
                    sb.append('*');
                } else {
                    sb.append(bankCards[i]);
                }
            }
            resp.setBankCardText(sb.toString());
        }
        helper.setText(R.id.tv_bank_card, resp.getBankCardText())
                .setText(R.id.tv_name, resp.getName());

        final BGASwipeItemLayout swipeItemLayout = (BGASwipeItemLayout) helper.getView(R.id.sil_swipeitem);
        // The position is read with getAdapterPosition() at click time, not at bind time, so it
        // follows any moves since the row was bound.
        helper.getView(R.id.tv_item_swipe_delete).setOnClickListener(v -> {
            if (onClickDelBtnListener != null) {
                onClickDelBtnListener.onClickDelBtnListener(resp, helper.getAdapterPosition());
            }
            swipeItemLayout.close();
        });

        helper.getView(R.id.tv_item_swipe_modify).setOnClickListener(v -> {
            if (onClickMofBtnListener != null) {
                onClickMofBtnListener.onclickmofbtnlistener(resp, helper.getAdapterPosition());
            }
            swipeItemLayout.close();
        });

        // Only the ll_item area acts as the row click; it is forwarded to the adapter's standard
        // item click listener with the whole itemView.
        helper.getView(R.id.ll_item).setOnClickListener(v -> {
            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onItemClick(this, helper.itemView, helper.getAdapterPosition());
            }
        });
    }

    /**
     * A non-empty icon URL is loaded with Glide, using iconResId as the placeholder and error
     * image. Otherwise the local resource is used only when the id is positive, since 0 is never a
     * valid Android resource id. The bank name is always set.
     */
    private void setBankType(BaseViewHolder helper, BankType bankTypeBean) {
        ImageView imageView = helper.getView(R.id.iv_ic);
        if (!TextUtils.isEmpty(bankTypeBean.getIconUrl())) {
            GlideUtils.getSingleton().getPhotoDrawableRequestBuilder(bankTypeBean.getIconUrl(), imageView.getContext(), bankTypeBean.getIconResId(), bankTypeBean.getIconResId()).into(imageView);
        } else {
            if (bankTypeBean.getIconResId() > 0)
                imageView.setImageResource(bankTypeBean.getIconResId());
        }
        helper.setText(R.id.tv_bank_type, bankTypeBean.getText());
    }

    public OnClickDelBtnListener getOnClickDelBtnListener() {
        return onClickDelBtnListener;
    }

    public void setOnClickDelBtnListener(OnClickDelBtnListener onClickDelBtnListener) {
        this.onClickDelBtnListener = onClickDelBtnListener;
    }

    public interface OnClickDelBtnListener {
        void onClickDelBtnListener(Payee bean, int position);
    }

    public interface OnClickMofBtnListener {
        void onclickmofbtnlistener(Payee payee, int adapterPosition);
    }

    public OnClickMofBtnListener getOnClickMofBtnListener() {
        return onClickMofBtnListener;
    }

    public void setOnClickMofBtnListener(OnClickMofBtnListener onClickMofBtnListener) {
        this.onClickMofBtnListener = onClickMofBtnListener;
    }
}
