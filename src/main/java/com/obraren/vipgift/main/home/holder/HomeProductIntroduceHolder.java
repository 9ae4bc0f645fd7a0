/*
 * Fills one home-feed row with up to four icon-and-title pairs on a background taken from the
 * module. bindData sets the background from an image URL, a color string or a fixed default, then
 * passes items in order to updateView. updateView keeps a running total of title widths against
 * the row width in mCurrentWidth and mTotalWidth. Once the total passes the limit, that item and
 * every later one are hidden, so only titles that fit in one line appear.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

public class HomeProductIntroduceHolder extends RecyclerView.ViewHolder{

    View mBgView;
    /**
     * Pending Glide background load, kept so the next bind can cancel it before the recycled row
     * shows another module.
     */
    private SimpleTarget<Bitmap> mBgTarget;
    ImageView textImg1;
    TextView textView1;
    View mSpaceView1;

    ImageView textImg2;
    TextView textView2;
    View mSpaceView2;

    ImageView textImg3;
    TextView textView3;
    View mSpaceView3;

    ImageView textImg4;
    TextView textView4;

    /**
     * Horizontal inset on each side of the row, subtracted twice from the available width.
     */
    int mPadding;
    int mTextMargeLeft;

    /**
     * Sum of measured title widths laid out so far in the current bind; reset to zero at the start
     * of each bind.
     */
    int mCurrentWidth;
    int mTotalWidth;


    public HomeProductIntroduceHolder(View itemView) {
        super(itemView);
        mBgView = itemView;
        textImg1 = itemView.findViewById(R.id.id_iv_text1);
        textImg2 = itemView.findViewById(R.id.id_iv_text2);
        textImg3 = itemView.findViewById(R.id.id_iv_text3);
        textImg4 = itemView.findViewById(R.id.id_iv_text4);
        textView1 = itemView.findViewById(R.id.id_tv_text1);
        textView2 = itemView.findViewById(R.id.id_tv_text2);
        textView3 = itemView.findViewById(R.id.id_tv_text3);
        textView4 = itemView.findViewById(R.id.id_tv_text4);

        mPadding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.cpt_21dp);
        mTextMargeLeft = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.cpt_18dp);
    }

    public void bindData(HomeModuleBean model) {

        // Without this cancel, a slow load for an earlier module could still arrive and replace
        // the new module's background.
        if (mBgTarget != null) {
            Glide.with(mBgView.getContext()).clear(mBgTarget);
            mBgTarget = null;
        }
        if (!TextUtils.isEmpty(model.getBgImg())) {
            // The bitmap is requested at screen width by 35dp and applied as a background drawable
            // once ready.
            mBgTarget = Glide.with(mBgView.getContext()).asBitmap().load(model.getBgImg()).into(new SimpleTarget<Bitmap>(ScreenUtils2.getScreenWidth(), ScreenUtils2.dip2px(35)) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable =  new BitmapDrawable(resource);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        mBgView.setBackground(drawable);
                    }
                }
            });
        } else if (!TextUtils.isEmpty(model.getBgColor())) {
            // Color.parseColor throws IllegalArgumentException if the string cannot be parsed.
            mBgView.setBackgroundColor(Color.parseColor(model.getBgColor()));
        } else {
            // Fixed opaque fallback color used when the module gives neither an image nor a color.
            mBgView.setBackgroundColor(0xFFF6F6F6);
        }

        // A null item list counts as empty, and the method then returns with the title views left
        // as they were.
        int count = model.getItems() != null? model.getItems().size() : 0;
        if (count <= 0)
            return;

        mCurrentWidth = 0;
        // Before the row's first layout pass its width is the screen's. For example, a width of
        // 1080 with a padding of 63 gives 954.
        mTotalWidth = (mBgView.getWidth() > 0 ? mBgView.getWidth() : ScreenUtils2.getScreenWidth()) - mPadding * 2;

        // Each slot shows item n when the list has more than n entries and is hidden otherwise;
        // later slots also pass the spacer that sits before them.
        if (count > 0) {
            updateView(model.getItems().get(0), textImg1, textView1, null);
        } else {
            hide(textImg1, textView1, null);
        }

        if (count > 1) {
            updateView(model.getItems().get(1), textImg2, textView2, mSpaceView1);
        } else {
            hide(textImg2, textView2, mSpaceView1);
        }

        if (count > 2) {
            updateView(model.getItems().get(2), textImg3, textView3, mSpaceView2);
        } else {
            hide(textImg3, textView3, mSpaceView2);
        }

        if (count > 3) {
            updateView(model.getItems().get(3), textImg4, textView4, mSpaceView3);
        } else {
            hide(textImg4, textView4, mSpaceView3);
        }
    }

    private void hide(ImageView imageView, TextView textView, View spaceView) {
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        if (spaceView != null)
            spaceView.setVisibility(View.GONE);
    }

    /**
     * Only text width is measured; icons and spacers are not added to the running total.
     */
    private void updateView(HomeItemBean itemBean, ImageView imageView, TextView textView, View spaceView) {

        // Short-circuit once an earlier title has overflowed, so this item is hidden without being
        // measured.
        if (mCurrentWidth > mTotalWidth) {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            if (spaceView != null)
                spaceView.setVisibility(View.GONE);
            return;
        }



        // Example with a limit of 954: titles of 300, 400 and 300 pixels give totals of 300, 700
        // and 1000, so the third is hidden. The fourth then hits the check above because the
        // overflowing width stays in the total.
        mCurrentWidth = mCurrentWidth + (int)textView.getPaint().measureText(itemBean.getTitle());
        if (mCurrentWidth > mTotalWidth) {
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
            if (spaceView != null)
                spaceView.setVisibility(View.GONE);
            return;
        }


        imageView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.VISIBLE);
        if (spaceView != null)
            spaceView.setVisibility(View.VISIBLE);

        // Items without an icon URL show a bundled arrow drawable.
        if (TextUtils.isEmpty(itemBean.getImg())) {
            imageView.setImageResource(R.drawable.home_holder_product_introduce_arrow);
        } else {
            Glide.with(imageView.getContext())
                    .load(itemBean.getImg())
                    .into(imageView);
        }
        textView.setText(itemBean.getTitle());
        // Applies the item's title color with a fallback of 0xff333333; the title is also passed
        // to the helper.
        HomeClickUtils.setTextStyle(textView, itemBean.getTitleColor(), 0xff333333, itemBean.getTitle());
    }

}
