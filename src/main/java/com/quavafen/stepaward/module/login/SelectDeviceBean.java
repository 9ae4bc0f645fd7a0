package com.quavafen.stepaward.module.login;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of tool-step-service/api/user/checkManyUser: the users bound to one WeChat account, which
 * the device picker (/account/selectDevices) offers with the openid to select one.
 */
public class SelectDeviceBean implements Serializable {
    private String openid;
    private boolean isMany;
    private List<DeviceUser> userList;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public boolean getIsMany() {
        return isMany;
    }

    public void setIsMany(boolean isMany) {
        this.isMany = isMany;
    }

    public List<DeviceUser> getUserList() {
        return userList;
    }

    public void setUserList(List<DeviceUser> userList) {
        this.userList = userList;
    }

    /**
     * One user of the account and the device it was made on.
     */
    public static class DeviceUser implements Serializable {
        private String userId;
        private String nickName;
        private String deviceId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }
    }
}
