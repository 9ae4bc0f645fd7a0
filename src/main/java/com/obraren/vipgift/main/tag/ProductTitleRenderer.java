/*
 * Puts a product title in a TextView with small tags drawn before it. renderProductViewTitleTag
 * picks either a presale text tag alone, or an optional shop tag followed by a zero-buy icon or an
 * activity icon fetched through Glide. The tags live in two parallel lists, where texts.get(i) is
 * the placeholder text that spans.get(i) draws over. setTitleTag prepends them in list order and
 * clears the view's tag. That tag also acts as a token, so a late icon load redraws only if
 * nothing was rendered in between. titleRowMode 2 selects double-row sizes; any other value
 * selects single-row sizes.
 */
package com.obraren.vipgift.main.tag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.business.span.RowIconSpan;
import com.obraren.vipgift.business.span.TextSpan;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.PriceUtils;
import com.obraren.vipgift.main.R;

import java.util.LinkedList;

/**
 * 渲染商品标题及其前置标签
 */

public class ProductTitleRenderer {

    /**
     * Throws so the class is used only through its static methods.
     */
    public ProductTitleRenderer() {
        throw new IllegalArgumentException("不允许初始化");
    }
    /**
     * 设置标题标签
     * @param item      item
     * @param textView  绘制的标题TextView
     * @param titleRowMode      标题行模式，2 为双行，其他为单行
     * @param isZeroBuy 是否零元购商品
     * @param zeroBuyTagBitmap  零元购标签图
     */
    public static void renderProductViewTitleTag(CommonItemBean item, final TextView textView, int titleRowMode,
                                                 boolean isZeroBuy, Bitmap zeroBuyTagBitmap) {
        String title = item.getTitle();                 //标题
        String selfTag = item.getFlagShopSource();
        String activityTagUrl = item.getTagIconUrl();

        final LinkedList<ReplacementSpan> spans = new LinkedList<>();
        final LinkedList<String> texts = new LinkedList<>();

        // Presale applies only to items that are not zero-buy, and then there is no shop tag and
        // no activity icon.
        if (!isZeroBuy && PriceUtils.PriceCalculator.isDouble11PreSale(item)) {
            //双11预售商品
            String presaleDiscountFeeText = item.presaleDiscountFeeText;
            // Without server text, the tag shows the deposit, so it reads "预售·" followed by "定金",
            // the formatted deposit and "元".
            if (TextUtils.isEmpty(presaleDiscountFeeText)) {
                presaleDiscountFeeText = "定金" + NumberFormatUtils.keepTwoDecimalsAdjustmentByIgnore0(item.presaleDeposit) + "元";
            }
            String presaleStr = "预售·" + presaleDiscountFeeText;
            spans.add(getTextSpanForDouble11(titleRowMode));
            texts.add(presaleStr);
            setTitleTag(textView, title, spans, texts);
        }else {
            // Search items never show the shop tag.
            if (!item.isSearchItem && !TextUtils.isEmpty(selfTag)) {
                spans.add(getTextSpanForSelfTag(titleRowMode));
                texts.add(selfTag);
            }
            if (isZeroBuy) {
                spans.add(getRowIconSpanForZeroBuyTag(titleRowMode, zeroBuyTagBitmap));
                // A single space gives the icon span one character to replace; the activity icon
                // below works the same way.
                texts.add(" ");
                setTitleTag(textView, title, spans, texts);
            }else {
                //先渲染已有标签，活动图标加载完成后再刷新
                setTitleTag(textView, title, spans, texts);
                if (!TextUtils.isEmpty(activityTagUrl)) {
                    // The URL is stored as the view's tag. A later setTitleTag or rebind changes
                    // it, so a stale bitmap load is dropped.
                    // Each load stores its own String instance, compared by identity, so a rebind to
                    // the same URL still replaces it.
                    final String loadTag = new String(activityTagUrl);
                    textView.setTag(loadTag);
                    Glide.with(textView.getContext()).asBitmap().load(activityTagUrl).into(new SimpleTarget<Bitmap>() {
                        // On failure the title keeps the tags rendered above, and the view tag
                        // keeps this load's token until the next setTitleTag.
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The icon is appended after any shop tag, so the finished title reads
                            // shop tag, icon, then text. The lists belong to this call, so a stale
                            // callback changes only its own copies.
                            final RowIconSpan span = ProductTitleRenderer.getRowIconSpan(resource, titleRowMode);
                            spans.add(span);
                            texts.add(" ");
                            refreshTagIfUnchanged(loadTag);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            super.onLoadCleared(placeholder);
                        }

                        private void refreshTagIfUnchanged(String urlLoadImg){
                            // Identity comparison: the tag must still be the exact String stored
                            // for this load. The redraw then clears it through setTitleTag.
                            if (urlLoadImg == textView.getTag()) {
                                setTitleTag(textView, title, spans, texts);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * spans and texts must be the same length and in display order. Walking backwards and
     * inserting each one at 0 keeps that order: texts ["A","B"] over title "T" give "BT", then
     * "ABT". Empty lists set the plain title. Every call clears the view's tag, so any icon still
     * loading for this view skips its redraw.
     */
    public static void setTitleTag(TextView textView, String title,
                                   LinkedList<ReplacementSpan> spans, LinkedList<String> texts) {
        if (spans.isEmpty()) {
            textView.setText(title);
        }else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title);
            for (int i = texts.size() - 1; i > -1; i--) {
                String textStr = texts.get(i);
                Object textSpan = spans.get(i);
                SpannableString spannableString = new SpannableString(textStr);
                // EXCLUSIVE_EXCLUSIVE keeps the span off text inserted before or after it.
                spannableString.setSpan(textSpan, 0, textStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.insert(0, spannableString);
            }
            textView.setText(spannableStringBuilder);
        }
        textView.setTag(null);
    }

    /**
     * titleRowMode 2 selects the double-row size; any other value selects single-row.
     */
    public static RowIconSpan getRowIconSpanForZeroBuyTag(int titleRowMode, Bitmap zeroBuyTagBitmap){
        RowIconSpan rowIconSpan;
        if (titleRowMode == 2) {
            rowIconSpan = getDoubleRowIconSpanForZeroBuyTag(zeroBuyTagBitmap);
        }else {
            rowIconSpan = getSingleRowIconSpanForZeroBuyTag(zeroBuyTagBitmap);
        }
        return rowIconSpan;
    }

    /**
     * 获取零元购标签资源id
     */
    public static int getZeroBuyTagId(){
        return R.drawable.product_title_zero_purchase_icon;
    }

    /**
     * Decodes the resource anew on every call.
     */
    public static Bitmap getZeroBuyTagBitmap(Context context){
        return BitmapFactory.decodeResource(context.getResources(), getZeroBuyTagId());
    }


    //================================begin 小格子图标==================================//

    public static RowIconSpan getRowIconSpan(Bitmap bitmap, int titleRowMode){
        // Maps the row mode to 1 or 2 for getCommonIconSpanBuilder, which also treats anything but
        // 2 as single-row.
        RowIconSpan rowIconSpan;
        if (titleRowMode == 2) {
            rowIconSpan = getDoubleRowIconSpan(bitmap);
        }else {
            rowIconSpan = getSingleRowIconSpan(bitmap);
        }
        return rowIconSpan;
    }

    public static RowIconSpan getSingleRowIconSpan(Bitmap bitmap){
        return getCommonIconSpanBuilder(1, bitmap);
    }

    public static RowIconSpan getDoubleRowIconSpan(Bitmap bitmap){
        return getCommonIconSpanBuilder(2, bitmap);
    }

        /**
         * Returns the same result as getSingleRowIconSpan; the zero-buy variants differ only in
         * name.
         */
        public static RowIconSpan getSingleRowIconSpanForZeroBuyTag(Bitmap bitmap){
            return getCommonIconSpanBuilder(1, bitmap);
        }

        public static RowIconSpan getDoubleRowIconSpanForZeroBuyTag(Bitmap bitmap){
            return getCommonIconSpanBuilder(2, bitmap);
        }

    /**
     * White text on an opaque two-color gradient, padded by the cpt_4dp dimension on top of the
     * shared row-mode sizing.
     */
    public static TextSpan getTextSpanForDouble11(int titleRowMode){
        int beginColor = 0xffc155ff;
        int endColor = 0xff8e5dfa;
        int reservedPadding = AppHelper.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_4dp);
        return createTextSpanBuilder(titleRowMode)
                .setTextColor(0xffffffff)
                .setBgGradient(beginColor, endColor)
                .setTextPadding(reservedPadding)
                .build();
    }

    /**
     * Outlined tag with a 0.5 stroke, text in a color close to the stroke color, and cpt_3dp
     * padding.
     */
    public static TextSpan getTextSpanForSelfTag(int titleRowMode){
        int bgStrokeColor = 0xffff3409;
        int textColor = 0xffff350a;
        int reservedTextPadding = AppHelper.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_3dp);
        return createTextSpanBuilder(titleRowMode)
                .setTextColor(textColor)
                .setBgStroke(bgStrokeColor, 0.5f)
                .setTextPadding(reservedTextPadding)
                .build();
    }
    //================================end 小格子图标==================================//


    //================================begin 通用配置==================================//
    /**
     * 公共图标Span构建器 针对不同的标题行数进行不同的算法，使高度与标题适配
     */
    public static RowIconSpan getCommonIconSpanBuilder(int titleRowMode, Bitmap bitmap){
        //图标
        int bgMarginTop;
        // Dimensions are read through the application context, so these builders need no view.
        // getDimensionPixelOffset truncates each one to whole pixels.
        int iconIntervalWidth = AppHelper.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_4dp);//图标和文字之间的间隔
        int spaceOffsetHeight;
        int doubleLineIconSize = AppHelper.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_14dp);
        int singleLineIconSize = AppHelper.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_15dp);
        // Double-row titles get the cpt_14dp height and cpt_2dp top margin; other modes get
        // cpt_15dp and cpt_3dp. createTextSpanBuilder uses the same pairs, so icons and text tags
        // line up.
        if (titleRowMode == 2) {
            bgMarginTop = AppHelper.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_2dp);
            spaceOffsetHeight = doubleLineIconSize;
        }else {
            bgMarginTop = AppHelper.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_3dp);
            spaceOffsetHeight = singleLineIconSize;
        }

