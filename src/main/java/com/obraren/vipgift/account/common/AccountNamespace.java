package com.obraren.vipgift.account.common;

/**
 * 账号模块
 */
public class AccountNamespace {

}
