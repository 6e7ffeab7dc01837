/*
 * Shows the house_tip_aty layout under the base toolbar with a fixed title, and runs without a
 * presenter because createPresenter returns null.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.platform;

import android.os.Bundle;

import com.mitanix.g3.BasePresenter;
import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;

public class HouseTipAty extends BaseToolBarActivity {
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.house_tip_aty);
    this.setTitle("门牌号说明");
  }
  @Override public BasePresenter createPresenter() {
    return null;
  }
}
