/*
 * Configures the save-money cart page for items about to expire. It tags the page with type 1 and
 * its page name, and supplies a presenter that stores the response's source IDs as this page's
 * unread set.
 */
package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obraren.vipgift.business.utils.preference.UnreadPreference;
import com.obraren.vipgift.main.mycarts.utils.SourceIdUtils;

import org.json.JSONObject;

/**
 * desc   : 省钱购物车，即将过期页面
 */

public class ComingExpiredSaveMoneyShoppingCarFragment extends BaseSaveMoneyShoppingCarFragment{

    public static final int TYPE = 1;

    public static ComingExpiredSaveMoneyShoppingCarFragment newInstance() {
        return new ComingExpiredSaveMoneyShoppingCarFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 赋值
        pageType = TYPE;
        // Both fields are set only after super.onCreate has returned.
        pageName = "购物车-即将过期";
    }

    @Override
    protected void createPresenter() {
        presenter = new UnreadCountPresenter(getActivity(), this) {

            @Override
            protected void handleResponse(JSONObject result) {
                UnreadPreference.getInstance().putMoneyComingExpiredUnreadCount(SourceIdUtils.getSourceIdsForSet(result));
            }
        };
    }
}
