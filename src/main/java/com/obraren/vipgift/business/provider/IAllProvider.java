/*
 * Lets other modules reach the application context through ARouter's service lookup.
 */
package com.obraren.vipgift.business.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 宿主提供的公共服务
 */
public interface IAllProvider extends IProvider {

    Context getApplicationContext();
}
