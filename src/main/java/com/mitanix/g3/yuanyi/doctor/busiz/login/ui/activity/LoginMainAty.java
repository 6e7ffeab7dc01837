/*
 * Drives the doctor login screen, offering phone-plus-SMS-code login, account-plus-password login
 * and WeChat authorization, all handed to a LoginPresenter that answers through the View callbacks
 * gotoNext, toMain, gotoRegister and showMessage. The loginSms flag, set only by showSms, decides
 * which pair of inputs login() reads and which pair the login button's look reflects. Text
 * watchers on all four inputs re-test the partner field on every edit to recolor the button. A
 * "wx_auth_data" bundle in the launch intent or a new intent becomes a WeixinLoginReq, while a new
 * intent with action "login" jumps straight to gotoNext(false). Entered phone and account values
 * are saved in shared preferences on submit and restored on every resume.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperButton;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.busiz.util.Md5Util;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.framework.util.SysSharePres;
import com.mitanix.g3.framework.util.log.LogUtil;
import com.mitanix.g3.widget.CheckUtil;
import com.mitanix.g3.widget.CounterView;
import com.mitanix.g3.widget.CustomToast;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.login.presenter.LoginPresenter;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.MainActivity;
import com.mitanix.g3.yuanyi.doctor.wxapi.WXHelper;
import com.mitanix.g3.yuanyires.ProtocolAty;
import com.mitanix.g3.yuanyires.YConfig;
import com.mitanix.g3.yuanyires.dialog.DialogCompat;
import com.mitanix.g3.yuanyires.meta.req.LoginReq;
import com.mitanix.g3.yuanyires.meta.req.WeixinLoginReq;
import com.mitanix.g3.yuanyires.model.doctor.SessionYY;
import com.mitanix.g3.yuanyires.ui.text.OnCheckedChangePswListener;
import com.mitanix.g3.yuanyires.ui.text.OnTouchRightClearListener;
import com.mitanix.g3.yuanyires.ui.text.TextCheckWatcher;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 登录主界面
 */
