/*
 * Eagerly created singleton. The build config is created once along with it, while each service
 * getter runs a fresh ARouter lookup by path and casts the result to the expected interface.
 * ARouter must already be initialized before these getters are called.
 */
package com.obraren.vipgift.business.provider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.constants.ServicePaths;
import com.obraren.vipgift.business.mall.IMallService;
import com.obraren.vipgift.business.search.ISearchService;

/**
 * 按 ARouter 路径找到各模块的服务，并持有构建配置
 */
public class ServiceLocator {

    private static final ServiceLocator sInstance = new ServiceLocator();

    /**
     * Public and final, so it can be read directly; getAllBuildConfig returns this same object.
     */
    public final IAllBuildConfig iAllBuildConfig = new AllBuildConfig();

    public static ServiceLocator getInstance() {
        return sInstance;
    }

    public IAllBuildConfig getAllBuildConfig() {
        return iAllBuildConfig;
    }

    public IAllProvider getAllProvider() {
        // The cast fails at runtime if the path is bound to a class that does not implement the
        // interface.
        return (IAllProvider) ARouter.getInstance().build(ServicePaths.All_SERVICE).navigation();
    }

    public AccountService getAccountProvider() {
        return (AccountService) ARouter.getInstance().build(ServicePaths.ACCOUNT_SERVICE).navigation();
    }

    public IMallService getMallService() {
        return (IMallService) ARouter.getInstance().build(ServicePaths.MALL_SERVICE).navigation();
    }

    public ISearchService getSearchService() {
        return (ISearchService) ARouter.getInstance().build(ServicePaths.SEARCH_SERVICE).navigation();
    }
}
