/*
 * Shows a product in a share layer over a loading screen, and closes itself when the product
 * cannot be shown. The product comes either directly from a routed bean or from
 * ProductDetailPresenter's share-data load. The presenter reports back through the MallView
 * callbacks updateProductInfo and updateErrorView; the other callbacks do nothing. Back presses
 * close the layer's open sub-layouts before the activity, and every finish fades out.
 */
package com.obraren.vipgift.main.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.umeng.socialize.UMShareAPI;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.share.ShareManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mall.presenter.ProductDetailPresenter;
import com.obraren.vipgift.main.mall.view.ProductShareLayer;

import java.util.List;

@Route(path = "/mall/ProductShareActivity")
public class ProductShareActivity extends BaseActivity implements MallView {

    private View mLoadingLayout;
    private View mProgressView;

    private ProductShareLayer mProductShareLayer;
    private ProductDetailPresenter mPresenter;

    @Autowired(name = "productBean")
    protected ProductInfo mProductBean;
    @Autowired(name = "pageTitle")
    protected String title;

    @Autowired
    protected String productId;
    @Autowired
    protected String pathId;

    @Autowired
    protected int pushId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Written before super.onCreate, so the title extra is already on the intent while the
        // base class's onCreate runs.
        getIntent().putExtra("title", title);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_share);
        // With a passed bean, the presenter is keyed on its source id and the bean is shown as is.
        if (mProductBean != null) {
            initView();
            mPresenter = new ProductDetailPresenter(this, this,
                    mProductBean.getSourceId(), "", "",
                    0, 0, "", "", "", "", "", "", "", null, "","","");
            showLoading();
            updateProductInfo(mProductBean, false);
        } else if (TextUtils.isEmpty(productId)) {
            ToastUtils2.showSingleToast(this, "商品id为空");
            finish();
        } else {
            initView();
            mPresenter = new ProductDetailPresenter(this, this, productId, "", "", 0, 0, "", "", "", "", "", "", "", null, "","","");
            // The result arrives later through updateProductInfo or updateErrorView; the loading
            // layout stays visible until then.
            mPresenter.loadProductShareData();
            showLoading();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets ShareManager drop the context it holds for this screen.
        ShareManager.getInstance().releaseContext();
    }

    private void initView() {
        mProductShareLayer = (ProductShareLayer) findViewById(R.id.product_share_layer);
        // Closing the layer closes the whole activity.
        mProductShareLayer.setOnLayerCloseListener(new ProductShareLayer.OnLayerCloseListener() {
            @Override
            public void layerClose() {
                finish();
            }
        });
        mProductShareLayer.setSourceTitle(title);
        mLoadingLayout = findViewById(R.id.loading_layout);
        mProgressView = findViewById(R.id.animationView);
        //实现loading动画
        mProgressView.setAnimation(AnimationUtils.loadAnimation(this, com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
        mProgressView.getAnimation().start();
    }

    @Override
    public void updateProductInfo(final ProductInfo productInfo, boolean isCollected) {
        // A null product, or one failing isValid, gets a toast and finishes without the layer
        // being shown; isCollected is not used on this screen.
        if (productInfo == null) {
            ToastUtils2.showSingleToast(this, "查不到商品");
            finish();
            return;
        }
        if (!productInfo.isValid()) {
            ToastUtils2.showSingleToast(this, "商品已经下架");
            finish();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    mProductShareLayer.setProductInfo(productInfo);
                    mProductShareLayer.show();
                }
            });
        }
    }

    @Override
    public void updateErrorView() {
        // Any load error ends the screen after a toast; there is no retry path here.
        ToastUtils2.showSingleToast(this, "网络不太好哦");
        finish();
    }

    /**
     * This screen needs only the product and error callbacks, so this and the remaining MallView
     * methods do nothing.
     */
    @Override
    public void updateRedpacketBtn(boolean showZeroByFusing) {

    }

    @Override
    public void readInfoUpdate(double zheCashInt, int willZheNum) {
    }

    @Override
    public void readGoldCoinUpdate(double zheCashDouble, int willZheNum) {
    }

    @Override
    public void showRedPacketRule() {
    }

    @Override
    public void jumpCouponPage(String couponUrl) {
    }

    @Override
    public void jumpBuyPage(String url) {
    }

    @Override
    public void jumpTaobaoPage() {
    }

    @Override
    public void startCheckTask() {
    }

    @Override
    public void updateCollect(boolean isCollected) {
    }

    @Override
    public void updateRecommendList(boolean isLoadMore, int shopId, List<ProductInfo> recommendInfos) {
    }

    @Override
    public void updateRecommendTopList(boolean isLoadMore, List<ProductInfo> recommendInfos) {
    }

    @Override
    public void warmPromptToast(String toast) {

    }

    @Override
    public void updateAdList(List<HomeModuleBean> adList) {
    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        mLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share flows started through UMShareAPI report back through activity results, so those
        // results are forwarded to it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        super.finish();
        // The fade applies to every finish, including the early ones in onCreate and
        // updateProductInfo and the layer's close callback.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // Back first hides the share selection layout, then the introduce layout, and closes the
        // activity only when neither is showing.
        if (mProductShareLayer.selectionLayoutIsShow()) {
            mProductShareLayer.hideShareSelectionLayout();
        } else if (mProductShareLayer.introduceLayoutIsShow()) {
            mProductShareLayer.hideIntroduceLayout();
        } else {
            super.onBackPressed();
        }
    }
}
