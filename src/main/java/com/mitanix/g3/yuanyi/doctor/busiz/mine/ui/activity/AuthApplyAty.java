/*
 * Presents four authentication options and opens the screen for the one tapped.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyires.settings.AuthPerPicAty;
import com.mitanix.g3.yuanyires.settings.IdentificationActivity;

/**
 * 申请认证
 */
public class AuthApplyAty extends BaseToolBarActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_authapply_aty);
        // Binds the click handler below to the four buttons in the layout.
        ButterKnife.bind(this);

        setTitle("申请认证");
    }

    /**
     * The first three buttons all open AuthPerPicAty and differ only in the "type" extra:
     * btn_type1 sends "2", btn_type2 sends "1" and btn_type3 sends "3", so the values do not
     * follow the button order. btn_type4 opens IdentificationActivity with no extra.
     */
    @OnClick({R.id.btn_type1, R.id.btn_type2, R.id.btn_type3,R.id.btn_type4})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_type1:
                startActivity(new Intent(this,AuthPerPicAty.class).putExtra("type","2"));
                break;
            case R.id.btn_type2:
                startActivity(new Intent(this,AuthPerPicAty.class).putExtra("type","1"));
                break;
            case R.id.btn_type3:
                startActivity(new Intent(this,AuthPerPicAty.class).putExtra("type","3"));
                break;
            case R.id.btn_type4:
                startActivity(new Intent(this, IdentificationActivity.class));
                break;
        }
    }

}
