/*
 * Drives the doctor home screen: when the view is created it sets a custom font on the door-code
 * label, registers for EventBus, loads article categories into a tabbed pager, loads banner
 * activities into an auto-scrolling carousel, embeds a question list child fragment and wires the
 * service-status toggle. Pull-to-refresh posts a HomeRefreshEvent, reloads the doctor profile into
 * SessionYY, re-renders the header and reloads the banners. The header reads only from
 * SessionYY.getDoctorInfo(), so it shows whatever profile was last stored there. Scanned QR
 * results arrive as ScanActivity.ScanEvent on the main thread and are routed to a web view, an
 * app-download prompt or an experience-ticket confirmation that ends in CouponListPresenter.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.platform;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.busiz.zxing.activity.ScanActivity;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.framework.net.NullResp;
import com.mitanix.g3.framework.rx.NetSubscriber;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.widget.base.BaseViewPagerAdapter;
import com.mitanix.g3.widget.wrap.WrapperFragment;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.AuthApplyAty;
import com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity.MyQrCodeActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity.ConversationMainActivity;
import com.mitanix.g3.yuanyi.doctor.wxapi.WXHelper;
import com.mitanix.g3.yuanyires.college.AbsCollegeFrag;
import com.mitanix.g3.yuanyires.college.HotSpotFragment;
import com.mitanix.g3.yuanyires.college.QuestionListFragment;
import com.mitanix.g3.yuanyires.database.DictUtil;
import com.mitanix.g3.yuanyires.event.HomeRefreshEvent;
import com.mitanix.g3.yuanyires.meta.UserInfo;
import com.mitanix.g3.yuanyires.meta.resp.ActivityResp;
import com.mitanix.g3.yuanyires.meta.resp.CollegeUserArticleListResp;
import com.mitanix.g3.yuanyires.model.doctor.DoctorInfo;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.service.AppActivityTask;
import com.mitanix.g3.yuanyires.service.CommTask;
import com.mitanix.g3.yuanyires.service.LoginTask;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tmall.ultraviewpager.UltraViewPager;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements CouponListPresenter.View so the presenter created in the field initializer can report
 * a successful ticket use back through useExperienceTicketSuccess.
 */
public class HomeFrag extends WrapperFragment implements CouponListPresenter.View{

