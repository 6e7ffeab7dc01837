/*
 * Shows the app's version, read from the package manager, under a fixed title. A tap on the
 * agreement text opens ProtocolAty.
 */
package com.mitanix.g3.yuanyires.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.mitanix.g3.widget.toolbar.BaseToolBarActivity;
import com.mitanix.g3.yuanyires.ProtocolAty;
import com.mitanix.g3.yuanyires.R;

/**
 * About us: the app's name and version, and the user agreement.
 */
public class AboutUsAty extends BaseToolBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_us_aty);
        setTitle("关于我们");
        TextView versionTv = findViewById(R.id.version_tv);
        try {
            // Asks for the app's own package, so the lookup is for an installed name. If it fails
            // or versionName is null, versionTv keeps its layout text.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (versionName != null) {
                // Prefixes "V", so a versionName of "2.1.0" shows as "V2.1.0".
                versionTv.setText("V" + versionName);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // The extra keys "type" and "tile" and the value "3" are used exactly as written here.
        findViewById(R.id.protocol_tv).setOnClickListener(v -> startActivity(new Intent(this, ProtocolAty.class)
                .putExtra("type", "3").putExtra("tile", "用户协议")));
    }
}
