/*
 * Lazily created, stateless singleton. getInstance uses double-checked locking on the class with a
 * volatile field, so all threads get the same instance. It has no instance fields, so nothing is
 * carried between pages.
 */
package com.obraren.vipgift.business.share;

/**
 * 商城页面的分享管理：分享本身由各页面经友盟 ShareAction 发出（见 WeChatShareActivity），
 * 这里不持有任何页面；页面销毁时调用 releaseContext()。
 */
public class ShareManager {

    private static volatile ShareManager sInstance;

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        if (sInstance == null) {
            synchronized (ShareManager.class) {
                if (sInstance == null) {
                    sInstance = new ShareManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 页面销毁时调用；本类不持有页面，没有要放开的
     */
    public void releaseContext() {
    }
}
