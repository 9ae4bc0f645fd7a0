/*
 * Declares slash-separated provider service paths as interface constants, each with at least two
 * segments and a first segment such as mall or mall_push, also seen in page routes.
 */
package com.obraren.vipgift.business.constants;

/**
 * 服务路径
 * <p>
 * Path with layer 2 at least
 */
public interface ServicePaths {

    String MALL_SERVICE = "/mall/provider/MallService";

    String PUSH_SERVICE = "/mall_push/provider/PushProviderService";

    String ACCOUNT_SERVICE = "/mall_account/provider/AccountServiceImp";

    String SEARCH_SERVICE = "/search/provider/SearchService";

    String IM_SERVICE = "/im/IMProviderService";

    String All_SERVICE = "/all/provider/AllService";


}
