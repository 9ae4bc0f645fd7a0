package com.obraren.vipgift.main.pickcoupon;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.adapter.CommonFragmentAdapter;
import com.obraren.vipgift.business.adapter.FragmentTab;
import com.obraren.vipgift.business.fragment.LayoutBaseFragment;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonPageLoading;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.base.topic.AbstractBaseTopicFragment;
import com.obraren.vipgift.main.base.topic.TopicPresenter;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.view.VipgiftSmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领券页（LegendarySecondActivity 的 subjectType 1）：自带标题栏，分类 tab 和排序来自 30608，
 * 每个分类一页 PickCouponListFragment（30607 的商品）
 */
public class PickCouponFragment extends LayoutBaseFragment implements TopicInitView {

    /**
     * 领券页在 30607 / 30608 里的专题类别
     */
    public static final int TOPIC_TYPE = 1;

    private int tabId;
    private String title;
    private String pathId;

    private CommonErrorView pageError;
    private CommonPageLoading pageLoading;
    private ViewPager viewPager;
    private VipgiftSmartTabLayout tabLayout;

    private TopicPresenter presenter;

    @Override
    protected int layoutResID() {
        return R.layout.topic_main_activity;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            tabId = arguments.getInt("key_tab_value");
            title = arguments.getString("title");
            pathId = arguments.getString("pathId");
        }
        pageError = view.findViewById(R.id.page_error);
        pageLoading = view.findViewById(R.id.page_loading);
        viewPager = view.findViewById(R.id.view_pager);
        tabLayout = view.findViewById(R.id.tab_layout);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        view.findViewById(R.id.iv_back).setOnClickListener(v -> getActivity().finish());
        pageError.setRefrshBtClickListner(v -> loadInitData());
        presenter = new TopicPresenter() {
            {
                type = TOPIC_TYPE;
            }
        };
        presenter.setView(this);
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        loadInitData();
    }

    private void loadInitData() {
        pageError.hide();
        pageLoading.setVisibility(View.VISIBLE);
        presenter.getInitData();
    }

    @Override
    public void initDataSuccess(List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> categories, String topSortEnums) {
List<FragmentTab> fragmentTabs = new ArrayList<>();
        for (CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto : categories) {
            AbstractBaseTopicFragment fragment = AbstractBaseTopicFragment.newInstance(new PickCouponListFragment(),
                    categoryDto.categoryName, categoryDto.categoryId, topSortEnums);
            fragment.getArguments().putInt("key_tab_value", tabId);
            fragment.getArguments().putString("pathId", pathId);
            fragmentTabs.add(new FragmentTab(categoryDto.categoryName, fragment));
        }
        viewPager.setOffscreenPageLimit(fragmentTabs.size() - 1);
        pageLoading.setVisibility(View.GONE);
        viewPager.setAdapter(new CommonFragmentAdapter<>(getChildFragmentManager(), fragmentTabs));
        tabLayout.setViewPager(viewPager);
        uploadClickTabSensorsData(categories.get(0));
        tabLayout.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                uploadClickTabSensorsData(categories.get(position));
            }
        });
    }

    @Override
    public void initDataError() {
pageLoading.setVisibility(View.GONE);
        pageError.show();
        ToastUtils2.showSingleToast(getContext(), "网络错误");
    }

    private void uploadClickTabSensorsData(CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_ID, tabId);
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_NAME, title);
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_SECOND_TAB_ID, categoryDto.categoryId);
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_SECOND_TAB_NAME, categoryDto.categoryName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(EventNames.VIEW_PAGE_HOME_SUBJEST, properties);
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }
}
