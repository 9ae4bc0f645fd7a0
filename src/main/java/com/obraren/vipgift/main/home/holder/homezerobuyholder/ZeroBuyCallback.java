/*
 * Callback pair for a zero-purchase fetch: one method receives the list of activities, and the
 * other signals failure.
 */
package com.obraren.vipgift.main.home.holder.homezerobuyholder;

import com.obraren.vipgift.main.home.bean.HomeZeroBuyBean;

import java.util.List;

public interface ZeroBuyCallback {

    void showZeroPurchase(List<HomeZeroBuyBean.Activity> homeActivitys);

    void getZeroPurchaseError();
}
