/*
 * Builds its image and title in code inside a vertical, centred LinearLayout. A binder may call
 * setIvIconSize or setTvTitlePaddingTop, then calls setData to store the item, set the title and
 * load the picture with Glide. The click listener set in the constructor reads the stored item, so
 * taps before setData do nothing.
 */
package com.obraren.vipgift.main.mine.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

/**
 * One icon of the Mine page (an asset, an order state, a tool): image over title; a tap opens the
 * item's action.
 */
public class MineIconView extends LinearLayout {

    private final ImageView mIvIcon;
    private final TextView mTvTitle;
    private HomeItemBean mItem;

    public MineIconView(Context context) {
        this(context, null);
    }

    public MineIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mIvIcon = new ImageView(context);
        mIvIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mIvIcon.setBackgroundColor(0xFFFFE5DF);
        addView(mIvIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvTitle.setTextColor(0xFF333333);
        mTvTitle.setGravity(Gravity.CENTER);
        addView(mTvTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItem != null && !TextUtils.isEmpty(mItem.getAction())) {
                    // The path id joins the item's page and module ids: page 3 and module 12 give
                    // T3_M12. HomeClickUtils.setPathId attaches it to the action before routing.
                    RouteNavigator.navigation(HomeClickUtils.setPathId(mItem.getAction(), "T" + mItem.getPageId() + "_M" + mItem.getModuleId()), getContext());
                }
            }
        });
    }

    public void setIvIconSize(int width, int height) {
        // The cast holds because the constructor added the image with LinearLayout.LayoutParams;
        // setting the params again requests a new layout.
        LayoutParams lp = (LayoutParams) mIvIcon.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mIvIcon.setLayoutParams(lp);
    }

    public void setTvTitlePaddingTop(int paddingTop) {
        // The left, right and bottom padding are reset to 0.
        mTvTitle.setPadding(0, paddingTop, 0, 0);
    }

    public void setData(HomeItemBean item, int itemType) {
        mItem = item;
        // item must not be null, because its title is read right away.
        mTvTitle.setText(item.getTitle());
        if (!TextUtils.isEmpty(item.getImg())) {
            Glide.with(getContext()).load(item.getImg()).into(mIvIcon);
        }
    }
}