@Route(path = "/doctor/doctor_login")
public class LoginMainAty extends BaseToolBarActivity implements LoginPresenter.View {
    /**
     * Tags handed to each TextCheckWatcher so the shared inputChecker knows which field changed
     * and which partner to test: 0 and 1 are the SMS pair, 2 and 3 the account pair.
     */
    private static final int PHONE_CODE = 0;
    private static final int SMS_CODE = 1;
    private static final int ACCOUNT_CODE = 2;
    private static final int PASSWD_CODE = 3;
    @BindView(R.id.sms_login)
    TextView smsLoginTv;
    @BindView(R.id.account_login)
    TextView accountLoginTv;
    @BindView(R.id.sms_login_underline)
    View smsLoginUnderlineView;
    @BindView(R.id.account_login_underline)
    View accountLoginUnderlineView;
    @BindView(R.id.phone_number)
    EditText phoneNumberEt;
    @BindView(R.id.sms_code)
    EditText smsCodeEt;
    @BindView(R.id.counter_btn)
    CounterView counterBtn;
    @BindView(R.id.account)
    EditText accountEt;
    @BindView(R.id.passwd)
    EditText passwdEt;
    @BindView(R.id.psw_status)
    CheckBox passwdStatusCb;
    @BindView(R.id.login_btn)
    SuperButton loginBtn;
    @BindView(R.id.sms_layout)
    View smsLayout;
    @BindView(R.id.account_layout)
    View accountLayout;
    @BindView(R.id.license_cb)
    CheckBox licenseCb;
    private LoginPresenter loginPresenter;
    /**
     * True while the SMS tab is shown; login() and showMessage() read it through getLoginSms().
     */
    private boolean loginSms = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_main_aty1, -1);
        /* 透明状态栏 */
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Binding has to happen before initLoginView and showSms, which dereference the bound view
        // fields.
        ButterKnife.bind(this);
        setTitle("");
        setNavigationIcon(0);
        // The presenter must exist before initData, because a WeChat bundle in the launch intent
        // calls loginPresenter.loginByWeixin at once.
        loginPresenter = new LoginPresenter(this);
        initLoginView();
        // Starts on the SMS tab, which also sets the button's look from whatever phone and code
        // text is present.
        showSms(true);
        initData(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, refilling the values login()
        // saved; an empty or absent value leaves the field as it is.
        String phone = SysSharePres.getInstance().getString("login_phonenum");
        if (StringUtil.isNotEmpty(phone))
            phoneNumberEt.setText(phone);
        String workNo = SysSharePres.getInstance().getString("login_workNo");
        if (StringUtil.isNotEmpty(workNo)) {
            accountEt.setText(workNo);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i(this, "onNewIntent");
        // An intent with action "login" skips the forms and routes onward exactly as a successful
        // login would, through gotoNext(false); any other new intent is checked for WeChat auth
        // data.
        if ("login".equals(intent.getAction())) {
            gotoNext(false);
        } else initData(intent);
    }

    private void initData(Intent intent) {
        // Without the "wx_auth_data" extra this does nothing, so an ordinary launch passes
        // straight through.
        Bundle bundle = intent.getBundleExtra("wx_auth_data");
        if (bundle != null) {
            dealWithWeixinAuth(bundle);
        }
    }

    /**
     * 点击登陆类型,切换效果
     */
    private synchronized void showSms(boolean sms) {
        // Shows the chosen form and hides the other with GONE, but hides the other tab's underline
        // with INVISIBLE so it keeps its space. The button look is then recomputed from the
        // visible pair only, e.g. switching to account mode with phone and code filled but
        // password empty turns it grey.
        if (sms) {
            smsLayout.setVisibility(View.VISIBLE);
            smsLoginTv.setTextColor(getResources().getColor(R.color.color_333333));
            smsLoginUnderlineView.setVisibility(View.VISIBLE);
            accountLayout.setVisibility(View.GONE);
            accountLoginTv.setTextColor(getResources().getColor(R.color.color_999999));
            accountLoginUnderlineView.setVisibility(View.INVISIBLE);
            enableLoginBtn(!isEmpty(phoneNumberEt) && !isEmpty(smsCodeEt));
        } else {
            accountLayout.setVisibility(View.VISIBLE);
            accountLoginTv.setTextColor(getResources().getColor(R.color.color_333333));
            accountLoginUnderlineView.setVisibility(View.VISIBLE);
            smsLayout.setVisibility(View.GONE);
            smsLoginTv.setTextColor(getResources().getColor(R.color.color_999999));
            smsLoginUnderlineView.setVisibility(View.INVISIBLE);
            enableLoginBtn(!isEmpty(accountEt) && !isEmpty(passwdEt));
        }
        this.loginSms = sms;
    }

    /**
     * 初始化登录里面的一些控件事件
     */
    private void initLoginView() {
        // Starting colours match what showSms(true) sets right after this method.
        smsLoginTv.setTextColor(getResources().getColor(R.color.color_333333));
        accountLoginTv.setTextColor(getResources().getColor(R.color.color_999999));
        accountLoginUnderlineView.setVisibility(View.INVISIBLE);
        counterBtn.setCountText("", "s  ");
        passwdStatusCb.setOnCheckedChangeListener(new OnCheckedChangePswListener(passwdEt));
        phoneNumberEt.setOnTouchListener(new OnTouchRightClearListener(phoneNumberEt));
        accountEt.setOnTouchListener(new OnTouchRightClearListener(accountEt));

        // Each watcher carries its own tag so one inputChecker serves all four fields.
        phoneNumberEt.addTextChangedListener(new TextCheckWatcher(PHONE_CODE, inputChecker));
        smsCodeEt.addTextChangedListener(new TextCheckWatcher(SMS_CODE, inputChecker));

        accountEt.addTextChangedListener(new TextCheckWatcher(ACCOUNT_CODE, inputChecker));
        passwdEt.addTextChangedListener(new TextCheckWatcher(PASSWD_CODE, inputChecker));

        // The agreement box starts unchecked each time the screen is created, so login() refuses
        // until the user ticks it.
        licenseCb.setChecked(false);
    }

    /* 输入变化时检查同组的另一个输入框 */
    TextCheckWatcher.InputChecker inputChecker = new TextCheckWatcher.InputChecker() {
        @Override
        public void check(int tag, String text) {
            // An emptied field greys the button at once; otherwise it turns red only if the
            // partner field also has text. Example: typing "1" into the phone field while the code
            // is empty gives tag 0, isEmpty(smsCodeEt) is true, and the button stays grey.
            if (TextUtils.isEmpty(text)) {
                enableLoginBtn(false);
            } else {
                // A tag outside 0 to 3 leaves empty true and keeps the button grey.
                boolean empty = true;
                switch (tag) {
                    case PHONE_CODE:
                        empty = isEmpty(smsCodeEt);
                        break;
                    case SMS_CODE:
                        empty = isEmpty(phoneNumberEt);
                        break;
                    case ACCOUNT_CODE:
                        empty = isEmpty(passwdEt);
                        break;
                    case PASSWD_CODE:
                        empty = isEmpty(accountEt);
                        break;
                }
                enableLoginBtn(!empty);
            }
        }
    };

    private boolean isEmpty(EditText editText) {
        // Only a zero-length string counts as empty; a field holding just spaces counts as filled.
        return editText.getText().toString().isEmpty();
    }

    /**
     * 设置登录按钮是否可用
     */
    private void enableLoginBtn(boolean b) {
        // Only colour and background change; the button stays clickable, and login() repeats its
        // own input checks.
        if (b) {
            loginBtn.setTextColor(getResources().getColor(R.color.white));
            loginBtn.setBackground(getResources().getDrawable(R.drawable.shape_bg_btn_red));
        } else {
            loginBtn.setTextColor(getResources().getColor(R.color.color_999999));
            loginBtn.setBackground(getResources().getDrawable(R.drawable.shape_bg_btn_grey));
        }
    }

    /**
     * One handler for eight clickable views; the binding class forwards each click here.
     */
    @OnClick({R.id.counter_btn, R.id.sms_login, R.id.account_login, R.id.forgot_passwd, R.id.login_btn,
            R.id.register, R.id.weixin_login, R.id.license_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.counter_btn:
                sendSMS();
                break;
            case R.id.sms_login:
                showSms(true);
                break;
            case R.id.account_login:
                showSms(false);
                break;
            case R.id.forgot_passwd:
                startActivity(new Intent(this, ForgetAty.class));
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.register:
                startActivity(new Intent(getContext(), RegisterAty.class));
                break;
            case R.id.weixin_login:
                // Only starts the WeChat request; this screen acts on the result solely when an
                // intent carrying "wx_auth_data" reaches initData.
                WXHelper.sendLoginAuth(getContext());
                break;
            case R.id.license_tv:
                startActivity(new Intent(this, ProtocolAty.class).putExtra("type", "3").putExtra("tile", "用户协议"));
                break;
            default:
                break;
        }
    }

    private void sendSMS() {
        String phoneNum = phoneNumberEt.getText().toString();
        if (CheckUtil.isEmpty(phoneNum, "请输入手机号码")) return;
        // The countdown starts before the request is sent, whatever the request's outcome.
        counterBtn.start();
        loginPresenter.sendMsg(phoneNum);
    }

    private void login() {
        String number, code, tip;
        // Picks the pair by loginSms; the first empty check uses the phone-number hint in both
        // modes.
        if (getLoginSms()) {
            number = phoneNumberEt.getText().toString();
            code = smsCodeEt.getText().toString();
            tip = "请输入验证码";
        } else {
            number = accountEt.getText().toString();
            code = passwdEt.getText().toString();
            tip = "请输入密码";
        }
        if (CheckUtil.isEmpty(number, "请输入手机号码")) return;
        if (CheckUtil.isEmpty(code, tip)) return;
        // The agreement is checked after the inputs, so an empty field is reported before an
        // unticked box.
        if (!licenseCb.isChecked()) {
            CustomToast.longShow("请先同意勾选协议");
            return;
        }
        if (getLoginSms()) {
            // Saved before the request is sent, so onResume refills it even if the login then
            // fails.
            SysSharePres.getInstance().putString("login_phonenum", number);
            LoginReq req = new LoginReq();
            req.phonenum = number;
            req.smsCode = code;
            loginPresenter.login(req);
        } else {
            SysSharePres.getInstance().putString("login_workNo", number);
            LoginReq req = new LoginReq();
            req.phonenum = number;
            // The account number travels in phonenum, and only the lowercase MD5 hex of the typed
            // password is sent.
            req.password = Md5Util.md5(code).toLowerCase();
            loginPresenter.login(req);
        }
    }

    public boolean getLoginSms() {
        return loginSms;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    private void dealWithWeixinAuth(Bundle bundle) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.fromBundle(bundle);
        // Any errCode other than ERR_OK, such as a cancel or denial, is dropped without a message.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // 微信授权登陆
            WeixinLoginReq reqData = new WeixinLoginReq();
            reqData.code = resp.code;
            reqData.appid = YConfig.WECHAT_APPID;
            loginPresenter.loginByWeixin(reqData);
        }
    }

    @Override
    public void gotoNext(boolean shouldRegist) {
        // With shouldRegist true nothing happens and this screen stays open. An auth status of
        // "NO_PASS" leads to LoginCertifyAty; any other value, including null, to MainActivity.
        if (!shouldRegist) {
            if ("NO_PASS".equals(SessionYY.getDoctorInfo().getAuthStatus())) {
                startActivity(new Intent(getContext(), LoginCertifyAty.class));
            } else {
                startActivity(new Intent(getContext(), MainActivity.class));
            }
            // Finishing removes the login screen so Back does not return to it.
            finish();
        }
    }

    @Override
    public void toMain() {
        startActivity(new Intent(getContext(), MainActivity.class));
        finish();
    }

    @Override
    public void gotoRegister(Intent intent) {
        // setClass swaps only the target, so extras the caller placed in the intent reach
        // RegisterAty; this screen stays open.
        intent.setClass(getContext(), RegisterAty.class);
        startActivity(intent);
    }

    @Override
    public void showMessage(String msg) {
        // Only in SMS mode does the "user does not exist" message become a register prompt; in
        // account mode it is shown like any other message.
        if (getLoginSms() && "用户不存在".equals(msg)) {
            DialogCompat.showConfirm(getContext(), "该手机号还未注册，现在注册？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Either button closes the dialog; only the positive one opens RegisterAty,
                    // passing the typed phone as "extra_phone_number".
                    dialog.dismiss();
                    if (DialogInterface.BUTTON_POSITIVE == which) {
                        Intent intent = new Intent(getContext(), RegisterAty.class);
                        intent.putExtra("extra_phone_number", phoneNumberEt.getText().toString());
                        startActivity(intent);
                    }
                }
            }, false);
        } else {
            super.showMessage(msg);
        }
    }
}
