/*
 * Activity that hosts one MsgListFrag under a fixed toolbar title.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity;

import android.os.Bundle;

import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;

public class SystemMsgAty extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before replace so that the root_fl container exists.
        setContentView(R.layout.dynamic_aty);
        setTitle("系统消息");
        replace(R.id.root_fl, new MsgListFrag());
    }
}
