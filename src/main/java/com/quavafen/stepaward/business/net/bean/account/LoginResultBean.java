package com.quavafen.stepaward.business.net.bean.account;

/**
 * Answers of the login and invite-code requests.
 */
public class LoginResultBean {

    /**
     * Answer of tool-step-service/api/user/checkInvite: code 0 means the code was taken and coin
     * was rewarded; otherwise msg says why not.
     */
    public static class CheckInviteResponse {
        private int code;
        private String msg;
        private int coin;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
