/*
 * Shows a module's icons in a ViewPager whose adapter is built with 5, with a page indicator when
 * there are more than five items. The first time such a module is bound with canPlayAnimator true,
 * the pager plays a short sideways scroll to hint at more content. A preference flag is set once
 * the user reaches any page after the first. The listener that sets it is added only if the flag
 * was unset when the holder was built.
 */
package com.obraren.vipgift.main.home.holder;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.business.view.WrapHeightViewPager;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.adapter.HomeIconPagerAdapter;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

public class HomeIconOneLineViewPagerHolder extends RecyclerView.ViewHolder {
    @BindView(R2.id.icon_viewPager)
    WrapHeightViewPager mViewPager;

    @BindView(R2.id.icon_indicator)
    StickinessIndicatorView mIndicator;

    HomeIconPagerAdapter mGridLayoutAdapter;
    /**
     * Scrolls the pager's x offset through 0, 150, 100, 150 and back to 0 px over 1200 ms. Ending
     * at 0 puts the pager back on its first page.
     */
    ValueAnimator mAnimator;
    /**
     * Set once the hint starts, so it plays at most once per holder even across rebinds.
     */
    boolean isShow;
    private final PreferenceUtils mDefaultSP;

    public HomeIconOneLineViewPagerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mGridLayoutAdapter = new HomeIconPagerAdapter(itemView.getContext(), 5);
        mViewPager.setAdapter(mGridLayoutAdapter);
        // Nudge the pager sideways to hint that it can be swiped
        mAnimator = ValueAnimator.ofInt(0, 150, 100, 150, 0);
        mAnimator.setDuration(1200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                mViewPager.scrollTo(value, 0);

            }
        });

        mDefaultSP = PreferenceUtils.getDefaultSharedPreference(itemView.getContext());

        // Selecting any page index above 0 means the user has left the first page. The flag is
        // then written, and commitImmediate saves it at once.
        if (!mDefaultSP.getBoolean("pie_chart_animator_whether_done", false)) {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int i) {
                    if (i > 0) {
                        mDefaultSP.putBoolean("pie_chart_animator_whether_done", true);
                        mDefaultSP.commitImmediate();
                    }
                }

                @Override
                public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    public void bindIconData(final HomeModuleBean module, boolean canPlayAnimator) {
        mGridLayoutAdapter.setData(module.getItems());
        mGridLayoutAdapter.notifyDataSetChanged();
        // With more than 5 items the indicator is attached to the pager. Otherwise it is made
        // INVISIBLE, which keeps its space.
        if (module.getItems().size() > 5) {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.setViewPager(mViewPager, false);
            if (!isShow && canPlayAnimator) {
                mAnimator.start();
                isShow = true;
            }

        } else {
            mIndicator.setVisibility(View.INVISIBLE);
        }
    }
}
