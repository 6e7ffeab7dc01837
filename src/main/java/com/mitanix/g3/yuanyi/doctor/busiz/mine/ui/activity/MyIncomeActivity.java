/*
 * Builds the studio income screen as a fixed list of rows for balance, expected balance, points,
 * bank cards, Alipay accounts and application records, with two divider rows between the groups.
 * Each onResume fetches wallet info through MineTask, writes the amounts into the matching rows
 * via a SparseArray keyed by title string id, and reveals the bill menu when the server flag
 * allows it. Withdrawing balance or points first checks the doctor's auth status. For balance, the
 * user picks bank card or Alipay, the chosen presenter loads the accounts, and the result either
 * opens WithdrawalActivity or sends the user to add an account. The WithdrawalType field carries
 * the chosen method into that launch.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.widget.base.BaseRecyclerActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.AlipayPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.IncomePresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.adapter.MyIncomeAdapter;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyi.doctor.meta.model.MyIncomeItem;
import com.mitanix.g3.yuanyi.doctor.meta.model.WithdrawalType;
import com.mitanix.g3.yuanyi.doctor.meta.resp.WithdrawCashInfoResp;
import com.mitanix.g3.yuanyires.meta.Alipay;
import com.mitanix.g3.yuanyires.meta.Payee;
import com.mitanix.g3.yuanyires.meta.resp.WalletInfoResp;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyIncomeActivity extends BaseRecyclerActivity implements IncomePresenter.View, AlipayPresenter.View {

    Unbinder unbinder;
    /**
     * Maps a row's title string resource id to its item, so wallet results can update the right
     * row without searching the adapter list.
     */
    private SparseArray<MyIncomeItem> array = new SparseArray<>();
    private MyIncomeAdapter mAdapter;
    private TextView tvRight;
    /**
     * Presenters are created here directly because createPresenter returns null for this screen;
     * the payout dialog in register picks one of them.
     */
    private IncomePresenter incomePresenter = new IncomePresenter(this);
    private AlipayPresenter alipayPresenter = new AlipayPresenter(this);
    /**
     * Withdrawal method, set just before each withdrawal path starts and passed to
     * WithdrawalActivity as an extra.
     */
    private WithdrawalType type;
    /**
     * Last wallet response. It stays null until walletInfo delivers, and the withdrawal paths do
     * nothing while it is null or lacks the needed amount.
     */
    private WalletInfoResp infoResp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        unbinder = ButterKnife.bind(this);
        setTitle("工作室收入");
        // The cast relies on getMenuDelegate returning a DoneMenuImpl. The bill button starts
        // hidden until walletInfo sees the server flag.
        tvRight = ((DoneMenuImpl) mToolMenuDelegate).getDoneTv();
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so amounts changed elsewhere show up on coming
        // back.
        walletInfo();
    }

    public void walletInfo() {
        MineTask
                .walletInfo()
                .doFinally(()->hideLoading())
                .subscribe(new NetSubscriber<WalletInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        showLoading();
                    }

                    @Override
                    public void onNext(WalletInfoResp resp) {
                        hideLoading();
                        infoResp = resp;
                        // Each amount is written only when present, so a missing field leaves the
                        // row at its placeholder from register. These lookups rely on register
                        // having stored the rows under their title ids.
                        if (!TextUtils.isEmpty(infoResp.getMoney())){
                            array.get(R.string.balance).setText("￥"+StringUtil.getPriceHasZore(infoResp.getMoney()));
                        }
                        if (!TextUtils.isEmpty(infoResp.getAnticipatedMoney())){
                            array.get(R.string.balance_expected).setText("￥"+ StringUtil.getPriceHasZore(infoResp.getAnticipatedMoney()));
                        }
                        if (!TextUtils.isEmpty(infoResp.getIntegralNumber())){
                            array.get(R.string.integral).setText(infoResp.getIntegralNumber());
                        }
                        //"1" 时显示账单
                        if (tvRight != null && TextUtils.equals("1",infoResp.getIsShowBill())){
                            tvRight.setVisibility(View.VISIBLE);
                        }

                        // The rows were changed in place, so the whole adapter is redrawn.
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void register() {
        // Row order here is the display order. Rows with item type 2 carry no title or icon and
        // sit between the groups.
        List<MultiItemEntity> list = new ArrayList<>();
        MyIncomeItem item1 = new MyIncomeItem();
        item1.setIconResId(R.drawable.ic_balance);
        item1.setTitleResId(R.string.balance);
        item1.setText("￥0");
        list.add(item1);

        MyIncomeItem item2 = new MyIncomeItem();
        item2.setIconResId(R.drawable.ic_balance_expected);
        item2.setTitleResId(R.string.balance_expected);
        item2.setText("￥0");
        list.add(item2);

        MyIncomeItem item3 = new MyIncomeItem();
        item3.setIconResId(R.drawable.ic_integral);
        item3.setTitleResId(R.string.integral);
        item3.setText("0");
        list.add(item3);

        MyIncomeItem item4 = new MyIncomeItem();
        item4.setItemType(2);
        list.add(item4);

        MyIncomeItem item5 = new MyIncomeItem();
        item5.setIconResId(R.drawable.ic_bank);
        item5.setTitleResId(R.string.bank_card);
        list.add(item5);

        MyIncomeItem item6 = new MyIncomeItem();
        item6.setIconResId(R.drawable.ic_alipay);
        item6.setTitleResId(R.string.alipay);
        list.add(item6);


        MyIncomeItem item7 = new MyIncomeItem();
        item7.setItemType(2);
        list.add(item7);

        MyIncomeItem item7_2 = new MyIncomeItem();
        item7_2.setIconResId(R.drawable.ic_application_record);
        item7_2.setTitleResId(R.string.application_record);
        list.add(item7_2);


        // Indexes every row by its title id, including the two untitled divider rows.
        for (MultiItemEntity item : list) {
            MyIncomeItem incomeItem = ((MyIncomeItem) item);
            array.append(incomeItem.getTitleResId(), incomeItem);
        }

        type=new WithdrawalType();

        mAdapter = new MyIncomeAdapter(list);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the same list the adapter was built from.
            MyIncomeItem item = ((MyIncomeItem) list.get(position));
            //余额或积分
            if (R.string.balance==item.getTitleResId() || R.string.integral==item.getTitleResId()){
                //这里是提现功能，需要对用户身份进行验证,审核中不可以提现，只有已经认证才可以提现。
                String status = SessionYY.getDoctorInfo().getAuthStatus();
                // Balance and points withdrawals need auth status PASS. AUDITING only shows a
                // toast, and any other value, including null, opens the auth application screen.
                if ("AUDITING".equals(status)) {
                    //审核中
                    ToastUtils.showLong("审核中");
                    return;
                } else if (!"PASS".equals(status)) {
                    //未通过认证，跳转提交认证申请的页面
                    startActivity(new Intent(getContext(), AuthApplyAty.class));
                    ToastUtils.showLong("只有资格认证才允许提现");
                    return;
                }
            }
            switch (item.getTitleResId()){
                //银行卡
                case R.string.bank_card:

                    launchActivity(new Intent(MyIncomeActivity.this,PayeeListActivity.class));
                    break;
                //预期收支
                case R.string.expected_revenue_and_expenditure:
                    launchActivity(new Intent(getContext(),MyIncomeLockActivity.class));
                    break;
                //申请记录
                case R.string.application_record:
                    Intent intent = new Intent(getContext(),ApplicationRecordActivity.class);
                    launchActivity(intent);
                    break;

                case R.string.balance:
                    // Asks for the payout method; index 0 is bank card and 1 is Alipay, matching
                    // the order of the items passed in. The type is set before the query, so it is
                    // already in place when the account list comes back.
                    new MaterialDialog.Builder(MyIncomeActivity.this)
                            .items(getString(R.string.bank_card), getString(R.string.alipay))
                            .itemsCallback((dialog, itemView, position1, text) -> {
                                showLoading();
                                switch (position1){
                                    case 0:
                                        type.setType("withdrawal_type_bank");
                                        incomePresenter.queryData(0);
                                        break;
                                    case 1:
                                        type.setType("withdrawal_type_ali");
                                        alipayPresenter.queryData(0);
                                        break;
                                }
                            })
                            .show();
                    break;
                case R.string.alipay:
                    Intent i = new Intent(MyIncomeActivity.this,AlipayListActivity.class);
                    launchActivity(i);
                    break;

                case R.string.integral:
                    // Points go to the withdrawal screen as the raw number, e.g. "350" becomes
                    // 350.0, without the division by 100 that the balance paths apply.
                    if (infoResp == null || TextUtils.isEmpty(infoResp.getIntegralNumber())) break;
                    float money = Float.valueOf(infoResp.getIntegralNumber());
                    type.setType("withdrawal_type_integral");
                    toWithdrawalActivity(money);
                    break;

                case R.string.balance_expected:
                    startActivity(new Intent(MyIncomeActivity.this,MyIncomeExpectedActivity.class));
                    break;
            }
        });

        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Reads type at launch time, so callers set it first.
     */
    private void toWithdrawalActivity(float money) {
        Intent intent = new Intent(MyIncomeActivity.this,WithdrawalActivity.class);
        intent.putExtra("withdrawal_type_key",type);
        intent.putExtra("inconme_key",money);
        startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // No base presenter; the two presenter fields do this screen's work.
        return null;
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        // Hidden in onCreate and made visible in walletInfo; tapping it opens the bill detail
        // screen.
        return new DoneMenuImpl().setText("账单")
                .setOnClickListener(v->launchActivity(new Intent(getContext(), MyIncomeDetailActivity.class)));
    }

    /**
     * This callback and the other empty ones below have no effect on this screen.
     */
    @Override
    public void setData(WithdrawCashInfoResp resp) {

    }

    @Override
    public void setDataByPayee(List<Payee> list) {
        // With at least one payee, the balance is withdrawn, and the stored money is divided by
        // 100, e.g. "12345" becomes 123.45. A null or empty list opens PayeeActivity to add a
        // payee instead.
        if (list!=null && list.size()>0){
            if (infoResp == null || TextUtils.isEmpty(infoResp.getMoney())) return;
            toWithdrawalActivity(Float.valueOf(infoResp.getMoney())/100);
        }else {
            startActivity(new Intent(MyIncomeActivity.this,PayeeActivity.class));
        }
    }

    @Override
    public void savePayee(Payee item) {

    }

    @Override
    public void delete(int position) {

    }

    @Override
    public void setData(List<Alipay> item) {
        // With no Alipay account yet, this opens AlipayActivity to add one. Otherwise the balance
        // is converted as in setDataByPayee and the withdrawal screen opens.
        if (item.size()<=0){
            startActivity(new Intent(MyIncomeActivity.this,AlipayActivity.class));
        }else {
            if (infoResp == null || TextUtils.isEmpty(infoResp.getMoney())) return;
            toWithdrawalActivity(Float.valueOf(infoResp.getMoney())/100);
        }
    }

    @Override
    public void saveAlipay(Alipay item) {

    }
}