        RowIconSpan rowIconSpan = new RowIconSpan.IconSpanBuilder(bitmap, spaceOffsetHeight)
                .setIconBgMarginTop(bgMarginTop)
                .setIconIntervalWidth(iconIntervalWidth)
                .build();
        return rowIconSpan;
    }

    /**
     * 公共小格子文字配置 针对不同的标题行数进行不同的算法，使高度与标题适配
     */
    private static TextSpan.TextSpanBuilder createTextSpanBuilder(int titleRowMode){
        //小格子背景
        int bgRadius = AppHelper.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_2dp);//小格子圆角
        int bgMarginTop;
        int intervalWidth = AppHelper.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_4dp);//小格子和右侧文字的间隔
        int textSpaceOffsetHeight;
        // The tag text size is the same in both row modes; only the height and margin change.
        int singleTextSize = AppHelper.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_10dp);//小格子文字
        int doubleLineTextSpaceOffsetHeight = AppHelper.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_14dp);
        int singleLineTextSpaceOffsetHeight = AppHelper.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_15dp);
        if (titleRowMode == 2) {
            bgMarginTop = AppHelper.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_2dp);
            textSpaceOffsetHeight = doubleLineTextSpaceOffsetHeight;
        }else {
            bgMarginTop = AppHelper.getApplicationContext().getResources().getDimensionPixelOffset(R.dimen.cpt_3dp);
            textSpaceOffsetHeight = singleLineTextSpaceOffsetHeight;
        }
        // Returns the builder unbuilt, so each caller adds its own colors, background and padding
        // before calling build.
        return new TextSpan.TextSpanBuilder(textSpaceOffsetHeight)
                .setBgRadius(bgRadius)
                .setBgMarginTop(bgMarginTop)
                .setIntervalWidth(intervalWidth)
                .setTextSize(singleTextSize);
    }
    //================================end 通用配置==================================//

}
