/*
 * Registration screen for a new user, which also attaches a phone number to a Weixin login. Intent
 * extras pick the mode. In normal mode the account and password fields show, and register() sends
 * a RegisterReq with an MD5-hashed password. Otherwise only the phone and SMS code are added to
 * the passed WeixinLoginReq. Text watchers on the four inputs feed inputChecker, which restyles
 * the submit button, while the click itself still goes through register()'s own checks. The
 * presenter callback toMain sends the user on to LoginMainAty.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity;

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

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.busiz.util.Md5Util;
import com.mitanix.g3.framework.collect.Lists;
import com.mitanix.g3.widget.CheckUtil;
import com.mitanix.g3.widget.CounterView;
import com.mitanix.g3.widget.CustomToast;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.login.presenter.LoginPresenter;
import com.mitanix.g3.yuanyires.ProtocolAty;
import com.mitanix.g3.yuanyires.dialog.Single2Dialog;
import com.mitanix.g3.yuanyires.dialog.SingleDialog;
import com.mitanix.g3.yuanyires.meta.Dict;
import com.mitanix.g3.yuanyires.meta.req.RegisterReq;
import com.mitanix.g3.yuanyires.meta.req.WeixinLoginReq;
import com.mitanix.g3.yuanyires.ui.text.OnCheckedChangePswListener;
import com.mitanix.g3.yuanyires.ui.text.OnTouchRightClearListener;
import com.mitanix.g3.yuanyires.ui.text.TextCheckWatcher;

import java.util.ArrayList;
import java.util.List;

public class RegisterAty extends BaseToolBarActivity implements LoginPresenter.View {

    /**
     * Read once in initView. EXTRA_NORMAL_REGISTER defaults to true when absent, so a caller that
     * sets nothing gets the full registration form.
     */
    public static final String EXTRA_PHONE_NUMBER = "extra_phone_number";
    public static final String EXTRA_WEIXIN_REQ = "extra_weixin_req";
    public static final String EXTRA_NORMAL_REGISTER = "extra_normal_register";
    @BindView(R.id.counter_btn)
    CounterView counterBtn;
    @BindView(R.id.phosital_til)
    EditText phositalTil;
    @BindView(R.id.type_til)
    SuperTextView typeTil;
    @BindView(R.id.login_btn)
    SuperButton loginBtn;
    @BindView(R.id.license_cb)
    CheckBox licenseCb;
    @BindView(R.id.license_tv)
    TextView licenseTv;
    @BindView(R.id.phone_number)
    EditText phoneNumberEt;
    @BindView(R.id.sms_code)
    EditText smsCodeEt;
    @BindView(R.id.account)
    EditText accountEt;
    @BindView(R.id.passwd)
    EditText passwdEt;
    @BindView(R.id.psw_status)
    CheckBox passwdStatusCb;
    @BindView(R.id.account_layout)
    View accountLayout;
    @BindView(R.id.sms_layout)
    View smsLayout;
    /**
     * Built directly from this view. createPresenter returns null, so this field is the presenter
     * the screen actually calls.
     */
    private LoginPresenter loginPresenter = new LoginPresenter(this);
    private boolean normalRegister = true;
    private WeixinLoginReq weixinLoginReq;
    /**
     * Set only by the job dialog in selectDialog. It stays null until the user picks, and
     * register() refuses to submit while it is null.
     */
    Dict typeDict;

    /**
     * Flags passed to each TextCheckWatcher. They double as indexes into the list inputChecker
     * builds, so their order must match the order the fields are added there.
     */
    private static final int PHONE_CODE = 0;
    private static final int SMS_CODE = 1;
    private static final int ACCOUNT_CODE = 2;
    private static final int PASSWD_CODE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_aty, -1);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setTitle("注册");
        setNavigationIcon(R.drawable.navbar_back);
        initView();
    }

    private void initView() {
        normalRegister = getIntent().getBooleanExtra(EXTRA_NORMAL_REGISTER, true);
        weixinLoginReq = (WeixinLoginReq) getIntent().getSerializableExtra(EXTRA_WEIXIN_REQ);
        String phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        // A missing phone extra becomes an empty field rather than the text null.
        phoneNumberEt.setText(phoneNumber == null ? "" : phoneNumber);
        if (getNormalRegister()) {
            setTitle("注册");
            accountLayout.setVisibility(View.VISIBLE);
        } else {
            setTitle("绑定手机号");
            accountLayout.setVisibility(View.GONE);
        }
        initLoginView();
        // The agreement box starts unchecked on every creation, so the user must tick it before
        // register() will submit.
        licenseCb.setChecked(false);
    }

    private void initLoginView() {
        counterBtn.setCountText("", "s  ");
        passwdStatusCb.setOnCheckedChangeListener(new OnCheckedChangePswListener(passwdEt));
        phoneNumberEt.setOnTouchListener(new OnTouchRightClearListener(phoneNumberEt));
        accountEt.setOnTouchListener(new OnTouchRightClearListener(accountEt));
        phositalTil.setOnTouchListener(new OnTouchRightClearListener(phositalTil));
        phoneNumberEt.addTextChangedListener(new TextCheckWatcher(PHONE_CODE, inputChecker));
        smsCodeEt.addTextChangedListener(new TextCheckWatcher(SMS_CODE, inputChecker));
        accountEt.addTextChangedListener(new TextCheckWatcher(ACCOUNT_CODE, inputChecker));
        passwdEt.addTextChangedListener(new TextCheckWatcher(PASSWD_CODE, inputChecker));
        // The button starts in the grey style until every required input has content.
        enableLoginBtn(false);
    }

    /**
     * Changes only the text color and background. It never calls setEnabled, so clicks on loginBtn
     * still reach register() whatever the style.
     */
    private void enableLoginBtn(boolean isEnalbled) {
        if (isEnalbled) {
            loginBtn.setTextColor(getResources().getColor(R.color.white));
            loginBtn.setBackground(getResources().getDrawable(R.drawable.shape_bg_btn_red));
        } else {
            loginBtn.setTextColor(getResources().getColor(R.color.color_999999));
            loginBtn.setBackground(getResources().getDrawable(R.drawable.shape_bg_btn_grey));
        }
    }

    public boolean getNormalRegister() {
        return normalRegister;
    }

    /**
     * The countdown starts only when the phone field is non-empty, and before the presenter
     * request is sent. CheckUtil.isEmpty is handed the prompt for the empty case.
     */
    private void sendSMS() {
        String phone = phoneNumberEt.getText().toString();
        if (CheckUtil.isEmpty(phone, "请输入手机号码")) {
            return;
        }
        counterBtn.start();
        loginPresenter.sendMsg(phone);
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The phone must be
     * present and exactly 11 characters, so a 10-digit entry such as 1380013800 fails here. Next
     * comes the SMS code, then in normal mode a password accepted by CheckUtil.isValidePsw, the
     * account and the password. Last come the job, the hospital and the agreement box.
     */
    private void register() {
        if (CheckUtil.isEmpty(phoneNumberEt.getText().toString(), "请输入手机号")) { return; }
        if ((phoneNumberEt.getText().toString()).length() != 11) {
            CustomToast.shortShow("请输入正确的手机号码");
            return;
        }
        if (CheckUtil.isEmpty(smsCodeEt.getText().toString(), "请输入验证码")) { return; }
        if (getNormalRegister()) {
            if (!CheckUtil.isValidePsw(passwdEt.getText().toString())) {
                // 请输入6-12位的数字或字母密码
                CustomToast.longShow("请输入6-12位的数字或字母密码");
                return;
            }
            if (CheckUtil.isEmpty(accountEt.getText().toString(), "请输入用户名")) { return; }
            if (CheckUtil.isEmpty(passwdEt.getText().toString(), "请输入密码")) { return; }
        }
        if (null == typeDict) {
            CustomToast.longShow("请选择职业");
            return;
        }
        if (CheckUtil.isEmpty(phositalTil.getText().toString(), "请输入医院")) {return;}
        if (!licenseCb.isChecked()) { CustomToast.longShow("请先同意勾选协议"); return; }
        if (getNormalRegister()) {
            RegisterReq req = new RegisterReq();
            req.phonenum = phoneNumberEt.getText().toString();
            // Only the lowercase MD5 hex of the password is sent, never the typed text.
            String passwd = Md5Util.md5(passwdEt.getText().toString()).toLowerCase();
            req.password = passwd;
            req.smsCode = smsCodeEt.getText().toString();
            req.name = accountEt.getText().toString();
            req.userType = typeDict.dictid;
            req.hospital = phositalTil.getText().toString();
            loginPresenter.register(req);
        } else {
            weixinLoginReq.setPhonenum(phoneNumberEt.getText().toString());
            weixinLoginReq.setSmsCode(smsCodeEt.getText().toString());
            loginPresenter.weixinRegister(weixinLoginReq);
        }
    }

    /**
     * Ends the success path: LoginMainAty starts with action login and this screen finishes, so
     * back does not return to the form.
     */
    private void gotoNext() {
        startActivity(new Intent(getContext(), LoginMainAty.class).setAction("login"));
        finish();
    }

    /**
     * Left empty; this screen only reacts to toMain.
     */
    @Override
    public void gotoNext(boolean isTaskRoot) {}

    @Override
    public void gotoRegister(Intent intent) {}

    @Override
    public void toMain() {
        gotoNext();
    }

    /* 输入框的通用检查: 当前输入非空且其余必填输入框都有内容时, loginBtn显示为可用样式, 否则显示为不可用样式 */
    TextCheckWatcher.InputChecker inputChecker = new TextCheckWatcher.InputChecker() {

        @Override
        public void check(int flag, String text) {
            // An empty current field settles it at once, and the button goes grey without reading
            // the others.
            if(TextUtils.isEmpty(text)) {
                enableLoginBtn(false);
                return;
            }
            // The list holds the phone and SMS code, plus the account and password in normal mode,
            // in flag order. The edited field was already checked via text, so its slot is
            // overwritten with a placeholder. For example, flag 1 with text 4821 turns slot 1 into
            // occupy, and the button turns red only if the phone, account and password are also
            // non-empty.
            List<String> inputs = new ArrayList<>();
            inputs.add(phoneNumberEt.getText().toString());
            inputs.add(smsCodeEt.getText().toString());
            if(getNormalRegister()) {
                inputs.add(accountEt.getText().toString());
                inputs.add(passwdEt.getText().toString());
            }
            if(-1 < flag && flag < 4) {
                inputs.set(flag, "occupy");
            }
            for(int i = 0; i < inputs.size(); ++i) {
                if(inputs.get(i).isEmpty()) {
                    enableLoginBtn(false);
                    return;
                }
            }
            enableLoginBtn(true);
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Picking an entry stores the Dict for register() and shows its name in typeTil. The codes
     * DOCTOR and NURSE match those TypeAty returns.
     */
    private void selectDialog() {
        List<Dict> list = Lists.newArrayList();
        list.add(new Dict("DOCTOR", "医生"));
        list.add(new Dict("NURSE", "护士"));
        Single2Dialog.getInstance("选择职业", (ArrayList<Dict>) list).setOnClickListener(new SingleDialog.OnClickListener() {
            @Override
            public void onItemClick(Dict info) {
                typeDict = info;
                typeTil.setLeftString(info.dictname);
            }
        }).show(getSupportFragmentManager(), "SingleDialog");
    }

    /**
     * All four ids arrive here through the view binding's debounced listeners.
     */
    @OnClick({R.id.counter_btn, R.id.type_til, R.id.login_btn, R.id.license_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.counter_btn:
                sendSMS();
                break;
            case R.id.license_tv:
                startActivity(new Intent(this, ProtocolAty.class).putExtra("type", "3").putExtra("tile", "用户协议"));
                break;
            case R.id.type_til:
                selectDialog();
                break;
            case R.id.login_btn:
                register();
                break;
        }
    }
}