    @BindView(R.id.services_status_cb)
    CheckBox servicesStatusCb;
    @BindView(R.id.btn_qrcode)
    ImageButton btnQrcode;
    @BindView(R.id.ultra_viewpager)
    UltraViewPager ultraViewpager;
    /**
     * Holds the last list passed to setUltraViewpager, including null or empty lists that leave
     * the carousel untouched.
     */
    private List<ActivityResp> activityResps;
    @BindView(R.id.doctor_name_tv)
    TextView doctorNameTv;
    @BindView(R.id.house_number_tv)
    TextView houseNumberTv;
    @BindView(R.id.doctor_title_tv)
    TextView doctorTitleTv;
    @BindView(R.id.copy_iv)
    ImageView copyIv;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.home_msg)
    ImageView homeMsg;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.house_tip_iv)
    ImageView houseTipIv;
    @BindView(R.id.home_msg_badge)
    ImageView homeMsgBadge;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    Unbinder unbinder;
    /**
     * Kept in step by the ticket dialog's show and dismiss listeners, so a second scan while the
     * dialog is open does not stack another one.
     */
    private boolean isShowDialog = false;
    /**
     * Built with this fragment as its view when the fragment is constructed, not through
     * createPresenter, which returns null.
     */
    private CouponListPresenter couponListPresenter = new CouponListPresenter(this);
    private MaterialDialog.Builder builder;
    private MaterialDialog.Builder downloadAppBuilder;
    private Gson gson = new Gson();
    /**
     * Category ids already turned into pager pages for the current view; cleared in onDestroyView
     * so a recreated view builds its pages again.
     */
    private List<Integer> catIds = Lists.newArrayList();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the inflated layout; every later view access depends on
        // this having run.
        View view = inflater.inflate(getContainerView(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Typeface mTypeface = Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/impact.ttf");
        TextView houseNo = view.findViewById(R.id.house_number_tv);
        houseNo.setTypeface(mTypeface);//设置字体
        // The guard matters because the fragment can create a new view while staying alive, and
        // EventBus throws when the same subscriber registers twice; unregistering happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewPager();
        checkActivity();
        // Only pull-down refresh is used; refreshLayout is responsible for ending it.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshLayout());
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
        });

        // Reused for every experience-ticket scan; scanEvent attaches its onAny action before each
        // build, and the show and dismiss listeners keep isShowDialog matching what is on screen.
        builder = new MaterialDialog.Builder(getActivity())
                .content("确定使用这张体验券?")
                .positiveText("确定")
                .negativeText("取消")
                .showListener(dialog -> isShowDialog = true)
                .dismissListener(dialog -> isShowDialog = false);

        // Shown when a scanned code has appType "2"; the positive button hands the patient app's
        // download page to whatever app handles ACTION_VIEW.
        downloadAppBuilder = new MaterialDialog.Builder(getActivity())
                .content("是否使用用户端的扫一扫?")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive((dialog, which) -> {
                    Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.mitanix.g3.yuanyi.patient");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                });
        addQuestlist();

        // Checked only when getServiceOpen() is exactly "YES", so null or any other value shows
        // the resting label. The state is set before the listener is attached, so this initial
        // setChecked sends no status update.
        servicesStatusCb.setChecked("YES".equals(SessionYY.getDoctorInfo().getServiceOpen()));
        servicesStatusCb.setText("YES".equals(SessionYY.getDoctorInfo().getServiceOpen()) ? "接诊中" : "休息中");
        servicesStatusCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                buttonView.setText(isChecked ? "接诊中" : "休息中");
                // The label changes before the request is sent, and the request carries only the
                // doctor id and the new YES or NO flag; the empty onNext means the reply is not
                // used.
                DoctorInfo doctorInfo = new DoctorInfo();
                doctorInfo.setDid(SessionYY.getDid());
                doctorInfo.setServiceOpen(isChecked ? "YES" : "NO");
                LoginTask.servicestatus(doctorInfo)
                        .subscribe(new NetSubscriber<NullResp>() {
                            @Override
                            public void onNext(NullResp o) {

                            }
                        });

            }
        });
    }

    private void addQuestlist() {
        // Replace with a fixed tag means running this again swaps the question list in quest_root
        // instead of adding a second one.
        FragmentTransaction fragmentTransaction=getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.quest_root,new QuestionListFragment(),"QuestionListFragment");
        fragmentTransaction.commit();
    }

    /**
     * Posts HomeRefreshEvent first so other subscribers can reload too. The doOnNext step stores
     * the fresh DoctorInfo in SessionYY before updateAuthoritativeAttestation reads it, and
     * doFinally stops the spinner whether the request completes or fails. The banner reload in
     * checkActivity starts at once rather than waiting for the profile.
     */
    private void refreshLayout() {
        EventBus.getDefault().post(new HomeRefreshEvent());
        LoginTask.infoQuery(SessionYY.getDid())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .doOnNext(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        SessionYY.setDoctorInfo(DoctorInfo.generate(userInfo));
                        updateAuthoritativeAttestation();
                    }
                })
                .doFinally(() -> mSmartRefreshLayout.finishRefresh())
                .subscribe(new NetSubscriber<UserInfo>() {
                    @Override
                    public void onNext(UserInfo getDoctorInfo) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                });
        checkActivity();
    }

    /**
     * Makes the header views visible and fills them from SessionYY. With authStatus "PASS" it
     * shows the door code, looks the title up in the "title" dictionary (or "nurse" when userType
     * is "NURSE") and disables the title view so taps no longer open AuthApplyAty. Any other
     * status, null included, shows "--" for the door code and keeps the title clickable, labelled
     * as under review for "AUDITING" and as a prompt to get certified otherwise.
     */
    private void updateAuthoritativeAttestation() {
        doctorNameTv.setVisibility(View.VISIBLE);
        doctorNameTv.setText(SessionYY.getDoctorInfo().getName());
        doctorTitleTv.setVisibility(View.VISIBLE );
        btnQrcode.setVisibility(View.VISIBLE);
        houseNumberTv.setVisibility(View.VISIBLE );
        if ("PASS".equals(SessionYY.getDoctorInfo().getAuthStatus())) {
            houseNumberTv.setText(SessionYY.getDoctorInfo().getDoorCode());
            if(!TextUtils.equals(SessionYY.getDoctorInfo().getUserType(), "NURSE")){
                doctorTitleTv.setText(DictUtil.queryName("title", SessionYY.getDoctorInfo().getTitleId()));

            }else {
                doctorTitleTv.setText(DictUtil.queryName("nurse", SessionYY.getDoctorInfo().getTitleId()));

            }
            doctorTitleTv.setEnabled(false);
        } else {
            houseNumberTv.setText("--");
            doctorTitleTv.setEnabled(true);

            if ("AUDITING".equals(SessionYY.getDoctorInfo().getAuthStatus())) {
                doctorTitleTv.setText(Html.fromHtml("· 审核中"));
            } else {
                doctorTitleTv.setText(Html.fromHtml("· 前往认证"));
            }
        }

    }
    /**
     * Fetches doctor article categories and builds one HotSpotFragment page per catId. Example: a
     * first response with categories 3, 5, 3 yields two pages, 3 then 5; a later response holding
     * only 3 and 5 adds nothing and keeps the current adapter.
     */
    private void initViewPager() {
        CommTask.collegeUserArticleList("DOCTOR_ARTICLE")
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new NetSubscriber<List<CollegeUserArticleListResp>>() {
                    @Override
                    public void onNext(List<CollegeUserArticleListResp> o) {
                        List<BaseViewPagerAdapter.FragmentItem> items = new ArrayList<>();
                        boolean isaddpage = false;
                        for (CollegeUserArticleListResp item : o) {
                            // Categories are de-duplicated by catId for the current view,
                            // so each category gets one page. If the response brings no
                            // category that has not been seen before, the pager and tabs are left
                            // exactly as they were.
                            if (!catIds.contains(item.getCatId())){
                                catIds.add(item.getCatId());
                                isaddpage = true;
                                items.add(new BaseViewPagerAdapter.FragmentItem(item.getCatName(), HotSpotFragment.getInstance(item)));
                            }
                        }
                        if(!isaddpage){
                            return;
                        }
                        mViewPager.setOffscreenPageLimit(1);//缓存一个页面
                        // The new adapter holds only the items gathered in this call; ids recorded
                        // in catIds by earlier calls are not rebuilt into it.
                        mViewPager.setAdapter(new BaseViewPagerAdapter(getChildFragmentManager(), items));
                        mTablayout.setViewPager(mViewPager);
                        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
                            @Override
                            public void onTabSelect(int position) {

                            }

                            @Override
                            public void onTabReselect(int position) {
                                //重选选中重新刷新
                                ((BaseViewPagerAdapter) mViewPager.getAdapter()).getItem(position).setUserVisibleHint(true);
                            }
                        });
                    }
                });
    }


    /**
     * Clears catIds so the next view rebuilds every category page; requests bound to DESTROY_VIEW
     * are disposed at this point as well.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        catIds.clear();
    }

    /**
     * Pairs with the guarded register in onViewCreated, so the EventBus subscription spans the
     * fragment's whole lifetime and not just its view's.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected int getContainerView() {
        return R.layout.home_frag;
    }

    /**
     * The base class gets no presenter; the coupon presenter is held directly in a field instead.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Each id opens its own screen, except copy_iv, which shows HouseDialog and copies the stored
     * door code to the clipboard under the label "doorCode" only when the dialog's listener fires.
     */
    @OnClick({R.id.iv_scan, R.id.btn_qrcode, R.id.home_msg, R.id.copy_iv, R.id.doctor_title_tv,R.id.house_tip_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_qrcode:
                Intent qrCode = new Intent(getActivity(), MyQrCodeActivity.class);
                startActivity(qrCode);
                break;
            case R.id.home_msg:
                Intent intent = new Intent(getContext(), ConversationMainActivity.class);
                startActivity(intent);
                break;
            case R.id.house_tip_iv:
                Intent house = new Intent(getContext(), HouseTipAty.class);
                startActivity(house);
                break;
            case R.id.copy_iv:
                HouseDialog houseDialog = new HouseDialog();
                houseDialog.setOnClickListener((dialog, which) -> {
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("doorCode", SessionYY.getDoctorInfo().getDoorCode()));
                });

                houseDialog.show(getChildFragmentManager(), "house");
                break;
            case R.id.doctor_title_tv:
                Intent mineDataBase = new Intent(getContext(), AuthApplyAty.class);
                startActivity(mineDataBase);
                break;
            case R.id.iv_scan:
                Intent scan = new Intent(getActivity(), ScanActivity.class);
                startActivity(scan);
                break;
            default:
                break;

        }
    }

    /**
     * Scales only the alpha channel and keeps red, green and blue. Example: 0x80FF0000 (alpha 128)
     * with fraction 0.5 gives alpha 64, so 0x40FF0000; the int cast truncates, so alpha 255 at 0.5
     * becomes 127.
     */
    public int changeAlpha(int origin, float fraction) {
        int red = Color.red(origin);
        int green = Color.green(origin);
        int blue = Color.blue(origin);
        int newAlpha = (int) (Color.alpha(origin) * fraction);
        return Color.argb(newAlpha, red, green, blue);
    }


    /**
     * Loads banner activities for the doctor index slot and the doctor's orgId, fetched on the io
     * scheduler and delivered on the main thread; it runs on first view creation and on each
     * pull-to-refresh.
     */
    private void checkActivity() {
        AppActivityTask.getActivitys("APP-DOCTOR-INDEX", SessionYY.getDoctorInfo().getOrgId())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<List<ActivityResp>>() {
                    @Override
                    public void onNext(List<ActivityResp> activityRespList) {
                        setUltraViewpager(activityRespList);
                    }
                });
    }

    /**
     * Stores the list first, then returns without touching the carousel when the view is unbound
     * or the list is null or empty, so a refresh that returns nothing leaves the previous banners
     * showing.
     */
    public void setUltraViewpager(List<ActivityResp> list) {
        this.activityResps = list;
        if (null == ultraViewpager || null == list || list.isEmpty()) {
            return;
        }
        ultraViewpager.setVisibility(View.VISIBLE);
        ultraViewpager.initIndicator();// 初始化指示器
        ultraViewpager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);//设置滚动方向
        UltraPagerAdapter adapter = new UltraPagerAdapter(list);
        // A banner with popUpsUrl set is posted on EventBus for whichever subscriber shows the
        // pop-up; otherwise an address that yields a mini-program path goes to
        // WXHelper.gotoWXMiniProgram, and any other address opens CollegeAty with that address.
        adapter.setOnItemClickListener(resp -> {
            if (StringUtil.isNotEmpty(resp.popUpsUrl)){
                // 弹框
                EventBus.getDefault().post(resp);
            }else {
                String miniprogramPath = AbsCollegeFrag.getMiniprogramPath(resp.address);
                if (!TextUtils.isEmpty(miniprogramPath)){
                    WXHelper.gotoWXMiniProgram(getContext(),miniprogramPath);
                    return;
                }
                CollegeAty.startActivity(getContext(), "详情", resp.address);
            }
        });
        ultraViewpager.setAdapter(adapter);

        //内置indicator初始化
        ultraViewpager.getIndicator().setOrientation(UltraViewPager.Orientation.HORIZONTAL)
                .setFocusColor(getResources().getColor(R.color.colorAccent))
                .setNormalColor(getResources().getColor(R.color.colorDiv))
                .setRadius((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        ultraViewpager.getIndicator()
                .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);


        //设置自动轮播的间隔（ms为单位）
        ultraViewpager.setAutoScroll(4000);
        //启用循环
        ultraViewpager.setInfiniteLoop(list.size() > 1);


        // Example: one banner means no looping and the indicator disabled; three banners mean
        // looping on and the indicator built with the colours, radius and gravity set above.
        if (list.size() <= 1) {
            ultraViewpager.disableIndicator();
        } else {
            // 像比如下面的indicator,就是需要最后调用build方法.
            ultraViewpager.getIndicator().build();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Re-renders the header from SessionYY every time the fragment resumes, so a profile
        // stored elsewhere appears without a pull-to-refresh.
        updateAuthoritativeAttestation();
    }

    @Override
    public void useExperienceTicketSuccess() {
        // Called by CouponListPresenter after the ticket is used; it only shows a toast.
        ToastUtils.showLong("体验券使用成功");

    }

    /***
     * 二维码监听
     * @param scanEvent
     */
    @Subscribe(threadMode =ThreadMode.MAIN)
    public void scanEvent(ScanActivity.ScanEvent scanEvent) {
        // Empty results are ignored. Text starting with "http" opens the shared web view route
        // with the scanned URL; any other text is parsed as ScanParam JSON, and any exception
        // while parsing or handling it ends in a toast saying the code cannot be recognised.
        final String result = scanEvent.getResult();
        if (!TextUtils.isEmpty(result)) {
            if (result.startsWith("http")) {
                ARouter.getInstance().build("/comm/route_web_view")
                        .withString("url_key", result)
                        .withString("title_key", "网页")
                        .withString("content_key", "分享网站")
                        .navigation(getActivity());
                return;
            }
            // The TypeToken keeps the String type argument, so getData() comes back as a String.
            Type type = new TypeToken< ScanActivity.ScanParam<String>>(){}.getType();
            try {
                ScanActivity.ScanParam<String> responses = (ScanActivity.ScanParam) gson.fromJson(result,type);
                // appType "2" is checked before type, so such a code only shows the download
                // prompt even when it also names an experience ticket.
                if(TextUtils.equals(responses.getAppType(),"2")){
                    MaterialDialog materialDialog = downloadAppBuilder.build();
                    materialDialog.show();
                    return;
                }
                if (TextUtils.equals(responses.getType(),"experienceTicket")){
                    // A ticket code without data is dropped, and further scans are ignored while
                    // the confirm dialog is already showing.
                    if (TextUtils.isEmpty(responses.getData()))return;
                    if (isShowDialog)return;
                    // onAny is set again on the shared builder for each scan, replacing the
                    // callback from the previous scan, so only the positive button of the latest
                    // dialog calls useExperienceTicket with this scan's data.
                    MaterialDialog materialDialog = builder
                            .onAny((dialog, which) -> {
                                if (which == DialogAction.POSITIVE){
                                    couponListPresenter.useExperienceTicket(responses.getData());
                                }
                            })
                            .build();
                    materialDialog.show();
                }
            }catch (Exception e){
                ToastUtils.showLong("无法识别二维码");
                return;
            }
        }
    }
}
