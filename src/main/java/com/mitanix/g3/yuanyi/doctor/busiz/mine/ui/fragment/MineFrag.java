/*
 * Shows the signed-in doctor's own page: avatar, name, verification status, wallet balances with a
 * show/hide switch, and three grids of shortcut tiles that open other screens. Cached doctor data
 * in SessionYY is drawn by initView, which runs when the view is created, on resume, and when the
 * fragment becomes visible. refreshLayout runs on view creation and on pull-down. It fetches user
 * info, stores it in SessionYY and redraws, and separately fetches wallet amounts. Withdrawal and
 * a few tiles depend on the cached verification status. The online service tile asks for runtime
 * permissions before creating a chat conversation.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.leancloud.im.v2.LCIMConversation;

import com.afollestad.materialdialogs.MaterialDialog;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.Config;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.util.GlideUtils;
import com.mitanix.g3.widget.dialog.DialogUtil;
import com.mitanix.g3.widget.wrap.WrapperFragment;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AlipayListActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AuthApplyAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.ConsultingFeesActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.DoctorSettingsActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.InviteListActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MineProfileActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyAttentionActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyCollectionActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyIncomeDetailActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyPublishActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.PayeeListActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.PublishConsultingStampsAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.WithdrawalActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.presenter.MinePresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity.LCIMConversationActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.CollegeAty;
import com.mitanix.g3.yuanyi.doctor.busiz.service.MineTask;
import com.mitanix.g3.yuanyi.doctor.meta.model.WithdrawalType;
import com.mitanix.g3.yuanyi.doctor.util.WebViewActivity;
import com.mitanix.g3.yuanyi.doctor.wxapi.WXHelper;
import com.mitanix.g3.yuanyires.YConfig;
import com.mitanix.g3.yuanyires.dialog.ShareDialog;
import com.mitanix.g3.yuanyires.meta.UserInfo;
import com.mitanix.g3.yuanyires.meta.resp.WalletInfoResp;
import com.mitanix.g3.yuanyires.model.ChatModel;
import com.mitanix.g3.yuanyires.model.doctor.DoctorInfo;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.service.LoginTask;
import com.mitanix.g3.yuanyires.settings.AboutUsAty;
import com.mitanix.g3.yuanyires.settings.MineMoreAdapter;
import com.mitanix.g3.yuanyires.settings.MineMoreAdapter.MineMoreBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's view and as the EasyPermissions callback target, so permission results
 * from requestPermissions come back through this class.
 */
