package com.mitanix.g3.yuanyires;

import com.mitanix.g3.Config;

/**
 * Settings of the shared module. Web pages live under the same base URL as Config.URL; the
 * third-party keys are system properties.
 */
public class YConfig {
    public static final String WECHAT_APPID = System.getProperty("g3.wechat.appid", "");
    public static final String firId = System.getProperty("g3.fir.id", "");
    public static final String firApiToken = System.getProperty("g3.fir.token", "");

    public static final String COLLEGE_URL = Config.URL + "mcollege/index";
    public static final String SPECIALOFFERS_URL = Config.URL + "mcollege/activity/specialoffers";
}
