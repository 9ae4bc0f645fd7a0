/*
 * A section header for home modules, driven by a HomeModuleBean. It shows either a title image or
 * title text, sets its background color and can show a "more" button. Child views are looked up in
 * onFinishInflate, so the bar must be inflated from XML containing those ids before setData or
 * hideLine is called. The title image height is scaled from the screen's shorter side. Clicks on
 * "more" pass the bound bean to HomeClickUtils and to the Sensors Data click tracker.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import pl.droidsonroids.gif.GifImageView;

public class HomeHolderTitleBar extends FrameLayout {

    private TextView tvTitle;
    private GifImageView ivTitle;
    private TextView btnMore;
    private View viewLine;

    public HomeHolderTitleBar(@NonNull Context context) {
        super(context);
        initView();
    }

    public HomeHolderTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeHolderTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ivTitle = (GifImageView) findViewById(R.id.iv_title);
        tvTitle = (TextView)findViewById(R.id.tv_title);
        btnMore = (TextView)findViewById(R.id.btn_more);

        //根据比例设置图片高度
        int minScreen = Math.min(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight());
        // Integer arithmetic scaled from a 750-unit design width: a 1080-pixel short side gives
        // 72*1080/750 = 77760/750 = 103 pixels, truncated.
        int height = 72 *  minScreen / 750;
        ViewGroup.LayoutParams lp = ivTitle.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
        } else {
            lp.height = height;
        }
        ivTitle.setLayoutParams(lp);

        viewLine = findViewById(R.id.view_line);
    }

    public void setData(HomeModuleBean bean) {
        // A null bean leaves the bar exactly as it was.
        if (bean == null) {
            return;
        }
        if (bean.isTitleEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        if (!TextUtils.isEmpty(bean.getTitleBgColor())) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such
            // as a hex value without the leading '#'.
            setBackgroundColor(Color.parseColor(bean.getTitleBgColor()));
        } else {
            setBackgroundColor(Color.WHITE);
        }

        if (TextUtils.isEmpty(bean.getTitleImg())) {
            // INVISIBLE keeps the image's space, and clearing the bitmap drops any image loaded by
            // an earlier setData.
            ivTitle.setVisibility(INVISIBLE);
            ivTitle.setImageBitmap(null);

            // When both the image and the title are empty, tvTitle keeps whatever text and
            // visibility an earlier call left.
            if (!TextUtils.isEmpty(bean.getTitle())) {
                tvTitle.setText(bean.getTitle());
                tvTitle.setVisibility(VISIBLE);
            }
        } else {
            ivTitle.setVisibility(VISIBLE);
            tvTitle.setVisibility(INVISIBLE);

            //加载预设图片
            HomeClickUtils.updateImg(getContext().getApplicationContext(), ivTitle, bean.getTitleImg(), 0);
        }

        //更多按钮
        if (bean.isMore()) {
            btnMore.setVisibility(VISIBLE);
            // The bean is stored as the tag so the handler reads the module bound at click time.
            // Each setData with more enabled installs a fresh listener.
            btnMore.setTag(bean);
            btnMore.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    HomeClickUtils.handleMoreClick(view.getContext(), (HomeModuleBean) view.getTag());
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else {
            btnMore.setVisibility(INVISIBLE);
        }
    }

    public void hideLine() {
        viewLine.setVisibility(INVISIBLE);
    }
}
