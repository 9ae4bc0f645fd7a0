/*
 * Shows one product card: the constructor inflates a layout into this frame and caches the image,
 * title and price views along with two pixel text sizes, and setProductInfo later fills those
 * views from a ProductInfo. The price line is a single spannable string. It puts a large, colored
 * "¥1" before a smaller, gray, struck-through "¥" plus the final price.
 */
package com.obraren.vipgift.main.home.holder.homezerobuyholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

/**
 * 首页0元购商品view
 */
public class HomeZeroBuyHolderProdView extends FrameLayout {

    private ImageView productImage;
    private TextView productName;
    private TextView productPrice;
    /** 大号字体 */
    private int largeTextSize;
    /** 小号字体 */
    private int smallTextSize;

    public HomeZeroBuyHolderProdView(@NonNull Context context) {
        this(context, null);
    }

    public HomeZeroBuyHolderProdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeZeroBuyHolderProdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Runs once from the constructor and must finish before setProductInfo, because the view
     * references and both text sizes read there are only assigned here. The sizes are resolved
     * once, as whole pixels, from dimension resources.
     */
    private void initViews() {
        inflate(getContext(), R.layout.home_holder_zero_buy_prod, this);

        smallTextSize = getResources().getDimensionPixelOffset(R.dimen.cpt_12dp);
        largeTextSize = getResources().getDimensionPixelOffset(R.dimen.cpt_17dp);

        productImage = findViewById(R.id.iv_prod_one_pic);
        productName = findViewById(R.id.tv_prod_one_name);
        productPrice = findViewById(R.id.tv_prod_one_price);
    }

    public void setProductInfo(ProductInfo productInfo) {
        HomeClickUtils.updateImgSingle(productImage, productInfo.getImg(), productInfo.getSourceId());
        productName.setText(productInfo.getTitle());

        // If getFinalPrice yields 39.9, the text is "¥1 ¥39.9": indexes 0–1 hold "¥1", index 2 is
        // the space, and index 3 to the end holds "¥39.9". The span offsets below depend on this
        // fixed three-character prefix, so editing the prefix means editing the offsets too.
        SpannableString msp = SpannableString.valueOf("¥1 ¥" + productInfo.getFinalPrice());
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(largeTextSize);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(smallTextSize);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xffff3636);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(0xffaaaaaa);

        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();

        // The space at index 2 gets no span. Exclusive-exclusive flags keep each span from
        // extending over text inserted at its edges.
        msp.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(colorSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(span1, 3, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(colorSpan1, 3, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msp.setSpan(strikethroughSpan, 3, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        productPrice.setText(msp);
    }
}
