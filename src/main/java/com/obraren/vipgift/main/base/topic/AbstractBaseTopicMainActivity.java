/*
 * Provides the base activity for a tabbed topic screen. initView binds the views, gets a presenter
 * from the subclass and asks it for the initial data, showing a loading view in the meantime. When
 * the data arrives, initDataSuccess builds one child fragment per category, in the given order,
 * into a ViewPager and its tab strip. It also reports the first tab and every later selected tab
 * through a subclass hook. initDataError shows an error view whose retry button requests the data
 * again.
 */
package com.obraren.vipgift.main.base.topic;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.base.utils.statusbar.StatusBarHelper;
import com.obraren.vipgift.business.activity.BaseTransparentActivity;
import com.obraren.vipgift.business.adapter.CommonFragmentAdapter;
import com.obraren.vipgift.business.adapter.FragmentTab;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonPageLoading;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.view.VipgiftSmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractBaseTopicMainActivity extends BaseTransparentActivity implements com.obraren.vipgift.main.pickcoupon.TopicInitView {
    @BindView(R2.id.page_error)
    CommonErrorView pageError;
    @BindView(R2.id.page_loading)
    CommonPageLoading pageLoading;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.tab_layout)
    VipgiftSmartTabLayout tabLayout;

    @BindView(R2.id.rl_title_bar)
    ViewGroup rlTitleBar;

    private TopicPresenter presenter;

    @Override
    protected void initView() {
        // Binding must come first, because every following line uses the bound views.
        ButterKnife.bind(this);
        // Pushes the title bar down by the status bar height, because this transparent activity
        // draws under the status bar.
        StatusBarHelper.topMargin(this, rlTitleBar);
        presenter = createPresenter();
        // The view is set before getInitData, so the presenter can call back into initDataSuccess
        // or initDataError.
        presenter.setView(this);
        pageError.hide();
        pageLoading.setVisibility(View.VISIBLE);
        pageError.setRefrshBtClickListner(v -> {
            pageError.hide();
            pageLoading.setVisibility(View.VISIBLE);
            presenter.getInitData();
            // Reports the click to the Sensors analytics SDK, because this lambda listener is not
            // tracked on its own.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        presenter.getInitData();
    }

    @OnClick(R2.id.iv_back)
    public void ivBackOnClick() {
        onBackPressed();
    }

    @Override
    public void initDataSuccess(List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> categories, String topSortEnums) {
        List<FragmentTab> fragmentTabs = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto = categories.get(i);
            FragmentTab fragmentTab = new FragmentTab(categoryDto.categoryName, getChildFragment(topSortEnums, categoryDto));
            fragmentTabs.add(fragmentTab);
        }
        CommonFragmentAdapter commonFragmentAdapter = new CommonFragmentAdapter<>(getSupportFragmentManager(), fragmentTabs);
        // Keeps every tab's fragment alive. For example, 4 categories give a limit of 3.
        viewPager.setOffscreenPageLimit(fragmentTabs.size() - 1);
        pageLoading.setVisibility(View.GONE);
        viewPager.setAdapter(commonFragmentAdapter);
        tabLayout.setViewPager(viewPager);
        // The first tab is reported here, because the page-change listener is registered afterward
        // and does not fire for the initial page.
        CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto = categories.get(0);
        uploadClickTabSensorsData(categoryDto.categoryName, categoryDto.categoryId);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto = categories.get(i);
                uploadClickTabSensorsData(categoryDto.categoryName, categoryDto.categoryId);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void initDataError() {
        pageError.show();
        ToastUtils2.showSingleToast(this, "网络错误");
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before super.onDestroy, ahead of the rest of the activity's
        // teardown.
        presenter.destroy();
        super.onDestroy();
    }

    protected abstract TopicPresenter createPresenter();

    protected abstract void uploadClickTabSensorsData(String categoryName, String categoryId);

    /**
     * 获取fragment
     */
    protected abstract BaseFragment getChildFragment(String topSortEnums, CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto);
}