public class MineFrag extends WrapperFragment<MinePresenter> implements MinePresenter.View, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.avatar_iv)
    ImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_auth)
    TextView tvAuth;
    @BindView(R.id.btn_autho_apply)
    SuperButton btnAuthoApply;

    @BindView(R.id.my_income_total_tv)
    TextView myIncomeTotalTv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.stv_balance)
    SuperTextView stvBalance;
    @BindView(R.id.stv_balance_expected)
    SuperTextView stvBalanceExpected;
    @BindView(R.id.cb_income)
    CheckBox cbIncome;
    protected int getContainerView() {
        return R.layout.mine_frag;
    }
    /**
     * Holds the ButterKnife binding made in onCreateView and released in onDestroyView. After
     * release the bound view fields are cleared, which is why later callbacks check them for null.
     */
    Unbinder unbinder;

    /**
     * Last doctor info drawn by setDoctorInfo.
     */
    private DoctorInfo mDoctorInfo;

    private ShareDialog shareDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View inflate = inflater.inflate(getContainerView(), container, false);
        // Binding here fills all @BindView fields and wires the @OnClick handler before
        // onViewCreated calls initView.
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view exists or after it is unbound. Checking tvAuth
        // ensures the bound views are present before initView touches them.
        if (isVisibleToUser && tvAuth != null) initView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws whatever doctor info is already cached, so the page is not blank while the request
        // below is running.
        initView();
        // Only pull-down refresh is used; the page has no paging.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout();
            }
        });
        // First fetch without a pull gesture. The doFinally inside only ends the spinner when one
        // is actually shown.
        refreshLayout();

        // Amounts start in plain text whatever the checkbox's initial state is; after that, each
        // checkbox change goes through toggleIncome.
        myIncomeTotalTv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        stvBalance.getLeftTopTextView().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        stvBalanceExpected.getLeftTopTextView().setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        cbIncome.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleIncome(isChecked );
            }
        });


    }

    /**
     * Switches all three amount views together so they never disagree. Checked means plain text.
     * Unchecked applies PasswordTransformationMethod, which masks each character on screen while
     * the stored text stays the same, so values written by a later refresh stay masked.
     */
    private void toggleIncome(boolean isChecked) {
        if(isChecked){
            myIncomeTotalTv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            stvBalance.getLeftTopTextView().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            stvBalanceExpected.getLeftTopTextView().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else{
            myIncomeTotalTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
            stvBalance.getLeftTopTextView().setTransformationMethod(PasswordTransformationMethod.getInstance());
            stvBalanceExpected.getLeftTopTextView().setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }


    /**
     * Starts two independent requests that can finish in either order. Each one updates only its
     * own views.
     */
    private void refreshLayout(){
        LoginTask.infoQuery(SessionYY.getDid())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (smartRefreshLayout==null){return;}

                        if (smartRefreshLayout.isRefreshing()) {
                            smartRefreshLayout.finishRefresh();
                        }
                    }
                })
                .subscribe(new NetSubscriber<UserInfo>() {
                    @Override
                    public void onNext(UserInfo userInfo) {

                        // The session is updated even when the view is gone, so the next initView,
                        // and other screens, see the new data. Only the redraw is skipped when
                        // unbound.
                        SessionYY.setDoctorInfo(
                                DoctorInfo.generate(userInfo)
                        );
                        if (mTvName == null) { return; }
                        MineFrag.this.setDoctorInfo(SessionYY.getDoctorInfo());
                    }
                });

        MineTask.walletInfo()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new NetSubscriber<WalletInfoResp>() {
                    @Override
                    public void onNext(WalletInfoResp walletInfoResp) {
                        // Both balances arrive as strings and are shown through
                        // StringUtil.getPriceHasZore. toWithdrawalActivity later reads the balance
                        // text back from this view.
                        stvBalance.setLeftTopString(StringUtil.getPriceHasZore(walletInfoResp.getMoney()));
                        stvBalanceExpected.setLeftTopString(StringUtil.getPriceHasZore(walletInfoResp.getAnticipatedMoney()));

                        // The total is the two parsed values summed, divided by 100, and shown
                        // with two decimals. For example, "1250" and "300" give 1550 / 100 =
                        // 15.50, shown as "15.50".
                        float money = StringUtil.getFloat(walletInfoResp.getMoney());
                        float anticipatedMoney = StringUtil.getFloat(walletInfoResp.getAnticipatedMoney());
                        // The default locale decides the decimal mark, so some locales show a
                        // comma instead of a point.
                        myIncomeTotalTv.setText(String.format(Locale.getDefault(),"%.2f",(money+anticipatedMoney)/100f));
                    }
                });
    }




    private String getShareUrl(String userType) {
        if (userType.equals("1")) {
            return new StringBuffer().append(Config.URL).append("statichtml/doctor.html")
                    .toString();
        }else{
            return new StringBuffer().append(Config.URL).append("statichtml/user.html")
                    .toString();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    private void initView() {
        if (SessionYY.getDoctorInfo() != null) {
            setDoctorInfo(SessionYY.getDoctorInfo());
            // Status "PASS" means authenticated and hides the apply button. "AUDITING" means under
            // review. Any other value, including null, reads as not authenticated. The apply button
            // is never shown again here once hidden. Without doctor info the status is left as is.
            if(TextUtils.equals(SessionYY.getDoctorInfo().getAuthStatus(), "PASS")){
                tvAuth.setText("已认证");
                btnAuthoApply.setVisibility(View.GONE);
            }else if(TextUtils.equals(SessionYY.getDoctorInfo().getAuthStatus(), "AUDITING")){
                tvAuth.setText("审核中");
            }else{
                tvAuth.setText("未认证");
            }
        }
        // Each call builds new adapters for all three grids, replacing the old ones. This runs on
        // every resume and every time the fragment becomes visible.
        initGridView();
        initGridView1();
        initGridView2();
    }


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView mRecyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView2;

    /**
     * Action numbers only need to be unique within one grid. The same number means different tiles
     * in different grids: 3 is the collection tile here, Alipay in the account grid, and the
     * service phone in the last grid.
     */
    private void initGridView() {
        ArrayList<MineMoreBean> list = new ArrayList<>();
        list.add(new MineMoreBean(4, "发布", R.drawable.icon_my_publish));
        list.add(new MineMoreBean(3, "收藏", R.drawable.icon_my_collection));
        list.add(new MineMoreBean(5, "关注", R.drawable.icon_my_focus));
        list.add(new MineMoreBean(6, "卡券", R.drawable.icon_juan));
        list.add(new MineMoreBean(7, "邀请", R.drawable.icon_invite));
        list.add(new MineMoreBean(8, "优惠活动", R.drawable.icon_activity));
        MineMoreAdapter adapter = new MineMoreAdapter(list);
        adapter.setOnActionLisenter(action -> {
            switch (action){
                case 4:
                    startActivity(new Intent(getActivity(), MyPublishActivity.class));
                    break;
                case 3:
                    startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                    break;
                case 5:
                    startActivity(new Intent(getActivity(), MyAttentionActivity.class));
                    break;
                case 6://咨询券
                    // Only a cached status of exactly "PASS" opens the coupon screen; any other
                    // status shows a message instead.
                    if (TextUtils.equals(SessionYY.getDoctorInfo().getAuthStatus(), "PASS")) {
                        startActivity(new Intent(getActivity(), PublishConsultingStampsAty.class));
                    }else{
                        showMessage("还没通过认证");
                    }
                    break;
                case 7://邀请
                    // Invite list is opened with the "DOCTOR" type.
                    toInviteListActivity("DOCTOR");
                    break;
                // The braces scope url to this case.
                case 8: {//特惠activity
                    String url = YConfig.SPECIALOFFERS_URL;
                    CollegeAty.startActivity(getActivity(), "优惠活动", url);
                }
                break;
                default:
                    break;
            }
        });
        // Four columns, so these six tiles fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),4));
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * Account tiles: income details, bank cards and Alipay accounts, each opened through
     * launchActivity.
     */
    private void initGridView1() {
        ArrayList<MineMoreBean> list = new ArrayList<>();
        list.add(new MineMoreBean(1, "账户明细", R.drawable.icon_my_income));
        list.add(new MineMoreBean(2, "银行卡", R.drawable.icon_my_bankcard));
        list.add(new MineMoreBean(3, "支付宝", R.drawable.icon_my_ali));
        MineMoreAdapter adapter = new MineMoreAdapter(list);
        adapter.setOnActionLisenter(action -> {
            switch (action){
                case 1:
                    launchActivity(new Intent(getContext(), MyIncomeDetailActivity.class));
                    break;
                case 2:
                    launchActivity(new Intent(getContext(), PayeeListActivity.class));
                    break;
                case 3:
                    launchActivity(new Intent(getContext(), AlipayListActivity.class));
                    break;
                default:
                    break;
            }
        });
        // Four columns with three tiles leaves the last cell of the row empty.
        mRecyclerView1.setLayoutManager(new GridLayoutManager(getContext(),4));
        mRecyclerView1.setAdapter(adapter);
    }
    /**
     * Service tiles. The online service tile (2) opens chat only after the permission flow in
     * requestPermissions. The consulting settings tile (1) is gated on "PASS" like the coupon
     * tile.
     */
    private void initGridView2() {
        ArrayList<MineMoreBean> list = new ArrayList<>();
        list.add(new MineMoreBean(7, "商城", R.drawable.icon_mall));
        list.add(new MineMoreBean(1, "咨询设置", R.drawable.icon_my_consulting));
        list.add(new MineMoreBean(2, "在线客服", R.drawable.icon_my_online));
        list.add(new MineMoreBean(3, "客服电话", R.drawable.icon_my_cs_phone));
        list.add(new MineMoreBean(4, "关于我们", R.drawable.icon_my_aboutus));
        list.add(new MineMoreBean(5, "设置中心", R.drawable.icon_my_setting));
        MineMoreAdapter adapter = new MineMoreAdapter(list);
        adapter.setOnActionLisenter(action -> {
            switch (action){
                case 1:
                    if (TextUtils.equals(SessionYY.getDoctorInfo().getAuthStatus(), "PASS")) {
                        startActivity(new Intent(getContext(), ConsultingFeesActivity.class));
                    }else{
                        showMessage("还没通过认证");
                    }
                    break;
                case 2:
                    requestPermissions();
                    break;
                case 3:
                    DialogUtil.callServer(getActivity());
                    break;
                case 7:
                    // The mall tile opens a WeChat mini program through WXHelper instead of an
                    // activity.
                    WXHelper.gotoWXMiniProgram(getContext());
                    break;
                case 4:
                    startActivity(new Intent(getContext(), AboutUsAty.class));
                    break;
                case 5:
                    // Settings screen is given a "key_route" extra naming the login route.
                    startActivity(new Intent(getContext(), DoctorSettingsActivity.class)
                    .putExtra("key_route", "/doctor/doctor_login")
                    );
                    break;
                default:
                    break;
            }
        });
        mRecyclerView2.setLayoutManager(new GridLayoutManager(getContext(),4));
        mRecyclerView2.setAdapter(adapter);
    }
    //申请提现
    private void withdraw() {
        // Three outcomes. "AUDITING" shows a toast. "PASS" opens a chooser. Any other status,
        // including null, sends the doctor to the verification application and shows a toast.
        if ("AUDITING".equals(SessionYY.getDoctorInfo().getAuthStatus())) {
            ToastUtils.showLong("审核中");
        } else if ("PASS".equals(SessionYY.getDoctorInfo().getAuthStatus())) {
            // Chooser items are in a fixed order: position 0 is bank card and 1 is Alipay, and the
            // switch below relies on that order.
            new MaterialDialog.Builder(getContext())
                    .items(new String[]{getString(R.string.bank_card), getString(R.string.alipay)})
                    .itemsCallback((dialog, itemView, position, text) -> {
                        // A loading indicator is shown before the withdrawal screen is opened.
                        showLoading();
                        switch (position) {
                            case 0:
                                WithdrawalType bankWithdrawalType = new WithdrawalType();
                                // The type string tells the withdrawal screen which payout channel
                                // the user picked.
                                bankWithdrawalType.setType("withdrawal_type_bank");
                                toWithdrawalActivity(bankWithdrawalType);
                                break;
                            case 1:
                                WithdrawalType aliWithdrawalType = new WithdrawalType();
                                aliWithdrawalType.setType("withdrawal_type_ali");
                                toWithdrawalActivity(aliWithdrawalType);
                                break;
                        }
                    }).show();
        } else {
            startActivity(new Intent(getContext(), AuthApplyAty.class));
            ToastUtils.showLong("只有资格认证才允许提现");
        }
    }

    /**
     * 跳转到提现界面
     *
     * @param withdrawalType 提现类型
     */
    private void toWithdrawalActivity(WithdrawalType withdrawalType) {
        //将余额文本转为float后传给提现界面
        float income = Float.valueOf(stvBalance.getLeftTopString());
        // The balance passed along is parsed from the text refreshLayout last wrote into
        // stvBalance, so it reflects the most recent wallet response.
        Intent intent = new Intent(getContext(), WithdrawalActivity.class);
        // These extra keys must match the ones WithdrawalActivity reads.
        intent.putExtra("withdrawal_type_key", withdrawalType );
        intent.putExtra("inconme_key", income);
        startActivity(intent);
    }

    /**
     * ButterKnife sends clicks on these three views here: the profile row, the withdraw button and
     * the verification apply button.
     */
    @OnClick({R.id.ll_info, R.id.btn_inconme_draw, R.id.btn_autho_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_inconme_draw:
                 // Withdrawal goes through the status checks in withdraw instead of opening the
                 // screen directly.
                 withdraw();
                break;
            case R.id.btn_autho_apply:
                startActivity(new Intent(getContext(), AuthApplyAty.class));
                break;
            case R.id.ll_info:
                startActivity(new Intent(getContext(), MineProfileActivity.class));
                break;
        }
    }



    /**
     * 跳转到WebViewActivity
     *
     * @param type 链接地址
     * @param title 标题
     */
    private void toWebViewActivity(String type, String title) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url_key", type);
        intent.putExtra("title_key", title);
        intent.putExtra("content_key", "关注示例医疗");
        startActivity(intent);
    }

    private void toInviteListActivity(String userType) {
        // The type extra tells the invite list which user kind to show; the grid passes "DOCTOR".
        Intent intent = new Intent(getActivity(), InviteListActivity.class);
        intent.putExtra("type_key", userType);
        startActivity(intent);
    }


    @Override
    public MinePresenter createPresenter() {
        // The presenter gets this fragment as its view.
        return new MinePresenter(this);
    }

    /**
     * Besides drawing, this hides any loading indicator. The avatar URL is taken from the
     * session's doctor info, with a default avatar drawable as placeholder. An empty status is set
     * to "2" on the passed object, so later readers of that object see "2".
     */
    public void setDoctorInfo(DoctorInfo doctorInfo) {
        hideLoading();
        this.mDoctorInfo = doctorInfo;
        GlideUtils.getSingleton().getHeaderDrawableRequestBuilder(SessionYY.getDoctorInfo().getAvatarUrl(), getActivity(), R.drawable.doctor_default_avatar, true)
                .into(mIvAvatar);
        mTvName.setText(mDoctorInfo.getName());
        if (TextUtils.isEmpty(mDoctorInfo.getStatus())) {
            mDoctorInfo.setStatus("2");
        }
    }

    @Override
    public void setLineStatus(boolean isOnline) {


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding from onCreateView, which clears the bound view fields.
        unbinder.unbind();
    }


    /**
     * 请求相机、存储和麦克风权限
     */
    private void requestPermissions() {
        // All three permissions are requested together under request code 1010.
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        // When all are already granted the chat opens at once. Otherwise the system result goes
        // through onRequestPermissionsResult to EasyPermissions, which calls onPermissionsGranted.
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "权限请求",
                    1010, perms);
        } else {
            //获取聊天室
            getChatService();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result is what lets EasyPermissions call the PermissionCallbacks methods
        // on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * EasyPermissions passes the list of permissions that were granted. The request code is not
     * checked here.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //获取聊天室
        getChatService();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }



    //创建聊天室
    public void getChatService() {
        // Creating the conversation shows loading on subscribe and hides it both in onNext and in
        // doFinally, which also covers errors. Binding to DESTROY_VIEW stops delivery once the
        // view is gone.
        ChatModel.createCustomConversation()
                .doFinally(() -> hideLoading())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new NetSubscriber<LCIMConversation>() {
                    @Override
                    public void onNext(LCIMConversation conversation) {
                        hideLoading();
                        // The new conversation id is passed to the chat screen, along with a true
                        // flag.
                        LCIMConversationActivity.start(getActivity(),conversation.getConversationId(),true);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The superclass call comes first so NetSubscriber keeps its own
                        // subscription handling.
                        super.onSubscribe(d);
                        showLoading();
                    }
                });
    }


}
