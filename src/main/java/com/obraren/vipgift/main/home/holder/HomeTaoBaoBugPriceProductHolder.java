/*
 * Binds a product module into four fixed slots, each with an image, a coupon badge and a price,
 * over a background image loaded with Glide. bindData hides every slot, then walks the product
 * list and passes product i to setData with the views of slot i + 1, which fills the slot, stores
 * the product in the slot's tag and reports a show statistic. The click listeners are attached
 * once in the constructor and read the product from the tag and the module from mModuleBean at
 * click time, so they follow each rebind without being replaced.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.obraren.vipgift.base.utils.ResourceTarget;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.business.view.RoundImageView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.tag.ProductTextFormatter;

public class HomeTaoBaoBugPriceProductHolder extends RecyclerView.ViewHolder {

    /**
     * Four parallel groups of views; the trailing number is the slot, and product index i fills
     * slot i + 1.
     */
    @BindView(R2.id.iv_img1)
    RoundImageView mIvImg1;
    @BindView(R2.id.iv_img2)
    RoundImageView mIvImg2;
    @BindView(R2.id.iv_img3)
    RoundImageView mIvImg3;
    @BindView(R2.id.iv_img4)
    RoundImageView mIvImg4;


    @BindView(R2.id.coupon_layout1)
    FrameLayout mCouponLayout1;
    @BindView(R2.id.coupon_layout2)
    FrameLayout mCouponLayout2;
    @BindView(R2.id.coupon_layout3)
    FrameLayout mCouponLayout3;
    @BindView(R2.id.coupon_layout4)
    FrameLayout mCouponLayout4;

    @BindView(R2.id.tv_coupon_price1)
    TextView mTvCouponPrice1;
    @BindView(R2.id.tv_coupon_price2)
    TextView mTvCouponPrice2;
    @BindView(R2.id.tv_coupon_price3)
    TextView mTvCouponPrice3;
    @BindView(R2.id.tv_coupon_price4)
    TextView mTvCouponPrice4;

    @BindView(R2.id.tv_price1)
    TextView mTvPrice1;
    @BindView(R2.id.tv_price2)
    TextView mTvPrice2;
    @BindView(R2.id.tv_price3)
    TextView mTvPrice3;
    @BindView(R2.id.tv_price4)
    TextView mTvPrice4;


    @BindView(R2.id.layout_item1)
    RelativeLayout mItemLayout1;
    @BindView(R2.id.layout_item2)
    RelativeLayout mItemLayout2;
    @BindView(R2.id.layout_item3)
    RelativeLayout mItemLayout3;
    @BindView(R2.id.layout_item4)
    RelativeLayout mItemLayout4;

    /**
     * The dollar views are only styled in the constructor; setData never changes their text.
     */
    @BindView(R2.id.tv_dollar1)
    TextView mTvDollar1;
    @BindView(R2.id.tv_dollar2)
    TextView mTvDollar2;
    @BindView(R2.id.tv_dollar3)
    TextView mTvDollar3;
    @BindView(R2.id.tv_dollar4)
    TextView mTvDollar4;

    /**
     * Module from the latest bindData; read by the click listeners and passed with the show
     * statistics.
     */
    private HomeModuleBean mModuleBean;



    public HomeTaoBaoBugPriceProductHolder(View itemView) {
        super(itemView);
        // Views must be bound before the listeners and text styles below can be applied.
        ButterKnife.bind(this,itemView);
        //初始化点击事件
        setItemListener(mItemLayout1);
        setItemListener(mItemLayout2);
        setItemListener(mItemLayout3);
        setItemListener(mItemLayout4);

        //设置字体类型
        TextStyleUtils.setTextRegular(mTvCouponPrice1);
        TextStyleUtils.setTextRegular(mTvCouponPrice2);
        TextStyleUtils.setTextRegular(mTvCouponPrice3);
        TextStyleUtils.setTextRegular(mTvCouponPrice4);
        TextStyleUtils.setTextRegular(mTvPrice1);
        TextStyleUtils.setTextRegular(mTvPrice2);
        TextStyleUtils.setTextRegular(mTvPrice3);
        TextStyleUtils.setTextRegular(mTvPrice4);

        TextStyleUtils.setTextRegular(mTvDollar1);
        TextStyleUtils.setTextRegular(mTvDollar2);
        TextStyleUtils.setTextRegular(mTvDollar3);
        TextStyleUtils.setTextRegular(mTvDollar4);
    }

    public void bindData(HomeModuleBean moduleBean){
        mModuleBean = moduleBean;
        // A null module leaves every view as it was after the previous bind.
        if (mModuleBean != null) {
            //设置背景图片
            if (!TextUtils.isEmpty(mModuleBean.getBgImg())){
                RequestOptions options = new RequestOptions().centerCrop().priority(Priority.IMMEDIATE);
                Glide.with(itemView.getContext()).load(mModuleBean.getBgImg()).apply(options).into(new ResourceTarget(){

                    // setBackground exists from API 16 (JELLY_BEAN), so on older versions the
                    // loaded bitmap is not applied.
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                        BitmapDrawable drawable=new BitmapDrawable(resource);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            itemView.setBackground(drawable);
                        }
                    }

                    @Override
                    public void getSize(@NonNull SizeReadyCallback cb) {
                        // Reports screen width by the 173dp dimension as the target size, so Glide
                        // loads at that size without measuring a view.
                        cb.onSizeReady(ScreenUtils2.getScreenWidth(),itemView.getResources().getDimensionPixelSize(R.dimen.cpt_173dp));
                    }
                });
            }
            // Every slot starts hidden so a slot filled by an earlier bind with more products does
            // not stay visible; setData makes each filled slot visible again.
            mItemLayout1.setVisibility(View.INVISIBLE);
            mItemLayout2.setVisibility(View.INVISIBLE);
            mItemLayout3.setVisibility(View.INVISIBLE);
            mItemLayout4.setVisibility(View.INVISIBLE);
            //设置展示数据
            if (mModuleBean.getProductInfoList() != null && mModuleBean.getProductInfoList().size()>0) {
                // Slots with no product are hidden. Products past the
                // fourth are marked but not shown.
                for (int i = 0; i < mModuleBean.getProductInfoList().size(); i++) {
                    ProductInfo productInfo = mModuleBean.getProductInfoList().get(i);
                    // This writes into the ProductInfo objects held in the module's list itself.
                    productInfo.setBelong("50");

                    if (i == 0) {
                        setData(productInfo, mIvImg1, mCouponLayout1, mTvCouponPrice1, mTvPrice1, mItemLayout1);
                    } else if (i == 1) {
                        setData(productInfo, mIvImg2, mCouponLayout2, mTvCouponPrice2, mTvPrice2, mItemLayout2);
                    } else if (i == 2) {
                        setData(productInfo, mIvImg3, mCouponLayout3, mTvCouponPrice3, mTvPrice3, mItemLayout3);
                    } else if (i == 3) {
                        setData(productInfo, mIvImg4, mCouponLayout4, mTvCouponPrice4, mTvPrice4, mItemLayout4);
                    }
                }
            }
        }
    }

    /**
     * //设置展示数据
     * @param productInfo
     * @param iconView
     * @param couponLayout
     * @param couponTv
     * @param price
     * @param itemView
     */
    private void setData(ProductInfo productInfo,ImageView iconView,FrameLayout couponLayout,TextView couponTv,TextView price,RelativeLayout itemView){
            // The slot becomes visible whether or not the product has a coupon; only the badge
            // below depends on that.
            itemView.setVisibility(View.VISIBLE);
            HomeClickUtils.updateImgSingle(iconView, productInfo.getImg(),productInfo.getSourceId());
            if (productInfo.isValid()&&productInfo.isHasCoupon()){
                couponLayout.setVisibility(View.VISIBLE);
                // The badge shows final price minus coupon price rounded to a whole number: 29.9 -
                // 19.9 gives about 10.0, Math.round makes 10, shown as ¥10.
                couponTv.setText(  "¥" + Math.round(productInfo.getFinalPrice() - productInfo.getCouponFinalPrice()));//优惠券
            }else {
                couponLayout.setVisibility(View.INVISIBLE);
            }
            //显示现价
            price.setText(String.valueOf(new BigDecimal(String.valueOf(productInfo.getCouponFinalPrice())).subtract(new BigDecimal(String.valueOf(ProductTextFormatter.getPresaleReducePrice(productInfo)))).doubleValue())); //现价=劵后价-预售减免金额
            // The click listener reads this tag, and it is set only on slots that have been
            // filled.
            itemView.setTag(productInfo);
            //推广位展示数据
            HomeClickUtils.uploadShowStatistics(this.itemView.getContext(), productInfo, mModuleBean, "专题");
    }

    private void setItemListener(View view){
        view.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View view) {
                // A slot that has never been filled has no tag, and its click is ignored.
                ProductInfo productInfo = (ProductInfo) view.getTag();
                if (productInfo != null) {
                    HomeClickUtils.handleClick(view.getContext(), productInfo, mModuleBean);
                }
            }
        });
    }

}
