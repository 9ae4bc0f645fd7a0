/*
 * Holds account profile fields and converts them to and from JSONObject. Server answers are read
 * with fromJson, and toJson writes the same keys back for local storage. Only some fields have
 * setters, so id, createTime, inviteCode, unionAuth and newUser change only through fromJson.
 */
package com.obraren.vipgift.business.account.model;

import org.json.JSONObject;

/**
 * 用户基本数据信息：登录（10001）与获取用户信息（10006）接口返回的账号资料，由账号服务保存在本地。
 */
public class UserInfoBean {

    private String id;
    private String phone;
    private String nickName;
    private String headImgUrl;
    private int sex;
    private String createTime;
    private String inviteCode;
    private String unionId;
    private String specialId;
    private String unionAuth;
    private boolean newUser;

    /**
     * Reads the account fields of a server answer; absent fields stay empty.
     */
    public static UserInfoBean fromJson(JSONObject json) {
        UserInfoBean bean = new UserInfoBean();
        // The null fallback keeps absent string keys null, instead of the empty string that
        // one-argument optString returns.
        bean.id = json.optString("id", null);
        bean.phone = json.optString("phone", null);
        bean.nickName = json.optString("nickName", null);
        bean.headImgUrl = json.optString("headImgUrl", null);
        // An absent or non-numeric sex reads as 0, and an absent newUser below reads as false.
        bean.sex = json.optInt("sex");
        bean.createTime = json.optString("createTime", null);
        bean.inviteCode = json.optString("inviteCode", null);
        bean.unionId = json.optString("unionId", null);
        bean.specialId = json.optString("specialId", null);
        bean.unionAuth = json.optString("unionAuth", null);
        bean.newUser = json.optBoolean("newUser");
        return bean;
    }

    /**
     * Builds a new object on each call. Null string fields are left out, because JSONObject.put
     * with a null value removes the key, so fromJson reads them back as null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("phone", phone);
            json.put("nickName", nickName);
            json.put("headImgUrl", headImgUrl);
            json.put("sex", sex);
            json.put("createTime", createTime);
            json.put("inviteCode", inviteCode);
            json.put("unionId", unionId);
            json.put("specialId", specialId);
            json.put("unionAuth", unionAuth);
            json.put("newUser", newUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getUnionAuth() {
        return unionAuth;
    }

    /**
     * 是否是刚注册的新用户（登录结果里的 newUser）
     */
    public boolean isNewUser() {
        return newUser;
    }
}
