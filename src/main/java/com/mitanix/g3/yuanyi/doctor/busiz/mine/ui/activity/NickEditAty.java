/*
 * Edits a name. The field is prefilled from the "content" extra, and an input filter drops any
 * typed or pasted chunk that StringUtil.isConSpeChar flags. The toolbar done action runs save,
 * which hands the trimmed text back to the caller under "name_key" with RESULT_OK and closes the
 * screen; an empty field only shows a toast. The clear icon empties the field.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.framework.util.StringUtil;
import com.mitanix.g3.widget.CustomToast;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.widget.toolbar.ToolMenuDelegate;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.toolbarmenu.DoneMenuImpl;

/**
 * <p>
 * 编辑昵称
 * </p>
 */
public class NickEditAty extends BaseToolBarActivity {

    @BindView(R.id.input_et)
    EditText inputEt;
    @BindView(R.id.clear_stv)
    ImageView clearStv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_nick_edit_aty);
        ButterKnife.bind(this);
        setTitle("真实姓名");
        // A missing extra gives null, which setText shows as an empty field.
        String userInfo = getIntent().getStringExtra("content");
        // The text is set before the filter is installed, so prefilled content is not checked by
        // it.
        inputEt.setText(userInfo);
        // setFilters replaces any filters already on the field rather than adding to them.
        inputEt.setFilters(new InputFilter[]{getLimitFilter()});
    }

    private InputFilter getLimitFilter() {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String str = source.toString();
                // The whole inserted chunk is judged at once. Returning source keeps it and
                // returning "" discards all of it, so pasting text with one flagged character
                // inserts nothing.
                if (!StringUtil.isConSpeChar(str)) {
                    return source;
                } else {
                    return "";
                }
            }
        };
        return filter;
    }

    private void save() {
        if (StringUtil.isEmpty(inputEt.getText().toString())) {
            CustomToast.shortShow("请输入姓名");
        } else {
            String nick = inputEt.getText().toString().trim();
            // The launching intent is reused as the result, so the caller also gets back its own
            // extras, such as "content".
            Intent data = this.getIntent();
            data.putExtra("name_key", nick);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected ToolMenuDelegate getMenuDelegate() {
        return new DoneMenuImpl().setText("完成").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.clear_stv)
    public void onViewClicked() {
        inputEt.setText("");
    }
}
