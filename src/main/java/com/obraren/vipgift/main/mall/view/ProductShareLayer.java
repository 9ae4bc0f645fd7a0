/*
 * Product share overlay, hidden until show is called. setProductInfo fills a product card, and
 * buttons on it open two panels: a platform selection panel and an introduce panel. Picking WeChat
 * or Moments calls share, which fetches a security code for the product, builds the share link
 * from it and opens the share action. Closing the layer hides only the layer itself and tells the
 * optional listener; the panels keep whatever visibility they had.
 */
package com.obraren.vipgift.main.mall.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 商品分享浮层：商品卡片、分享到微信/朋友圈的选择面板和"怎么赚"说明面板
 */
public class ProductShareLayer extends FrameLayout {

    public interface OnLayerCloseListener {
        void layerClose();
    }

    /**
     * The two panels are shown and hidden on their own, independently of the layer's own
     * visibility.
     */
    private final View mSelectionLayout;
    private final View mIntroduceLayout;
    private final ImageView mIvImg;
    private final TextView mTvTitle;
    private final TextView mTvPrice;
    private final TextView mTvSource;
    private OnLayerCloseListener mOnLayerCloseListener;
    private ProductInfo mProductInfo;

    public ProductShareLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.product_share_layer, this, true);
        mSelectionLayout = findViewById(R.id.layout_share_selection);
        mIntroduceLayout = findViewById(R.id.layout_share_introduce);
        mIvImg = findViewById(R.id.iv_share_img);
        mTvTitle = findViewById(R.id.tv_share_title);
        mTvPrice = findViewById(R.id.tv_share_price);
        mTvSource = findViewById(R.id.tv_share_source);
        // The layer starts hidden; show is the only way to reveal it.
        setVisibility(GONE);
        findViewById(R.id.iv_share_close).setOnClickListener(v -> close());
        // These buttons only reveal panels; the cancel and close buttons below hide them again.
        findViewById(R.id.tv_share_btn).setOnClickListener(v -> mSelectionLayout.setVisibility(VISIBLE));
        findViewById(R.id.tv_share_introduce).setOnClickListener(v -> mIntroduceLayout.setVisibility(VISIBLE));
        findViewById(R.id.tv_introduce_close).setOnClickListener(v -> hideIntroduceLayout());
        findViewById(R.id.tv_selection_cancel).setOnClickListener(v -> hideShareSelectionLayout());
        // Both platform buttons share one path and differ only in the SHARE_MEDIA value.
        findViewById(R.id.layout_share_wechat).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.layout_share_circle).setOnClickListener(v -> share(SHARE_MEDIA.WEIXIN_CIRCLE));
    }

    public void setOnLayerCloseListener(OnLayerCloseListener listener) {
        mOnLayerCloseListener = listener;
    }

    /**
     * 进入分享页的来源页面标题
     */
    public void setSourceTitle(String title) {
        // A null or empty title shows nothing; otherwise "来自" is put in front of the title.
        mTvSource.setText(TextUtils.isEmpty(title) ? "" : "来自" + title);
    }

    /**
     * Must be called before share; until then share returns without doing anything.
     */
    public void setProductInfo(ProductInfo productInfo) {
        mProductInfo = productInfo;
        mTvTitle.setText(productInfo.getTitle());
        double price = productInfo.isHasCoupon() ? productInfo.getCouponFinalPrice() : productInfo.getFinalPrice();
        // The displayed price text is reused later as the share description.
        mTvPrice.setText("¥" + NumberFormatUtils.keepTwoDecimalsAdjustment(price));
        Glide.with(getContext()).load(productInfo.getImg()).into(mIvImg);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * These queries and hide methods let the host check and close each panel from outside.
     */
    public boolean selectionLayoutIsShow() {
        return mSelectionLayout.getVisibility() == VISIBLE;
    }

    public void hideShareSelectionLayout() {
        mSelectionLayout.setVisibility(GONE);
    }

    public boolean introduceLayoutIsShow() {
        return mIntroduceLayout.getVisibility() == VISIBLE;
    }

    public void hideIntroduceLayout() {
        mIntroduceLayout.setVisibility(GONE);
    }

    /**
     * Panel visibilities are left as they are, so a later show brings back any panel that was
     * open.
     */
    private void close() {
        setVisibility(GONE);
        if (mOnLayerCloseListener != null) {
            mOnLayerCloseListener.layerClose();
        }
    }

    /**
     * 先取商品的分享校验码，填进分享链接后分享
     */
    private void share(final SHARE_MEDIA platform) {
        // ShareAction needs an Activity, so a layer in any other context cannot share.
        if (mProductInfo == null || !(getContext() instanceof Activity)) {
            return;
        }
        // Without WeChat installed, a toast is shown and no request is made.
        if (!AppHelper.isWeixinInstall(getContext())) {
            ToastUtils2.showSingleToast(getContext(), "微信客户端没有安装");
            return;
        }
        // The product's source id is used both for the code request and in the link.
        final String productId = mProductInfo.getSourceId();
        try {
            // The response is posted to the UI thread before views are touched. The template's
            // SECURITYCODE and PRODUCTID tokens are replaced; optString gives an empty string when
            // the code is missing.
            new MallNetApi(getContext()).getSecurityCode(productId, response -> ThreadUtils.runInUIThread(() -> {
                String url = WebUrls.getProductDetailShareUrl()
                        .replace("SECURITYCODE", response.optString("securityCode"))
                        .replace("PRODUCTID", productId);
                UMWeb web = new UMWeb(url);
                web.setTitle(mProductInfo.getTitle());
                web.setDescription(mTvPrice.getText().toString());
                web.setThumb(new UMImage(getContext(), mProductInfo.getImg()));
                new ShareAction((Activity) getContext()).setPlatform(platform).withMedia(web).share();
                // The selection panel closes only after a successful code response; on error it
                // stays open with a toast.
                hideShareSelectionLayout();
            }), error -> ToastUtils2.showSingleToast(getContext(), "分享失败，请稍后再试"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
