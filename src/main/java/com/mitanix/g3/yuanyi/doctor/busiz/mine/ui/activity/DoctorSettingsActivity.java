/*
 * Doctor-app settings screen: logout does nothing, appType returns 1 and isProd returns true.
 */
package com.mitanix.g3.yuanyi.doctor.busiz.mine.ui.activity;

import com.mitanix.g3.yuanyires.settings.SettingsActivity;

public class DoctorSettingsActivity extends SettingsActivity {
    @Override
    public void logout() {

    }

    @Override
    public int appType() {
        return 1;
    }

    @Override
    public boolean isProd() {
        return true;
    }
}
