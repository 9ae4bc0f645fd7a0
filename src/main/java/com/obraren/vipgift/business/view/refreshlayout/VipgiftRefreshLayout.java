/*
 * SmartRefreshLayout with the shared CommonSmartRefreshHeaderView installed at construction,
 * whether it is created in code or from layout XML; a later setRefreshHeader call replaces that
 * header.
 */
package com.obraren.vipgift.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 商城通用下拉刷新布局：SmartRefreshLayout 配通用刷新头
 */
public class VipgiftRefreshLayout extends SmartRefreshLayout {

    public VipgiftRefreshLayout(Context context) {
        this(context, null);
    }

    public VipgiftRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRefreshHeader(new CommonSmartRefreshHeaderView(context));
    }
}
