package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app's route groups, as arouter-compiler would generate them from the @Route annotations
 * (no annotation processor runs in this build).
 */
public class ARouter$$Root$$app implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("comm", ARouter$$Group$$comm.class);
        routes.put("doctor", ARouter$$Group$$doctor.class);
    }
}
