/*
 * Builds an arrow and a text box in code. The box sits half a padding below the top, so the arrow
 * fills the gap above it. setTipContent stores the bean and builds the highlighted text, and
 * setTipStartX slides the arrow under the chosen icon. The tap listener opens the stored bean's
 * action. The view starts hidden.
 */
package com.obraren.vipgift.main.mine.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.mine.model.UserAssetsBean;

/**
 * The tip bubble under a user-asset icon: "title description", with its special part
 * highlighted, its arrow under the icon; a tap opens the tip's action.
 */
public class UserAssetsTipView extends FrameLayout {

    private final TextView mTvContent;
    private final View mArrow;
    private UserAssetsBean mAssetsBean;

    public UserAssetsTipView(Context context) {
        super(context);
        // This is 8 dp in pixels, e.g. 16 px at density 2. The arrow is then 16 by 8 px, and the
        // text gets 16 px of side padding and 8 px of top and bottom padding.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mArrow = new View(context);
        mArrow.setBackgroundColor(0xFFFFE5DF);
        addView(mArrow, new LayoutParams(padding, padding / 2));
        mTvContent = new TextView(context);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvContent.setTextColor(0xFF333333);
        mTvContent.setBackgroundColor(0xFFFFE5DF);
        mTvContent.setPadding(padding, padding / 2, padding, padding / 2);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.topMargin = padding / 2;
        addView(mTvContent, lp);
        setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAssetsBean != null && !TextUtils.isEmpty(mAssetsBean.getAction())) {
                    RouteNavigator.navigation(mAssetsBean.getAction(), getContext());
                }
            }
        });
    }

    public void setTipContent(UserAssetsBean assetsBean, HomeItemBean item) {
        mAssetsBean = assetsBean;
        // Null parts become empty strings, so the joined text is never null and a single space
        // always separates the two parts.
        String title = assetsBean.getTitle() == null ? "" : assetsBean.getTitle();
        String description = assetsBean.getDescription() == null ? "" : assetsBean.getDescription();
        String text = title + " " + description;
        SpannableString spannable = new SpannableString(text);
        String special = assetsBean.getSpecialString();
        // indexOf finds only the first match. For example, title "Cash", description "up to 5
        // yuan" and special "5" give "Cash up to 5 yuan", which colours index 11 to 12.
        int start = TextUtils.isEmpty(special) ? -1 : text.indexOf(special);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(0xFFFF3408), start, start + special.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mTvContent.setText(spannable);
    }

    /**
     * Puts the arrow's centre at x, in the row's coordinates.
     */
    public void setTipStartX(float x) {
        // Subtracts half the arrow's width: with width 16 and x 100 the shift is 92, so the arrow
        // spans 92 to 108.
        mArrow.setTranslationX(x - mArrow.getLayoutParams().width / 2f);
    }
}
