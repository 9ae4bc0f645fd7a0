// Stand-in for Alibaba Baichuan's Taobao sign-in (a sign-in service, not rebuilt): nobody is signed in,
// and a sign-in attempt fails.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private boolean login;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return login;
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (callback != null) {
            callback.onFailure(-1, "no Taobao sign-in in this build");
        }
    }
}
