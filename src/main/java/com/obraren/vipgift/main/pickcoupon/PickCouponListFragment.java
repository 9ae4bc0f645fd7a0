package com.obraren.vipgift.main.pickcoupon;

import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.base.topic.AbstractBaseTopicAdapter;
import com.obraren.vipgift.main.base.topic.AbstractBaseTopicFragment;
import com.obraren.vipgift.main.base.topic.TopicListPresenter;
import com.obraren.vipgift.main.base.topic.TopicListView;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.TBVulnerabilityTicketSortEnums;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketSortEnumsView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 领券页一个分类的商品列表（PickCouponFragment 的 tab）：一行一个商品，点击打开商品
 */
public class PickCouponListFragment extends AbstractBaseTopicFragment<CommonProductSingleRowView> {

    @Override
    protected int layoutResID() {
        return R.layout.topic_list_fragment;
    }

    @Override
    protected TopicListView<CommonProductSingleRowView> abstractBaseTopicView() {
        return new TopicListView<CommonProductSingleRowView>() {
            @Override
            protected void showLoading() {
                refreshRecyclerView.showLoading();
            }

            @Override
            protected void onRefreshFinished() {
                // 换排序时的转圈
                hideLoadingDialog();
            }
        };
    }

    @Override
    protected void uploadClickTabSensorsData(String sortName) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_ID, redpackTabId);
            properties.put(StatisticsKeys.VIEW_PAGE_TAB_SECOND_TAB_NAME, categoryName);
            properties.put(StatisticsKeys.MALL_PRODUCT_SORTEDTYPE, sortName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(EventNames.VIEW_PAGE_HOME_SUBJEST, properties);
    }

    @Override
    protected TopicListPresenter<CommonProductSingleRowView> presenter(TopicListView<CommonProductSingleRowView> topicListView) {
        return new TopicListPresenter<CommonProductSingleRowView>(PickCouponFragment.TOPIC_TYPE, redpackTabId, categoryName, categoryId, initSortEnums.sortId, topicListView) {
            @Override
            protected void showTopProducts(List<ClassifyInfosBean> topBeans) {
                // 精选商品由 TopicListView.setOptimal 显示
            }

            @Override
            protected void showProducts(List<ClassifyInfosBean> classifyInfosBeans) {
                // 列表由 TopicListView.showData 显示
            }
        };
    }

    @Override
    protected AbstractBaseTopicAdapter<CommonProductSingleRowView> createListAdapter(List<TBVulnerabilityTicketSortEnums> sortEnums, TBVulnerabilityTicketSortEnumsView.OnSortClickListener listener) {
        String pathId = getArguments().getString("pathId");
        return new AbstractBaseTopicAdapter<CommonProductSingleRowView>(getContext(), sortEnums, pageSortEnumsView, listener) {
            @Override
            protected CommonNewProductHolder<CommonProductSingleRowView> createBaseViewHolder(ViewGroup parent, int viewType) {
                return new CommonNewProductHolder<>(new CommonProductSingleRowView(parent.getContext()));
            }

            @Override
            protected void convert(CommonNewProductHolder<CommonProductSingleRowView> helper, ClassifyInfosBean item) {
                helper.renderProductView(item);
                helper.itemView.setOnClickListener(v -> RouteNavigator.navigation(HomeClickUtils.setPathId(item.getAction(), pathId), v.getContext()));
            }
        };
    }

    @Override
    protected String redpackTabId() {
        return String.valueOf(getArguments().getInt("key_tab_value"));
    }

    @Override
    protected int sorEnumHeight() {
        // 悬浮排序条的高度
        return pageSortEnumsView.getLayoutParams().height;
    }
}
