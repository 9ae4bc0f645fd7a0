package com.obraren.vipgift.business.list;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 可直接使用的下拉刷新分页列表视图（按需覆盖 BaseListView 的回调）
 */
public class BaseRefreshListView<T, VH extends BaseViewHolder, A extends BaseQuickAdapter<T, VH>> extends BaseListView<T, VH, A> {
}
