package com.obraren.vipgift.business.fragment;

/**
 * 有加载过程的 Fragment，异步回调以 isDestroy() 判断页面是否还在
 */
public class BaseLoadingFragment extends BaseFragment {
}
