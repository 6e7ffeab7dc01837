package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.mitanix.g3.yuanyi.doctor.busiz.platform.CollegeAty;
import com.mitanix.g3.yuanyi.doctor.util.WebViewActivity;

import java.util.Map;

/**
 * Group "comm", as arouter-compiler would generate it.
 */
public class ARouter$$Group$$comm implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        atlas.put("/comm/route_college", RouteMeta.build(RouteType.ACTIVITY, CollegeAty.class, "/comm/route_college", "comm", null, -1, -2147483648));
        atlas.put("/comm/route_web_view", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/comm/route_web_view", "comm", null, -1, -2147483648));
    }
}
