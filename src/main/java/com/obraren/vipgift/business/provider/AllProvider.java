/*
 * Provider registered under All_SERVICE. ARouter calls init when it creates the provider, and init
 * keeps the application context of whatever Context it is given. getApplicationContext returns
 * null until init has run.
 */
package com.obraren.vipgift.business.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.business.constants.ServicePaths;

/**
 * 公共服务：ARouter 初始化时交来的 Application
 */
@Route(path = ServicePaths.All_SERVICE)
public class AllProvider implements IAllProvider {

    private Context mApplicationContext;

    @Override
    public void init(Context context) {
        mApplicationContext = context.getApplicationContext();
    }

    @Override
    public Context getApplicationContext() {
        return mApplicationContext;
    }
}
