package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitanix.g3.yuanyi.doctor.busiz.discover.ui.activity.ArticleDetailsForDoctorActivity;
import com.mitanix.g3.yuanyi.doctor.busiz.login.ui.activity.LoginMainAty;

import java.util.Map;

/**
 * Group "doctor", as arouter-compiler would generate it.
 */
public class ARouter$$Group$$doctor implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/doctor/doctor_article_details", RouteMeta.build(RouteType.ACTIVITY, ArticleDetailsForDoctorActivity.class, "/doctor/doctor_article_details", "doctor", null, -1, -2147483648));
        atlas.put("/doctor/doctor_login", RouteMeta.build(RouteType.ACTIVITY, LoginMainAty.class, "/doctor/doctor_login", "doctor", null, -1, -2147483648));
    }
}
