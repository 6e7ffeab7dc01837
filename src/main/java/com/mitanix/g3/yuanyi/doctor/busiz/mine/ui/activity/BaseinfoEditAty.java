/*
 * Returns edited text to the caller: when done, the trimmed input is put into the launching intent
 * under the name the caller passed as "key" and is sent back with RESULT_OK. E.g. key "x" and
 * input " abc " give the extra x = "abc".
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitanix.g3.yuanyires.CommEditAty;

public class BaseinfoEditAty extends CommEditAty {

    @Override
    public void onDoneAction() {
        String info = infoEt.getText().toString().trim();
        String key = getIntent().getStringExtra("key");
        upinfo(key, info);

    }

    public void upinfo(String key, String info) {
        Intent intent = getIntent();
        intent.putExtra(key, info);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
