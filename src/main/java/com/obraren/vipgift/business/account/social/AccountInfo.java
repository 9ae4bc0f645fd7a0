/*
 * Plain holder of third-party account data: identifiers, tokens with their expiration, and profile
 * fields, all as public strings.
 */
package com.obraren.vipgift.business.account.social;

/**
 * 第三方（微信）授权得到的用户信息，由 WeixinAuth 填写，微信登录（10001 loginType 1）时上传。
 */
public class AccountInfo {
    public String openid;
    public String uid;
    public String accessToken;
    public String refreshToken;
    public String expiration;
    public String name;
    public String gender;
    public String iconUrl;
    public String city;
    public String prvinice;
    public String country;
}
