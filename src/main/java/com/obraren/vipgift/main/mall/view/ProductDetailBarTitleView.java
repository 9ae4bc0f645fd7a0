/*
 * Product-detail title bar with a close button and three tabs: product, detail and recommend. Each
 * tab click first updates the highlight and then reports to the optional TitleBarCallback. The
 * public setTabSelect methods move the highlight without calling the callback, so the host can
 * sync the bar to its own state. All highlighting goes through select, which keeps exactly one of
 * the three tabs selected.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obraren.vipgift.main.R;

/**
 * 商品详情的标题栏：关闭按钮和"商品/详情/推荐"三个页签
 */
public class ProductDetailBarTitleView extends RelativeLayout {

    /**
     * Every method is called only on a click, after the highlight has changed, and never when no
     * callback is set.
     */
    public interface TitleBarCallback {

        void onClose();

        void onClickTabProduct();

        void onClickTabDetail();

        void onClickTabRecommend();
    }

    private TextView mTabProduct;
    private TextView mTabDetail;
    private TextView mTabRecommend;
    private TitleBarCallback mCallBack;

    public ProductDetailBarTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.product_detail_bar_title_view, this, true);
        mTabProduct = findViewById(R.id.tv_tab_product);
        mTabDetail = findViewById(R.id.tv_tab_detail);
        mTabRecommend = findViewById(R.id.tv_tab_recommend);
        // The close button has no local effect; it only forwards to the callback.
        findViewById(R.id.iv_title_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    mCallBack.onClose();
                }
            }
        });
        // Selecting before the callback means the highlight updates even when no callback is
        // registered.
        mTabProduct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelectProduct();
                if (mCallBack != null) {
                    mCallBack.onClickTabProduct();
                }
            }
        });
        mTabDetail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelectDetail();
                if (mCallBack != null) {
                    mCallBack.onClickTabDetail();
                }
            }
        });
        mTabRecommend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setTabSelectRecommend();
                if (mCallBack != null) {
                    mCallBack.onClickTabRecommend();
                }
            }
        });
        // The product tab starts selected before any callback can be set.
        setTabSelectProduct();
    }

    public void setCallBack(TitleBarCallback callBack) {
        mCallBack = callBack;
    }

    /**
     * Takes a View visibility constant; hiding a tab does not move the selection off it.
     */
    public void setTabDetailVisibility(int visibility) {
        mTabDetail.setVisibility(visibility);
    }

    public void setTabRecommendVisibility(int visibility) {
        mTabRecommend.setVisibility(visibility);
    }

    /**
     * These three setters change only the highlight and never invoke mCallBack.
     */
    public void setTabSelectProduct() {
        select(mTabProduct);
    }

    public void setTabSelectDetail() {
        select(mTabDetail);
    }

    public void setTabSelectRecommend() {
        select(mTabRecommend);
    }

    /**
     * Compares by reference, so passing any other view clears all three tabs.
     */
    private void select(TextView tab) {
        mTabProduct.setSelected(tab == mTabProduct);
        mTabDetail.setSelected(tab == mTabDetail);
        mTabRecommend.setSelected(tab == mTabRecommend);
    }
}
