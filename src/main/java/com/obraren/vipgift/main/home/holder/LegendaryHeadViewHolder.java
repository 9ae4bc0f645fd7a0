/*
 * Builds the header of a page list. It holds a spacer as tall as the status bar, a coupon count
 * that animates from a random start to a number stored per day, a default search word and a strip
 * of rotating hot words. Tapping a hot word routes to its URL or opens search with that keyword;
 * the search bar opens search and the guide link opens a web page. The constructor builds the
 * animator, so startNumberAnimation can be called any time after construction. Hot word taps only
 * navigate after bindData(List) has supplied the keys.
 */
package com.obraren.vipgift.main.home.holder;

import android.animation.ValueAnimator;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.legendary.view.SingleLineTextView;
import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.List;
import java.util.Random;

/**
 * 传奇页的顶部View
 */
public class LegendaryHeadViewHolder extends RecyclerView.ViewHolder {

    private TextView mTvCouponCount;
    private TextView mTvSearchDefault;
    private SingleLineTextView mTvSingleLineView;
    private View emptyView;
    private ValueAnimator mNumberAnimator;
    /**
     * 滚动文案对应的跳转目标
     */
    private List<KeyBean> mKeys;

    public LegendaryHeadViewHolder(View view) {
        super(view);
        emptyView = view.findViewById(R.id.empty_view);
        // Sets the spacer's height to the status bar height so the content below starts under the
        // status bar.
        emptyView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(view.getContext());
        mTvCouponCount = view.findViewById(R.id.tv_coupon_count);
        mTvSearchDefault = view.findViewById(R.id.tv_search_default);
        mTvSingleLineView = view.findViewById(R.id.single_line_view);
        // Builds the count animator now, so the mNumberAnimator field is never null once the
        // constructor returns.
        updateCouponNumber();
        //热词
        mTvSingleLineView.setOnItemSelect(new SingleLineTextView.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                LogUtils2.cptLog("position=" + position + " size=" + (mKeys == null ? 0 : mKeys.size()));
                // Ignores the tap when no list is bound, the list is empty or the position is past
                // its end. This assumes positions match the list given to setHotWordList.
                if (mKeys != null && mKeys.size() > 0 && position < mKeys.size()) {
                    try {
                        KeyBean keyBean = mKeys.get(position);
                        if (keyBean.hasUrl()) {
                            RouteNavigator.navigation(keyBean.getRouteUrl(), view.getContext().getApplicationContext());
                        } else {
                            // Hot words with no URL open search with the word itself; the search
                            // bar below opens search without a keyword and uses searchEntrance
                            // instead of entranceType.
                            ARouter.getInstance().build("/search/SearchActivity")
                                    .withString("keyWord", keyBean.getKeyword())
                                    .withString("pathId", "T1998")
                                    .withString("entranceType", "分类页搜索")
                                    .navigation();
                        }

                    } catch (Exception e) {
                        // Any failure while routing shows a toast instead of crashing the tap
                        // handler.
                        e.printStackTrace();
                        ToastUtils2.showSingleToast(view.getContext().getApplicationContext(), "热词跳转出错~");
                    }
                }
            }
        });
        //搜索
        view.findViewById(R.id.search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ARouter.getInstance().build("/search/SearchActivity")
                        .withString("pathId", "T1998")
                        .withString("searchEntrance", "分类页搜索")
                        .navigation();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        //找券指南
        view.findViewById(R.id.tv_manual).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                RouteNavigator.navigation("vipgift://com.obraren.vipgift/web/CommonWebViewActivity?title=找券指南&withHead=true&usePost=false&htmlUrl=https%3a%2f%2fguide.example%2fqn%2fcommon%3ffunid%3d42", view.getContext().getApplicationContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * 开始数字变换动画
     */
    public void startNumberAnimation() {
        // Plays from the random start number to the day's stored number over 1000 ms.
        mNumberAnimator.start();
    }

    /**
     * 更新优惠券今日数量
     */
    int max = 26433203;
    int mid = 16433203;
    int min = 2230230;
    Random mRandom;

    private void updateCouponNumber() {
        mRandom = new Random();
        // nextInt(mid) yields 0..mid-1, and adding (mid-min+1)+min adds mid+1, so the start lies
        // in mid+1..2*mid (16433204..32866406).
        int number = mRandom.nextInt(mid) + (mid - min + 1) + min;
        int todayInit = number;
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(mTvCouponCount.getContext().getApplicationContext());
        // The key includes today's date string, so each day gets its own stored count; 0 means
        // nothing has been stored for today.
        todayInit = preferenceUtils.getInt("today_sb_number" + DateUtils.getStringDateShort(), 0);
        if (todayInit == 0) {
            // The same shape with max gives max+1..2*max (26433204..52866406), which still fits in
            // an int.
            todayInit = mRandom.nextInt(max) + (max - min + 1) + min;
            preferenceUtils.putInt("today_sb_number" + DateUtils.getStringDateShort(), todayInit);
            // Writes immediately so any holder built later the same day reads this value instead
            // of drawing a new one.
            preferenceUtils.commitImmediate();
        }
        Typeface typeface = Typeface.createFromAsset(mTvCouponCount.getContext().getAssets(), "DINPro-Bold.otf");
        mTvCouponCount.setTypeface(typeface);
        mTvCouponCount.setText(String.valueOf(number));
        // The animator is only configured here; startNumberAnimation starts it, and until then the
        // text shows the start number.
        mNumberAnimator = ValueAnimator.ofInt(number, todayInit);
        mNumberAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mTvCouponCount.setText(animation.getAnimatedValue().toString());
            }
        });
        mNumberAnimator.setDuration(1000);

    }

    /**
     * 绑定默认搜索词
     */
    public void bindData(String key) {
        mTvSearchDefault.setTag(key);
        mTvSearchDefault.setText(key);
    }

    /**
     * 绑定滚动热词数据
     */
    public void bindData(List<KeyBean> keyList) {
        // Kept so the hot word listener can map a selected position back to its KeyBean.
        mKeys = keyList;
        mTvSingleLineView.setHotWordList(mKeys);
    }
}
