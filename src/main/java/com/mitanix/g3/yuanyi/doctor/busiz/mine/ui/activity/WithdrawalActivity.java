/*
 * Withdraws wallet money to a bank card or an Alipay account, or converts points into wallet
 * balance, with the mode chosen by the WithdrawalType in the intent. onCreate hides the sections
 * that do not apply and sets up the validation rules. Account fields are filled from an intent
 * payee, from IncomePresenter's reply in setData, or later from EventBus events. While the amount
 * is typed, tips show 80% of it and, in points mode, the money it converts to at rate. On submit
 * the rules run first; points go straight to integralChangeWallet, while bank and Alipay requests
 * go to withdraw only after the user confirms a summary dialog.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.IncomePresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.verifier.WithdrawalVerifier;
import com.mitanix.g3.yuanyi.doctor.meta.model.WithdrawalType;
import com.mitanix.g3.yuanyi.doctor.meta.req.WithdrawReq;
import com.mitanix.g3.yuanyi.doctor.meta.resp.WithdrawCashInfoResp;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.meta.Alipay;
import com.mitanix.g3.yuanyires.meta.BankType;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.meta.Payee;
import com.mitanix.g3.yuanyires.util.BankTypeListUtils;
import com.example.library.BandCardEditText;
import com.example.library.BankCardListener;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.Scheme;
import com.github.yoojia.inputs.StaticScheme;
import com.github.yoojia.inputs.ValueScheme;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

/**
 * 提现
 */
