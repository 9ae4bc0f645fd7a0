/*
 * The home page's top bar, holding a status-bar spacer, a background, a search box, a sex switch
 * button and a message-center button with a new-message dot. Views are found in onFinishInflate,
 * so the bar must come from XML, and its methods must not be called before inflation finishes.
 * setBtnAlpha uses one alpha value both to fade the two buttons and to change the search box's
 * inset. updateSexView swaps the icon, label and backgrounds between the female and male versions.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.main.R;

public class HomeTitleBar extends RelativeLayout {

    View statusBarSpace;
    View bgView;
    HomeSearchBgView searchBgView;

    View btnChangeSex;
    ImageView ivCurrentSex;
    TextView tvCurrentSex;

    View btnMessageCenter;

    View messageCenterNewDot;

    TextView tvSearchHint;

    /**透明度变化插值器*/
    private Interpolator interpolator = new DecelerateInterpolator(3);

    public HomeTitleBar(@NonNull Context context) {
        super(context);
    }

    public HomeTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public HomeTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        statusBarSpace = findViewById(R.id.home_title_bar_space);
        StatusBarUtils.setFadeStatusBarHeight(getContext(), statusBarSpace);
        bgView = findViewById(R.id.home_title_bar_bg);
        btnMessageCenter = findViewById(R.id.btn_message_center);
        messageCenterNewDot = findViewById(R.id.home_message_center_new);
        searchBgView = (HomeSearchBgView) findViewById(R.id.btn_search);
        btnChangeSex = findViewById(R.id.btn_change_sex);
        ivCurrentSex = (ImageView) findViewById(R.id.ic_current_sex);
        tvCurrentSex = (TextView) findViewById(R.id.tv_current_sex);
        tvSearchHint = (TextView) findViewById(R.id.tv_search_hint);
        // Starting at full alpha shows both buttons and gives the search box its widest inset.
        setBtnAlpha(1f);
    }

    /**
     * @param text 搜索引导词
     */
    public void updateHintText(String text){
        tvSearchHint.setText(text);
    }

    /**
     * 设置组件透明度
     * @param alpha
     */
    public void setBtnAlpha(float alpha) {
        // DecelerateInterpolator(3) maps x to 1-(1-x)^6, so the value rises fast: alpha 0.5 gives
        // 1-0.015625 ≈ 0.984.
        float interpolation = interpolator.getInterpolation(alpha);
        // The search background is inset on both sides by this margin, which runs from 15dp at
        // alpha 0 to 45dp at alpha 1.
        float margin = ScreenUtils2.dip2px(15f) + ScreenUtils2.dip2px(30f) * interpolation;
        searchBgView.setMargin(margin);
        btnChangeSex.setAlpha(interpolation);
        btnMessageCenter.setAlpha(interpolation);
        messageCenterNewDot.setAlpha(interpolation);
        // Clickability follows the raw alpha, not the curve. A button at alpha 0.4 is already
        // about 95% opaque (1-0.6^6 ≈ 0.953) but takes no clicks.
        btnChangeSex.setClickable(alpha > 0.5);
        btnMessageCenter.setClickable(alpha > 0.5);
    }

    /**
     * 更新性别按钮显示
     * @param sex
     */
    public void updateSexView(int sex) {
        // Any value other than PERSONAL_FEMALE, including unknown ones, shows the male version.
        if (sex == PersonalUtils.PERSONAL_FEMALE) {
            ivCurrentSex.setImageResource(R.drawable.homepage_ic_girl);
            tvCurrentSex.setText("女版");
            statusBarSpace.setBackgroundResource(R.drawable.home_title_bar_bg_female);
            bgView.setBackgroundResource(R.drawable.home_title_bar_bg_female);
        } else {
            ivCurrentSex.setImageResource(R.drawable.homepage_ic_boy);
            tvCurrentSex.setText("男版");
            statusBarSpace.setBackgroundResource(R.drawable.home_title_bar_bg_male);
            bgView.setBackgroundResource(R.drawable.home_title_bar_bg_male);
        }
    }
}
