/*
 * Lets the user add or edit one Alipay payee record, and delete an existing one. onCreate reads an
 * optional Alipay record and list position from the intent and prefills the form. Submit validates
 * both fields, copies them into a SaveAlipayReq and asks for confirmation before the presenter
 * saves. The presenter reports back through saveAlipay or delete, which post an
 * AlipayListActivity.AlipayEvent so the list can update, and then close this screen.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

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
import com.mitanix.g3.yuanyi.doctor.busiz.mine.presenter.AlipayPresenter;
import com.mitanix.g3.yuanyi.doctor.meta.req.SaveAlipayReq;
import com.mitanix.g3.yuanyires.meta.Alipay;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;
import com.github.yoojia.inputs.AndroidNextInputs;
import com.github.yoojia.inputs.StaticScheme;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝设置
 */
public class AlipayActivity extends BaseToolBarActivity<AlipayPresenter> implements AlipayPresenter.View {
    Unbinder unbinder;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_name)
    EditText etName;
    private AndroidNextInputs inputs;
    private SaveAlipayReq req;
    /**
     * List index of the record being edited; it stays -1 when the caller passes no position, as
     * for a new record.
     */
    private int position = -1;
    private Alipay alipay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when adding a new record; the prefill below and getMenuDelegate both test it.
        alipay = getIntent().getParcelableExtra("alipay_key");
        setContentView(R.layout.activity_alipay);
        unbinder = ButterKnife.bind(this);
        setTitle("新增支付宝账号");
        initAndroidNextInputs();
        req = new SaveAlipayReq();
        position = getIntent().getIntExtra("position_key", position);
        // When editing, copying the id makes the save request refer to the existing record;
        // without an alipay the request carries no id.
        if (alipay != null) {
            req.setId(alipay.getId());
            etUser.setText(alipay.getAlipayNo());
            etName.setText(alipay.getAlipayName());
        }
    }


    private void initAndroidNextInputs() {
        inputs = new AndroidNextInputs();
        // Both fields only have to be non-empty; when test() fails, the failing field's message is
        // shown through the toast set below.
        inputs.add(etUser, StaticScheme.required().msgOnFail("请填写支付宝账号"));
        inputs.add(etName, StaticScheme.required().msgOnFail("请填写支付宝姓名"));
        inputs.setMessageDisplay((input, message) -> {
            ToastUtils.showLong(message);
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the ButterKnife view bindings before the base class tears down.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public AlipayPresenter createPresenter() {
        return new AlipayPresenter(this);
    }

    @OnClick(R.id.submit)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.submit) {
            if (inputs.test()) {
                StringBuffer stringBuffer = new StringBuffer("请确认以下信息无误:\n");
                // Spaces are stripped from the account only, e.g. "138 0013 8000" becomes
                // "13800138000"; the name is sent as typed and the dialog still shows the account
                // with its spaces. The request is filled before confirmation, so cancelling leaves
                // these values in req until the next submit overwrites them.
                req.setAlipayNo(etUser.getText().toString().replaceAll(" ", ""));
                req.setAlipayName(etName.getText().toString());
                stringBuffer.append("支付宝账号:" + etUser.getText() + "\n")
                        .append("支付宝姓名:" + etName.getText());
                new MaterialDialog.Builder(this)
                        .content(stringBuffer.toString())
                        .positiveText("确定")
                        .negativeText("取消")
                        .onAny((dialog, action) -> {
                            // Only the positive button saves; cancel just closes the dialog.
                            if (action == DialogAction.POSITIVE) {
                                presenter.saveAlipay(req);
                            }
                        }).show();
            }
        }
    }

    @Override
    public void setData(List<Alipay> data) {

    }

    private void postAlipayEvent(Alipay alipay) {
        EventBus.getDefault().post(new AlipayListActivity.AlipayEvent(alipay));
    }

    /**
     * Presenter callback after a successful save: the returned record goes to AlipayListActivity,
     * which updates the row with the same id or inserts it at the top.
     */
    @Override
    public void saveAlipay(Alipay alipay) {
        postAlipayEvent(alipay);
        finish();
    }

    @Override
    public void delete(int position) {
        // Sends the position this screen was opened with, so the list removes that row.
        EventBus.getDefault().post(new AlipayListActivity.AlipayEvent(position));
        finish();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        // The delete item appears only when editing a record with a non-empty id; otherwise no
        // menu is shown.
        if (alipay != null && !TextUtils.isEmpty(alipay.getId())) {
            return new DoneMenuImpl()
                    .setText("删除")
                    .setOnClickListener(v -> {
                        presenter.deleteAlipay(alipay.getId(), position);
                    });
        }
        return null;
    }
}
