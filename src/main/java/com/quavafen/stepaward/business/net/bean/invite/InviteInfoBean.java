/*
 * Holds the parsed invite answer: the user's code, the coin amounts, and one InviteListBean for
 * each invited friend. Fields are filled through setters named after the answer's keys, so
 * renaming a setter changes which key it reads.
 */
package com.quavafen.stepaward.business.net.bean.invite;

import java.util.List;

/**
 * Answer of currency-service-api/api/common/invitate/info: the user's invite code, the coins an
 * invite earns, and the friends invited so far.
 */
public class InviteInfoBean {
    private String invitateCode;
    private int invitateCoin;
    /**
     * Unlike the two fields above, this one uses the plain invite spelling, so each key must be
     * matched exactly as written.
     */
    private int inviteTotalCoin;
    /**
     * Null when the answer has no inviteList key.
     */
    private List<InviteListBean> inviteList;

    public String getInvitateCode() {
        return invitateCode;
    }

    public void setInvitateCode(String invitateCode) {
        this.invitateCode = invitateCode;
    }

    public int getInvitateCoin() {
        return invitateCoin;
    }

    public void setInvitateCoin(int invitateCoin) {
        this.invitateCoin = invitateCoin;
    }

    public int getInviteTotalCoin() {
        return inviteTotalCoin;
    }

    public void setInviteTotalCoin(int inviteTotalCoin) {
        this.inviteTotalCoin = inviteTotalCoin;
    }

    public List<InviteListBean> getInviteList() {
        return inviteList;
    }

    public void setInviteList(List<InviteListBean> inviteList) {
        this.inviteList = inviteList;
    }

    /**
     * One invited friend and the coins the invite brought.
     */
    public static class InviteListBean {
        private String nickName;
        private String avatarUrl;
        private int coin;
        /**
         * Kept as the long it arrives as; its unit is not set in this class.
         */
        private long time;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
