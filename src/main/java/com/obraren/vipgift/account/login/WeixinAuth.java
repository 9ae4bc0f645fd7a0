/*
 * Wraps the Umeng share SDK to sign in with WeChat and to revoke that sign-in, turning the SDK's
 * callbacks into calls on an AuthorizeListener. authorize copies the profile map returned on
 * success into a new AccountInfo, while deleteOauth only signals completion. Both ignore a null
 * listener. Both report any SDK error with the same fixed message and drop the SDK's code and
 * throwable.
 */
package com.obraren.vipgift.account.login;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obraren.vipgift.business.account.social.AccountInfo;
import com.obraren.vipgift.business.account.social.AuthorizeListener;

import java.util.Map;

public class WeixinAuth {

    /**
     * Starts the WeChat profile request. The result arrives later through one of the callbacks
     * below, not as a return value.
     */
    public static void authorize(Activity activity, final AuthorizeListener listener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // With no listener the result is discarded without building an AccountInfo.
                if (listener != null) {

                    AccountInfo accountInfo = new AccountInfo();
                    // Each value is read by its SDK key, and a key absent from the map leaves that
                    // field null. Keys are used exactly as written, including "iconurl" and
                    // "prvinice".
                    accountInfo.openid = map.get("openid");
                    accountInfo.uid = map.get("uid");
                    accountInfo.accessToken = map.get("accessToken");
                    accountInfo.refreshToken = map.get("refreshToken");
                    accountInfo.expiration = map.get("expiration");
                    accountInfo.name = map.get("name");
                    accountInfo.gender = map.get("gender");
                    accountInfo.iconUrl = map.get("iconurl");
                    accountInfo.city = map.get("city");
                    accountInfo.prvinice = map.get("prvinice");
                    accountInfo.country = map.get("country");
                    listener.onComplete(accountInfo);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (listener != null) {
                    // The SDK's error code and throwable are not passed on, so callers get only
                    // this fixed text.
                    listener.onError("授权失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * Revokes the stored WeChat authorization through the same SDK.
     */
    public static void deleteOauth(Activity activity, final AuthorizeListener listener) {
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (listener != null) {
                    // Revocation carries no account data, so the listener receives null here and
                    // must accept it.
                    listener.onComplete(null);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                if (listener != null) {
                    // This is the same text authorize sends, so a listener shared by both calls
                    // cannot tell from the message which one failed.
                    listener.onError("授权失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }
}
