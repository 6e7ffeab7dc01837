/*
 * Hosts a RegionPicker full screen and returns the picked county row as the activity result.
 */
package com.mitanix.g3.yuanyires.addrpicker;

import android.content.Intent;
import android.os.Bundle;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyires.R;

/**
 * Picks a province, city and county; returns the RegionInfo as "region".
 */
public class CityPickerAty extends BaseToolBarActivity<BasePresenter> {
    private RegionPicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yres_city_picker);
        setTitle("选择地区");
        // The callback fires only for a county pick; it sets RESULT_OK and closes, so the caller
        // receives one "region" extra.
        picker = new RegionPicker(findViewById(R.id.list_lv), findViewById(R.id.path_tv), info -> {
            setResult(RESULT_OK, new Intent().putExtra("region", info));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        // Back first undoes one picking step: from a county list, two presses return to the
        // provinces and a third closes the screen.
        if (!picker.back()) {
            super.onBackPressed();
        }
    }
}
