/*
 * A single-field text editor that returns its edited text to the caller as an activity result.
 * onCreate fills the field from the intent, and the toolbar's done item calls onDoneAction, which
 * subclasses can override to act differently.
 */
package com.mitanix.g3.yuanyires;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

/**
 * Edits one text: title from "title", starting text from "content". 完成 calls onDoneAction(),
 * which by default returns the text as "content".
 */
public class CommEditAty extends BaseToolBarActivity<BasePresenter> {
    protected EditText infoEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yres_comm_edit_aty);
        setTitle(getIntent().getStringExtra("title"));
        infoEt = findViewById(R.id.info_et);
        String content = getIntent().getStringExtra("content");
        // Without a "content" extra the field starts empty; otherwise the cursor goes after the
        // last character, e.g. position 5 for "hello".
        if (content != null) {
            infoEt.setText(content);
            infoEt.setSelection(content.length());
        }
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl().setText("完成").setOnClickListener(v -> onDoneAction());
    }

    public void onDoneAction() {
        // Leading and trailing spaces are trimmed, so "  abc " comes back as "abc".
        setResult(RESULT_OK, new Intent().putExtra("content", infoEt.getText().toString().trim()));
        finish();
    }
}