public class WithdrawalActivity extends BaseToolBarActivity<IncomePresenter> implements IncomePresenter.View {
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_symbol)
    TextView tvSymbol;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_card_type)
    TextView etBankCardType;
    @BindView(R.id.et_bank_card)
    BandCardEditText etBankCard;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.ll_bank_card_type)
    LinearLayout llBankCardType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;

    @BindView(R.id.tips1)
    TextView mTips1;
    @BindView(R.id.tips2)
    TextView mTips2;
    Unbinder unbinder;
    /**
     * Keeps two to four decimals: 1234 × 0.8 formats as "987.20", and 10 × 0.0350 as "0.35".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00##");

    private BankType bankType;
    private WithdrawalType withdrawalType;
    private AndroidNextInputs inputs;
    private Payee payee;
    /**
     * Request type for withdraw and withdrawCashInfo: it stays "1" for Alipay and points and is
     * set to "2" in the bank branch of onCreate.
     */
    private String type = "1";
    /**
     * Factor that turns points into money; it stays 0.0350 unless the dict supplies changeRatio,
     * which is a percent divided by 100.
     */
    private double rate = 0.0350d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        unbinder = ButterKnife.bind(this);
        // Every later branch and rule reads withdrawalType; if the extra is missing it is null,
        // and the first getType call below throws NullPointerException.
        withdrawalType = getIntent().getParcelableExtra("withdrawal_type_key");
        setTitle("提现");

        //默认不可编辑
        etBankName.setEnabled(false);
        etBankCard.setEnabled(false);
        llBankCardType.setEnabled(false);
        etName.setEnabled(false);
        etUser.setEnabled(false);

        if (TextUtils.equals(withdrawalType.getType(), "withdrawal_type_bank")) {
            llAli.setVisibility(View.GONE);
            type = "2";
            Payee payee = getIntent().getParcelableExtra("payee_key");
            this.payee = payee;
            // Calls the EventBus handler directly to fill the name, bank type and card number;
            // this happens before registration at the end of onCreate.
            if (payee != null) {
                //初始化数据
                payeeEvent(new PayeeListActivity.PayeeEvent(payee));
            }

            // Bank and Alipay share the same tips: an after-tax "0" and the multiples-of-100
            // notice with an arrival date.
            setText();
        } else if (TextUtils.equals(withdrawalType.getType(), "withdrawal_type_ali")) {
            llBank.setVisibility(View.GONE);
            setText();
        } else if (TextUtils.equals(withdrawalType.getType(), "withdrawal_type_integral")) {
            // Points mode hides both account sections and the currency sign and shows llMoney,
            // where the converted amount appears.
            llBank.setVisibility(View.GONE);
            tvSymbol.setVisibility(View.GONE);
            llAli.setVisibility(View.GONE);
            llMoney.setVisibility(View.VISIBLE);
            tvTitle.setText("积分转出到余额");
            List<Dict> list = DictUtil.queryIntegral();
            // Dict rows override the defaults: changeRatio is read as a percent, so "3.5" gives a
            // rate of 0.035, and remark replaces the tip text. With no rows, rate keeps its
            // default and a fixed minimum-100 tip is shown.
            if (list.size() > 0) {
                for (Dict dict : list) {
                    if (TextUtils.equals("changeRatio", dict.dictid)) {
                        rate = (Double.valueOf(dict.dictname) / 100);
                    } else if (TextUtils.equals("remark", dict.dictid)) {
                        mTips2.setText(dict.dictname);
                    }
                }
            } else {
                mTips2.setText("至少提取100积分");
            }
        }
        // Available balance or points, read from the "inconme_key" extra with 0 as the default; it
        // is shown here and read again as the maximum for validation.
        float incomeAmount = getIntent().getFloatExtra("inconme_key", 0);
        if (!TextUtils.equals(withdrawalType.getType(), "withdrawal_type_integral")) {
            // The reply arrives in setData; a payee passed in keeps its bank fields.
            if (payee == null) {
                presenter.withdrawCashInfo(type);
            }
            tvAmount.setText("￥" + incomeAmount);
        } else {
            tvIntegral.setText(String.valueOf(incomeAmount));
        }

        // Built only after withdrawalType is known, because the set of rules depends on the mode.
        initAndroidNextInputs();

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The after-tax tip is 80% of the entry in every mode: typing 500 shows "400.00",
                // and clearing the field shows "0.0".
                if (!TextUtils.isEmpty(s.toString())) {
                    double i = Double.valueOf(s.toString());
                    String amount = decimalFormat.format(i * 0.8);
                    setTip1(amount);
                } else {
                    setTip1(String.valueOf(0.0));
                }

                // Points mode also shows the money value: 200 points at the default 0.0350 gives
                // "7.00".
                if (TextUtils.equals(withdrawalType.getType(), "withdrawal_type_integral")) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        double i = Double.valueOf(s.toString());
                        String amount = decimalFormat.format(i * rate);
                        tvMoney.setText(amount);
                    } else {
                        tvMoney.setText("0.00");
                    }
                }
            }
        });

        // From here on, payee, Alipay and bank type events update the form on the main thread.
        EventBus.getDefault().register(this);
        etBankCard.setBankCardListener(new BankCardListener() {
            @Override
            public void success(String tag) {

            }

            @Override
            public void failure() {

            }
        });
    }

    /**
     * Resets the after-tax tip to 0 and builds the notice: a red asterisk, the multiples-of-100
     * rule, and an expected arrival date 30 days after today in yyyy/MM/dd.
     */
    private void setText() {
        setTip1("0");
        DateTime now = DateTime.now();
        SpannableStringBuilder style = new SpanUtils()
                .append("*").setForegroundColor(Color.parseColor("#ff2600"))
                .append(" 只能提现100的倍数，预计最晚")
                .append(now.plusDays(30).toString("yyyy/MM/dd"))
                .append("到账，目前扣税平台代缴，到账金额少于提现金额，可能是银行转账扣除手续费。")
                .create();
        mTips2.setText(style);
    }

    private void setTip1(String s) {
        // Only the amount is red, because SpanUtils styles the most recently appended piece.
        SpannableStringBuilder style = new SpanUtils()
                .append(" （税后").append("￥").append(s).setForegroundColor(Color.parseColor("#ff2600")).append("）").create();
        mTips1.setText(style);
    }


    /**
     * Rules depend on the mode. Alipay requires account and name; bank requires name, type and a
     * valid card number. The money modes cap the entry at the balance and at 5000 and ask for a
     * multiple of 100. Points mode asks for at least 100 points, no more than the points
     * available, and a multiple of 100. Failures show as a long toast.
     */
    private void initAndroidNextInputs() {
        inputs = new AndroidNextInputs();
        float incomeAmount = getIntent().getFloatExtra("inconme_key", 0);
        if (TextUtils.equals(withdrawalType.getType(), "withdrawal_type_ali")) {
            inputs.add(etUser, StaticScheme.required().msgOnFail("请填写账号"));
            inputs.add(etName, StaticScheme.required().msgOnFail("请填写姓名"));
        } else if (TextUtils.equals(withdrawalType.getType(), "withdrawal_type_bank")) {
            inputs.add(etBankName, StaticScheme.required().msgOnFail("请填写姓名"));
            inputs.add(etBankCardType, StaticScheme.required().msgOnFail("请选择银行类型"));
            inputs.add(etBankCard, StaticScheme.required().msgOnFail("请填写银行卡"));
            // The card field has two rules, so an empty entry and a malformed number give
            // different messages.
            inputs.add(etBankCard, StaticScheme.bankCard().msgOnFail("请填写有效的银行卡"));
        }
        if (!TextUtils.equals(withdrawalType.getType(), "withdrawal_type_integral")) {
            inputs.add(etMoney, StaticScheme.required().msgOnFail("请填写金额"));
            inputs.add(etMoney, ValueScheme.maxValue(incomeAmount).msgOnFail("请填写少于" + incomeAmount + "的金额"));
            inputs.add(etMoney, ValueScheme.maxValue(5000).msgOnFail("最多一次只能提5000的金额"));
            inputs.add(etMoney, new Scheme(new WithdrawalVerifier()).msgOnFail("请填写100的倍数金额"));
        } else {
            inputs.add(etMoney, StaticScheme.required().msgOnFail("请填写积分"));
            inputs.add(etMoney, ValueScheme.maxValue(incomeAmount).msgOnFail("请填写少于" + incomeAmount + "的积分"));
            inputs.add(etMoney, ValueScheme.minValue(100).msgOnFail("至少提取100积分"));
            inputs.add(etMoney, new Scheme(new WithdrawalVerifier()).msgOnFail("请填写100的倍数积分"));
        }
        inputs.setMessageDisplay((input, msg) -> ToastUtils.showLong(msg));
    }

    @Override
    protected void onDestroy() {
        // Matches the ButterKnife bind and the EventBus register in onCreate; unbind throws if it
        // is called a second time.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IncomePresenter createPresenter() {
        return new IncomePresenter(this);
    }

    /**
     * One handler for the four clickable ids, told apart by view id.
     */
    @OnClick({R.id.tv_payee, R.id.tv_alipay, R.id.ll_bank_card_type, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_payee:
                // Opens the payee list in selection mode; this screen takes a
                // PayeeListActivity.PayeeEvent through payeeEvent.
                Intent payeeIntent = new Intent(this, PayeeListActivity.class);
                payeeIntent.putExtra("is_select_payee_key", true);
                startActivity(payeeIntent);
                break;
            case R.id.tv_alipay:
                Intent aliPayIntent = new Intent(this, AlipayListActivity.class);
                aliPayIntent.putExtra("is_select_payee_key", true);
                startActivity(aliPayIntent);
                break;
            case R.id.ll_bank_card_type:
                // Sets bankType together with its label. Submit reads bankType.getId(), and every
                // path that fills the label also sets bankType, so the required rule on the label
                // keeps that read from seeing null.
                BankTypeListUtils.selectBankType(this, bankType -> {
                    this.bankType = bankType;
                    etBankCardType.setText(bankType.getText());
                });
                break;
            case R.id.submit:
                // Nothing is sent unless every rule passes; failures are reported through the
                // toast display set in initAndroidNextInputs.
                if (inputs.test()) {
                    WithdrawReq req = new WithdrawReq();
                    req.setType(type);
                    // Appends "00" to the typed text, so an entry of 300 is sent as "30000".
                    req.setMoney(etMoney.getText().toString() + "00");
                    StringBuffer stringBuffer = new StringBuffer("请确认以下信息无误:\n");
                    if (TextUtils.equals(withdrawalType.getType(), "withdrawal_type_ali")) {
                        req.setAccountUserName(etName.getText().toString());
                        req.setAccountNo(etUser.getText().toString());
                        stringBuffer.append("支付宝账户:" + req.getAccountNo() + "\n");
                        stringBuffer.append("支付宝姓名:" + req.getAccountUserName());
                    } else if (TextUtils.equals(withdrawalType.getType(), "withdrawal_type_bank")) {
                        // Spaces are removed for the request, while the confirmation text shows
                        // the card number as it appears in the field.
                        req.setAccountNo(etBankCard.getText().toString().replaceAll(" ", ""));
                        req.setAccountUserName(etBankName.getText().toString());
                        req.setCardType(bankType.getId());
                        stringBuffer.append("银行卡号:" + etBankCard.getText().toString() + "\n");
                        stringBuffer.append("姓名:" + req.getAccountUserName() + "\n");
                        stringBuffer.append("银行类型:" + bankType.getText());
                    } else if (TextUtils.equals(withdrawalType.getType(), "withdrawal_type_integral")) {
                        // Points conversion is sent at once with the raw entry and skips the
                        // confirmation dialog.
                        presenter.integralChangeWallet(etMoney.getText().toString());
                        return;
                    }
                    // withdraw runs only on the positive button; any other action just closes the
                    // dialog.
                    new MaterialDialog.Builder(this)
                            .content(stringBuffer.toString())
                            .positiveText("确定")
                            .negativeText("取消")
                            .onAny((dialog, which) -> {
                                if (which == DialogAction.POSITIVE) {
                                    presenter.withdraw(req);
                                }
                            })
                            .show();
                }


                break;
        }
    }

    /**
     * Carries a chosen BankType to bankTypeEvent; the field is package-private, so the subscriber
     * reads it directly.
     */
    public static class BankTypeEvent {
        BankType bankType;

        public BankTypeEvent(BankType bankType) {
            this.bankType = bankType;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bankTypeEvent(BankTypeEvent event) {
        this.bankType = event.bankType;
        etBankCardType.setText(event.bankType.getText());
    }

    /**
     * Also called directly from onCreate; it fills only the bank section and does not update the
     * payee field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payeeEvent(PayeeListActivity.PayeeEvent event) {
        Payee payee = event.payee;
        this.bankType = payee.getBankType();
        etBankName.setText(payee.getName());
        etBankCardType.setText(payee.getBankType().getText());
        etBankCard.setText(payee.getBankCard());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void alipayEvent(AlipayListActivity.AlipayEvent event) {
        Alipay alipay = event.alipay;
        etName.setText(alipay.getAlipayName());
        etUser.setText(alipay.getAlipayNo());
    }

    /**
     * Fills the account fields from the withdrawCashInfo reply for the current mode. Bank mode
     * looks up the card type in the dict by the reply's code and builds bankType from it, so
     * submit has an id.
     */
    @Override
    public void setData(WithdrawCashInfoResp result) {
        if (TextUtils.equals(withdrawalType.getType(), "withdrawal_type_bank")) {
            etBankName.setText(result.getAccountUserName());
            etBankCard.setText(result.getAccountNo());
            Dict dict = DictUtil.queryBankCard(result.getBankCardType());
            bankType = new BankType();
            bankType.setId(dict.dictid);
            bankType.setText(dict.getDictname());
            etBankCardType.setText(dict.getDictname());
        } else if (TextUtils.equals(withdrawalType.getType(), "withdrawal_type_ali")) {
            etName.setText(result.getAccountUserName());
            etUser.setText(result.getAccountNo());
        }
    }

    /**
     * IncomePresenter.View callbacks; this screen takes no action on them.
     */
    @Override
    public void delete(int payeeId) {

    }

    @Override
    public void savePayee(Payee payee) {

    }

    @Override
    public void setDataByPayee(List<Payee> payees) {

    }
}
