// Stand-in for the camera QR scanner (no camera here): the scanned text comes in an extra or is typed, and is handed on as a ScanEvent.
package com.mitanix.g3.busiz.zxing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.R;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The scan screen. With no camera here, the scanned text comes in the EXTRA_RESULT extra, or is
 * typed into the field and confirmed; it goes out as a ScanEvent on EventBus and the screen
 * closes.
 */
public class ScanActivity extends BaseToolBarActivity<BasePresenter> {
    public static final String EXTRA_RESULT = "result";

    private EditText resultEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.g3_scan_activity);
        setTitle("扫一扫");
        resultEt = findViewById(R.id.g3_scan_result_et);
        findViewById(R.id.g3_scan_ok_btn).setOnClickListener(v -> deliver(resultEt.getText().toString().trim()));
        String result = getIntent().getStringExtra(EXTRA_RESULT);
        if (!TextUtils.isEmpty(result)) {
            deliver(result);
        }
    }

    private void deliver(String result) {
        if (TextUtils.isEmpty(result)) {
            showMessage("请输入二维码内容");
            return;
        }
        EventBus.getDefault().post(new ScanEvent(result));
        finish();
    }

    public static class ScanEvent {
        private final String result;

        public ScanEvent(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }
    }

    /**
     * The JSON a platform QR code holds: which app made it, what it is, and its data.
     */
    public static class ScanParam<T> {
        private String appType;
        private String type;
        private T data;

        public String getAppType() {
            return appType;
        }

        public String getType() {
            return type;
        }

        public T getData() {
            return data;
        }
    }
}
