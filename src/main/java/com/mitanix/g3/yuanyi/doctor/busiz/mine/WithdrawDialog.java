/*
 * Withdraw dialog whose only behavior is supplying dialog_withdraw as its layout.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine;

import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.dialog.BaseDialog;

/**
 * 提现弹出窗口
 */
public class WithdrawDialog extends BaseDialog {

    @Override
    protected int getContentView() {
        return R.layout.dialog_withdraw;
    }
}
