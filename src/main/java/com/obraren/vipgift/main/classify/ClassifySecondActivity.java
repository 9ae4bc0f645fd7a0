/*
 * Shows a second-level category as tabs over a ViewPager, one ClassifySecondPageFragment per sort
 * tab returned by ClassifyInfoPresenter. onCreate builds the views, then initData wires the
 * presenter, adapter and tab strip and starts the first fetch. The presenter answers through
 * updateClassifyInfosView or showErrorView, and both move their work to the UI thread. The error
 * view's refresh button repeats the fetch. Only the first tab's fragment gets the fetched info
 * list; the rest get only their sort id and category values.
 */
package com.obraren.vipgift.main.classify;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.view.PagerSlidingTabStrip;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.adapter.ClassifySecondPageAdapter;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;
import com.obraren.vipgift.main.classify.presenter.ClassifyInfoPresenter;
import com.obraren.vipgift.main.classify.hint.ClassifyInfosView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mall_main/classify/ClassifySecondActivity")
public class ClassifySecondActivity extends BaseLoadingActivity implements ClassifyInfosView {

    private TextView mTitleBarTv;
    private PagerSlidingTabStrip mTabStrip;
    private ViewPager mViewPager;
    private ClassifySecondPageAdapter mPageAdapter;
    private CommonErrorView mErrorView;//错误显示

    private ClassifyInfoPresenter mInfoPresenter;
    private String mSorted = "";
    /**第一次加载 */
    private boolean isFirst = true;

    /**
     * Route parameters: categoryLeaf goes to the presenter and is stamped on every info bean, and
     * categoryId and title travel into each tab fragment.
     */
    @Autowired
    protected String title;
    @Autowired
    protected int categoryId;
    @Autowired
    protected int categoryLeaf;

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTranslate(this, false);
        setContentView(R.layout.activity_classify_second);
        initView();
        initData();

    }

    public void initView() {
        mTitleBarTv = (TextView)findViewById(R.id.title_bar_tv);
        mTabStrip = (PagerSlidingTabStrip)findViewById(R.id.tab_strip);
        mViewPager = (ViewPager)findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mErrorView = (CommonErrorView) findViewById(R.id.error_view);
        // Retry shows the error view's own loading state and runs the same fetch as the first
        // load.
        mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mErrorView.startLoading();
                getInfoData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The spacer under the action bar gets the action bar color and is sized through
        // StatusBarUtils.
        View lineBar = findViewById(R.id.main_action_bar_space);
        lineBar.setBackgroundColor(getResources().getColor(R.color.action_bar_bg));
        StatusBarUtils.setFadeStatusBarHeight(this,lineBar);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public void initData() {
        // The presenter gets this activity as its callback view, and its category is set before
        // the first fetch at the end of initData.
        mInfoPresenter = new ClassifyInfoPresenter(this, this);
        mInfoPresenter.setCategory(categoryLeaf);
        // The adapter is attached to the pager before the pager is handed to the tab strip.
        mPageAdapter = new ClassifySecondPageAdapter(getSupportFragmentManager(), mTabStrip);
        mViewPager.setAdapter(mPageAdapter);
        mTabStrip.setViewPager(mViewPager);
        // Opaque ARGB colors, one for the selected tab's text and one for the other tabs.
        mTabStrip.setSelectedTextColor(0xFFFF4338);
        mTabStrip.setTextColor(0xFF909090);
        mTitleBarTv.setText(title);
        getInfoData();
    }

    public void getInfoData() {
        // The loading dialog shown here is hidden again by either updateClassifyInfosView or
        // showErrorView.
        showLoadingDialog();
        mSorted = "1:0";
        mInfoPresenter.getInfosData(1, -1, true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed and dropped with the activity.
        mInfoPresenter.destroy();
        mInfoPresenter = null;
    }

    @Override
    public void updateClassifyInfosView(final List<ClassifyTabBean> tabBeanList, final List<ClassifyInfosBean> infosBeanList) {
        // The result is applied on the UI thread, because it changes views and the adapter.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (isFirst) {
                    isFirst = false;
                }
                mErrorView.hide();
                hideLoadingDialog();
                List<ClassifySecondPageFragment> list = new ArrayList<>();
                List<ClassifyInfosBean> infoList = new ArrayList<>();
                // The presenter's beans are changed in place: each gets categoryLeaf as both its
                // tab id and its leaf id, plus categoryId and the page title.
                for (ClassifyInfosBean bean : infosBeanList) {
                   bean.setTabId(categoryLeaf);
                   bean.setCategoryId(categoryId);
                   bean.setCategoryLeafId(categoryLeaf);
                   bean.setPageTitle(title);
                }
                // The copy is an ArrayList, which lets the cast for putParcelableArrayList below
                // succeed.
                infoList.addAll(infosBeanList);
                for (int i=0; i < tabBeanList.size(); i++) {
                    ClassifySecondPageFragment fragment = new ClassifySecondPageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("title", tabBeanList.get(i).getSortName());
                    bundle.putInt("sortId", tabBeanList.get(i).getId());
                    bundle.putString("pageTitle", title);
                    bundle.putInt("categoryId", categoryId);
                    bundle.putInt("categoryLeaf", categoryLeaf);
                    bundle.putInt("position", i);
                    // Only position 0 carries the already fetched list. With three tabs, fragments
                    // 0, 1 and 2 are built, and only fragment 0 gets "infoList".
                    if (i == 0) {
                        bundle.putParcelableArrayList("infoList", (ArrayList<? extends Parcelable>) infoList);
                    }
                    fragment.setArguments(bundle);//每个fragment加载的数据

                    list.add(fragment);
                }
                // The adapter gets the complete fragment list, so an empty tab list hands it an
                // empty list.
                mPageAdapter.setDataList(list);
            }
        });
    }

    @Override
    public void updateRankingInfosView(List<ProductInfo> rankingInfosBean) {

    }

    @Override
    public void showErrorView() {
        // Runs on the UI thread, hiding the loading dialog and showing the error view with its
        // refresh button for a retry.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                hideLoadingDialog();
                mErrorView.show();
            }
        });
    }
}
