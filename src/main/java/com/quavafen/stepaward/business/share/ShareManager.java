/*
 * Wraps the Umeng share SDK behind one process-wide instance that keeps the content to share
 * between calls. A caller first supplies content, either as a JSON string that fastjson parses
 * into a ShareBean or as a ShareBean directly. Either path copies the bean's platformType into
 * shareType, and setShareType can then override it. share() dispatches on the bean's content type
 * to a share* helper. That helper builds a ShareAction, picks the platform in setPlatform,
 * attaches media through an attach* helper and hands the action to the SDK with the caller's
 * listener. Because the state lives on the singleton, content set once stays in place for later
 * shares until it is replaced.
 */
package com.quavafen.stepaward.business.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.quavafen.stepaward.base.toast.ToastUtils2;
import com.quavafen.stepaward.business.share.ShareConstants.Platform;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * desc   : 友盟分享封装
 */
public class ShareManager {

    /**
     * The annotation has no members and SOURCE retention, so it is dropped at compile time and
     * does not limit which ints reach setShareType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    /**
     * volatile lets a thread that sees a non-null value skip the lock and still get the object
     * fully built inside the synchronized block.
     */
    private volatile static ShareManager sInstance;

    /**
     * Stays WECHAT until content carrying a platformType, or an explicit setShareType call,
     * replaces it.
     */
    private int shareType = Platform.WECHAT;

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        if (sInstance == null) {
            synchronized (ShareManager.class) {
                // The second null check stops a thread that waited on the lock from creating
                // another instance after the first thread has already made one.
                if (sInstance == null) {
                    sInstance = new ShareManager();
                }
            }
        }
        return sInstance;
    }

    private ShareBean shareBean;
    private String shareContentStr;

    /**
     * A null or empty string still overwrites shareContentStr but keeps the previous shareBean and
     * platform. Text sharing needs a non-empty shareContentStr, and only this method sets it.
     */
    public ShareManager setShareContent(String shareContentStr) {
        this.shareContentStr = shareContentStr;
        if (!TextUtils.isEmpty(shareContentStr)) {
            shareBean = JSON.parseObject(shareContentStr, ShareBean.class);
        }
        if (shareBean != null) {
            // The platform is taken from the bean, so calling setShareType before this method has
            // no lasting effect; call it afterwards to override.
            setShareType(shareBean.getPlatformType());
        }
        return this;
    }

    public ShareManager setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
        if (shareBean != null) {
            setShareType(shareBean.getPlatformType());
        }
        return this;
    }

    public ShareManager setShareType(@ShareType int shareType) {
        this.shareType = shareType;
        return this;
    }

    /**
     * With IMG content, the sources are tried in order: Base64 data first, then url, then an
     * in-memory bitmap. If none is present, nothing is shared. MINI_PROGRAM and unknown content
     * types also do nothing.
     */
    public void share(Activity activity, UMShareListener umShareListener) {
        if (activity == null || shareBean == null) {
            Log.e("cpt", "activity 为空或者 ShareBean 为空");
            return;
        }
        if (shareBean.getContentType() == ShareConstants.ContentType.TEXT) {
            shareText(activity,umShareListener);
        } else if (shareBean.getContentType() == ShareConstants.ContentType.IMG) {
            if (!TextUtils.isEmpty(shareBean.getData())) {
                // Base64.decode throws IllegalArgumentException on malformed input; nothing here
                // catches it.
                byte[] decode = Base64.decode(shareBean.getData(), Base64.DEFAULT);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = false;
                // inJustDecodeBounds is false, so full pixels are decoded. If the bytes are not an
                // image, decodeByteArray returns null, and attachBitmap then adds no media.
                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length, options);
                shareBitmap(activity, bitmap,umShareListener);
            } else if (!TextUtils.isEmpty(shareBean.getUrl())) {
                shareImageUrl(activity, shareBean.getUrl(),umShareListener);
            } else if (shareBean.getBitmap() != null) {
                shareBitmap(activity, shareBean.getBitmap(),umShareListener);
            }
        } else if (shareBean.getContentType() == ShareConstants.ContentType.URL) {
            shareWeb(activity,umShareListener);
        } else if (shareBean.getContentType() == ShareConstants.ContentType.IMG_LIST) {
            if (shareBean.getUrlList() != null) {
                shareImageList(activity, shareBean.getUrlList(), shareBean.getTitle(),umShareListener);
            }
        }
    }

    private void shareWeb(Activity activity,UMShareListener umShareListener) {
        if (activity == null || shareBean == null) {
            Log.e("cpt", "activity为空或者mShareBean为空");
            return;
        }
        //实例化
        ShareAction shareAction = new ShareAction(activity);
        //设置分享内容
        ShareContent content = new ShareContent();
        shareAction.setShareContent(content);
        //设置分享
        ShareBean shareBean = this.shareBean;
        setPlatform(activity, shareAction);
        //设置网页数据
        attachWebContent(activity, content, shareBean);
        //分享
        UMShareAPI.get(activity).doShare(activity, shareAction, umShareListener);
    }

    private void shareText(Activity activity,UMShareListener umShareListener) {
        // Returns early when shareContentStr is empty, even for a bean given through setShareBean.
        // For example, a TEXT bean set only by setShareBean is not shared.
        if (activity == null || shareBean == null || TextUtils.isEmpty(shareContentStr)) {
            Log.e("cpt", "activity为空或者mShareBean为空或者mShareContentStr为空");
            return;
        }
        //实例化
        ShareAction shareAction = new ShareAction(activity);
        //设置分享内容
        shareAction.withText(shareBean.getDetail());
        //设置分享
        setPlatform(activity, shareAction);
        //分享
        UMShareAPI.get(activity).doShare(activity, shareAction, umShareListener);
    }

    private void shareBitmap(Activity activity, Bitmap bitmap,UMShareListener umShareListener) {
        if (activity == null) {
            Log.e("cpt", "activity为空");
            return;
        }
        //实例化
        ShareAction shareAction = new ShareAction(activity);
        //设置分享内容
        ShareContent content = new ShareContent();
        shareAction.setShareContent(content);
        //设置分享
        setPlatform(activity, shareAction);
        //设置图片
        attachBitmap(activity, content, bitmap);
        //分享
        UMShareAPI.get(activity).doShare(activity, shareAction, umShareListener);
    }

    private void shareImageList(Activity activity, ArrayList<String> urlList, String msg,UMShareListener umShareListener) {
        if (activity == null) {
            Log.e("cpt", "activity为空");
            return;
        }
        //实例化
        ShareAction shareAction = new ShareAction(activity);
        //设置分享内容
        ShareContent content = new ShareContent();
        shareAction.setShareContent(content);
        //设置分享
        setPlatform(activity, shareAction);

        // Each URL becomes one UMImage in list order, so an empty list gives a zero-length array.
        UMImage[] umImages = new UMImage[urlList.size()];
        for (int i = 0; i < urlList.size(); i++) {
            umImages[i] = new UMImage(activity, urlList.get(i));
        }
        // This path sends through ShareAction.share() with the callback set on the action, not
        // through UMShareAPI.doShare like the other helpers. An empty title falls back to the
        // fixed default text.
        shareAction.withMedias(umImages)
                .withText(TextUtils.isEmpty(msg) ? "小麦粒分享" : msg).setCallback(umShareListener).share();
    }

    private void shareImageUrl(Activity activity, String imgUrl,UMShareListener umShareListener) {
        if (activity == null) {
            Log.e("cpt", "activity为空");
            return;
        }
        //实例化
        ShareAction shareAction = new ShareAction(activity);

        //设置分享内容
        ShareContent content = new ShareContent();
        shareAction.setShareContent(content);
        //设置分享
        setPlatform(activity, shareAction);
        //设置图片
        attachImageUrl(activity, content, imgUrl);
        //分享
        UMShareAPI.get(activity).doShare(activity, shareAction, umShareListener);
    }

    private void attachImageUrl(Activity activity, ShareContent content, String imgUrl) {
        if (TextUtils.isEmpty(imgUrl))
            return;
        //分享组件
        UMImage image = new UMImage(activity, imgUrl);
        content.mMedia = image;
        // The thumbnail is a second UMImage built from the same URL.
        image.setThumb(new UMImage(activity, imgUrl));
    }

    private void attachBitmap(Activity activity, ShareContent content, Bitmap bitmap) {
        // A missing or recycled bitmap leaves the content without media instead of wrapping pixels
        // that can no longer be read.
        if (bitmap == null || bitmap.isRecycled())
            return;

        //分享组件
        UMImage image = new UMImage(activity, bitmap);
        content.mMedia = image;
        image.setThumb(new UMImage(activity, bitmap));
    }

    private void attachImageList(Activity activity, String msg, ShareContent content, ArrayList<String> urlList) {
        if (urlList == null || urlList.size() == 0)
            return;

        UMImage[] umImages = new UMImage[urlList.size()];
        for (int i = 0; i < urlList.size(); i++) {
            umImages[i] = new UMImage(activity, urlList.get(i));
        }
        content.mMedias = umImages;
        content.mText = TextUtils.isEmpty(msg) ? "小麦粒分享" : msg;
    }

    private void attachWebContent(Activity activity, ShareContent content, ShareBean shareBean) {
        String url = null;
        try {
            // Undoes percent-encoding before the link is used; for example "a%20b+c" becomes "a b
            // c".
            url = URLDecoder.decode(shareBean.getUrl(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        //分享组件
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(shareBean.getTitle());
        umWeb.setDescription(shareBean.getDetail());
        // A thumbnail is added only when thumbUrl is non-empty; otherwise the web card has title
        // and description only.
        if (!TextUtils.isEmpty(shareBean.getThumbUrl())) {
            umWeb.setThumb(new UMImage(activity, shareBean.getThumbUrl()));
        }
        content.mMedia = umWeb;
    }

    /** ---------------  下面部分是公用设置 开始 ---------------   */

    private void setPlatform(Activity activity, ShareAction shareAction) {
        if (activity == null) {
            return;
        }
        // When the chosen app is not installed, a toast is shown and no platform is set, but the
        // calling helper still goes on to share. DEFAULT and unknown codes fall to the default
        // branch and set nothing.
        switch (shareType) {
            case Platform.QZONE:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QZONE)) {
                    shareAction.setPlatform(SHARE_MEDIA.QZONE);
                } else {
                    ToastUtils2.showSingleToast(activity, "QQ客户端没有安装");
                }
                break;
            case Platform.QQ:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    shareAction.setPlatform(SHARE_MEDIA.QQ);
                } else {
                    ToastUtils2.showSingleToast(activity, "QQ客户端没有安装");
                }
                break;
            case Platform.WEIXIN_FAVORITE:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_FAVORITE);
                } else {
                    ToastUtils2.showSingleToast(activity, "微信客户端没有安装");
                }
                break;
            case Platform.WECHAT_FRIEND:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils2.showSingleToast(activity, "微信客户端没有安装");
                }
                break;
            case Platform.WECHAT:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils2.showSingleToast(activity, "微信客户端没有安装");
                }
                break;
            case Platform.SINA:
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.SINA)) {
                    shareAction.setPlatform(SHARE_MEDIA.SINA);
                } else {
                    ToastUtils2.showSingleToast(activity, "微博客户端没有安装");
                }
                break;
            default:
                break;
        }
    }

    private String getPlatformName() {
        String str;
        switch (shareType) {
            case Platform.QZONE:
                str = "QQ空间";
                break;
            case Platform.QQ:
                str = "QQ";
                break;
            case Platform.WECHAT_FRIEND:
                str = "朋友圈";
                break;
            case Platform.WECHAT:
                str = "微信";
                break;
            case Platform.SINA:
                str = "微博";
                break;
            default:
                str = "QQ空间";
                break;
        }
        return str;
    }

    public void releaseContext() {

    }

}
