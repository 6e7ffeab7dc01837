/*
 * Activity that hosts MsgHomeFragment in its root_fl container under a toolbar titled with
 * R.string.msg_title. It exists so the message home can open as a standalone screen.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.activity;

import android.os.Bundle;

import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyi.doctor.R;
import com.mitanix.g3.yuanyi.doctor.busiz.msg.ui.fragment.MsgHomeFragment;

/**
 * The doctor's messages on their own screen: system messages and conversations.
 */
public class ConversationMainActivity extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dynamic_aty);
        setTitle(R.string.msg_title);
        replace(R.id.root_fl, new MsgHomeFragment());
    }
}
