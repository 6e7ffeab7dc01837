/*
 * Adds or edits a bank card. An optional Payee under "payee_key" prefills the form and puts its id
 * into the save request, and its list index arrives under "position_key". The bank type comes from
 * a picker callback or from a WithdrawalActivity.BankTypeEvent. Submit validates the fields, shows
 * a confirmation dialog and, on confirm, asks the presenter to save. The savePayee and delete
 * callbacks each post a PayeeListActivity.PayeeEvent so the card list updates, then close this
 * screen.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.IncomePresenter;
import com.mitanix.g3.yuanyi.doctor.meta.req.SaveBankCardReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.WithdrawCashInfoResp;
import com.mitanix.g3.yuanyires.meta.BankType;
import com.mitanix.g3.yuanyires.meta.Payee;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;
import com.mitanix.g3.yuanyires.util.BankTypeListUtils;
import com.example.library.BandCardEditText;
import com.example.library.BankCardListener;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.StaticScheme;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayeeActivity extends BaseToolBarActivity<IncomePresenter> implements IncomePresenter.View {
    private AndroidNextInputs inputs;
    Unbinder unbinder;
    private BankType bankType;
    /**
     * Built once in onCreate and reused, so a cancelled confirmation leaves values that the next
     * submit overwrites.
     */
    private SaveBankCardReq req;
    private Payee payee;
    /**
     * Index of the card in the list screen, or -1 when none was passed; it is sent back with a
     * delete.
     */
    private int position = -1;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_card_type)
    TextView etBankCardType;
    @BindView(R.id.ll_bank_card_type)
    LinearLayout llBankCardType;
    @BindView(R.id.et_bank_card)
    BandCardEditText etBankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payee = getIntent().getParcelableExtra("payee_key");
        setContentView(R.layout.activity_payee);
        unbinder = ButterKnife.bind(this);
        setTitle("新增银行卡");
        initAndroidNextInputs();
        // Registration is undone in onDestroy; bankTypeEvent is this class's subscriber method.
        EventBus.getDefault().register(this);
        etBankCard.setBankCardListener(new BankCardListener() {
            @Override
            public void success(String msg) {

            }

            @Override
            public void failure() {

            }
        });
        req = new SaveBankCardReq();
        position = getIntent().getIntExtra("position_key", position);
        if (payee != null) {
            bankType = payee.getBankType();
            // Carrying the existing id makes the saved request refer to this card; a new card
            // leaves the id unset.
            req.setId(payee.getId());
            etBankName.setText(payee.getName());
            etBankCard.setText(payee.getBankCard());
            // bankType is seeded from the card, so an unchanged card can be submitted without a
            // new pick.
            etBankCardType.setText(bankType.getText());
        }
    }

    private void initAndroidNextInputs() {
        inputs = new AndroidNextInputs();
        inputs.add(etBankName, StaticScheme.required().msgOnFail("请填写姓名"));
        // The type field's text is only set where bankType is also assigned, so passing this check
        // means bankType is set when submit reads it.
        inputs.add(etBankCardType, StaticScheme.required().msgOnFail("请选择银行类型"));
        inputs.add(etBankCard, StaticScheme.required().msgOnFail("请填写银行卡"));
        // The card field must pass both the presence check and the bank card number check. Any
        // failure message is shown as a long toast.
        inputs.add(etBankCard, StaticScheme.bankCard().msgOnFail("请填写有效的银行卡"));
        inputs.setMessageDisplay((input, msg) -> ToastUtils.showLong(msg));
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IncomePresenter createPresenter() {
        return new IncomePresenter(this);
    }

    @OnClick({R.id.submit, R.id.tv_payee, R.id.ll_bank_card_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_bank_card_type:
                BankTypeListUtils.selectBankType(this, (bankType) -> {
                    this.bankType = bankType;
                    etBankCardType.setText(bankType.getText());
                });
                break;
            case R.id.tv_payee:
                Intent intent = new Intent(this, PayeeListActivity.class);
                startActivity(intent);
                break;
            case R.id.submit:
                if (inputs.test()) {
                    StringBuffer summary = new StringBuffer();
                    summary.append("请确认以下信息无误:\n");
                    // The request gets the number with spaces removed, e.g. "6222 0212 3456"
                    // becomes "622202123456", while the summary below shows the field as
                    // displayed.
                    req.setBankCardNo(etBankCard.getText().toString().replaceAll(" ", ""));
                    req.setName(etBankName.getText().toString());
                    req.setBankCardType(bankType.getId());
                    summary.append("银行卡号:" + etBankCard.getText().toString() + "\n");
                    summary.append("姓名:" + req.getName() + "\n");
                    summary.append("银行类型:" + bankType.getText());
                    new MaterialDialog
                            .Builder(this)
                            .content(summary.toString())
                            .positiveText("确定")
                            .negativeText("取消")
                            .onAny((dialog, which) -> {
                                // Only the positive button saves; the negative button saves
                                // nothing.
                                if (which == DialogAction.POSITIVE) {
                                    presenter.saveBankCard(req);
                                }
                            })
                            .show();
                }
                break;
        }
    }

    private void postPayeeEvent(Payee payee) {
        EventBus.getDefault().post(new PayeeListActivity.PayeeEvent(payee));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bankTypeEvent(WithdrawalActivity.BankTypeEvent bankTypeEvent) {
        bankType = bankTypeEvent.bankType;
        etBankCardType.setText(bankTypeEvent.bankType.getText());
    }

    @Override
    public void savePayee(Payee payee) {
        // The returned card gets the locally chosen BankType, so the list entry it updates or adds
        // carries that type object.
        payee.setBankType(bankType);
        postPayeeEvent(payee);
        finish();
    }

    @Override
    public void setData(WithdrawCashInfoResp withdrawCashInfoResp) {
    }

    @Override
    public void setDataByPayee(List<Payee> payeeList) {

    }

    @Override
    public void delete(int position) {
        // A position-only event tells the list screen to remove that row; negative positions are
        // ignored there.
        EventBus.getDefault().post(new PayeeListActivity.PayeeEvent(position));
        finish();
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        // The delete action appears only when editing a card with a non-empty id; a new card gets
        // no menu.
        if (payee != null && !TextUtils.isEmpty(payee.getId())) {
            return new DoneMenuImpl().setText("删除").setOnClickListener(view -> {
                presenter.deleteBankCard(payee.getId(), position);
            });
        }
        return null;
    }

    /**
     * Carries a chosen BankType over EventBus; the field is package-private so same-package
     * subscribers read it directly.
     */
    public static class BankTypeEvent {
        BankType bankType;

        public BankTypeEvent(BankType bankType) {
            this.bankType = bankType;
        }
    }
}
