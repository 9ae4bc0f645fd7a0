/*
 * Product cell of the category list, built on CommonNewProductHolder with a CommonProductRowView.
 * The constructor sizes the cell once for a two-column grid and attaches a debounced click
 * listener that reads the bound ClassifyInfosBean back from the view tag. setData renders the
 * bean, stores it as that tag and reports exposure. A click posts a CategoryEvent, builds a route
 * by appending query parameters to the item's action and stamping a path id and list order onto
 * it, navigates, and then sends NEW_MOD_CLICK analytics.
 */
package com.obraren.vipgift.main.classify.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductRowView;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类页商品
 */
public class ClassifyItemHolder extends CommonNewProductHolder<CommonProductRowView> {

    /**
     * Side of the square product image in pixels, computed once per holder.
     */
    private int mImgWidth, mImgHeight;

    public ClassifyItemHolder(final CommonProductRowView view) {
        super(view);
        ButterKnife.bind(this, view);

        // Using the smaller of the static width and height keeps the column size based on the
        // short screen side even in landscape.
        int screenWidth = Math.min(ScreenUtils2.sWidthPixels, ScreenUtils2.sHeightPixels); //屏幕宽度
        int mLeftRightPadding = view.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_padding);
        int mMiddlePadding = view.getContext().getResources().getDimensionPixelSize(R.dimen.product_holder_double_row_margin);

        // Two columns share the space left after two outer paddings and one middle gap. For
        // example, 1080 px with paddings of 30 and 20 gives (1080 - 80) / 2 = 500 px.
        mImgWidth = (screenWidth - (mLeftRightPadding * 2 + mMiddlePadding)) / 2;
        mImgHeight = mImgWidth;

        int noPictureSpace = view.getContext().getResources().getDimensionPixelSize(R.dimen.product_double_row_non_picture_space);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Params may be absent before the view is attached. New params use MATCH_PARENT width,
        // while existing params keep their width and only change height: image, plus text area,
        // plus middle gap.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mImgHeight + noPictureSpace + mMiddlePadding);
        } else {
            layoutParams.height = mImgHeight + noPictureSpace + mMiddlePadding;
        }
        view.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams imgLayoutParam = new RelativeLayout.LayoutParams(mImgWidth, mImgHeight);
        // The icon's params are replaced with a fixed square of mImgWidth by mImgHeight.
        commonProductRowView.getIconView().setLayoutParams(imgLayoutParam);

        view.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // The tag stays null until setData receives a non-null bean, so earlier clicks do
                // nothing. Passing null to setData renders but leaves any earlier tag in place and
                // sends no exposure.
                if (v.getTag() != null) {
                    ClassifyInfosBean classifyInfosBean = (ClassifyInfosBean) v.getTag();
                    classifyBeanItemClick(classifyInfosBean);
                }
            }
        });
    }

    public void setData(ClassifyInfosBean classifyInfosBean) {
        renderProductView(classifyInfosBean);
        if (classifyInfosBean != null) {
            itemView.setTag(classifyInfosBean);
            //曝光上报
            HomeClickUtils.uploadKeyExposureViewStatistics(itemView.getContext(), classifyInfosBean, "类目");
        }
    }

    // 分类页商品点击
    private void classifyBeanItemClick(ClassifyInfosBean classifyInfosBean) {
        // CategoryEvent type 1 carrying the tab id is posted before any routing.
        EventBus.getDefault().post(new CategoryEvent(1, classifyInfosBean.getTabId()));
        // Each parameter is added with a leading "&", so the action is expected to already contain
        // a query part.
        StringBuffer skipAction = new StringBuffer(classifyInfosBean.getAction());
        if (!TextUtils.isEmpty(classifyInfosBean.getSourceType())) {
            skipAction.append("&productSourceMall=").append(classifyInfosBean.getSourceType());
        }
        // Only the click URL is URL-encoded, using the one-argument URLEncoder.encode with the
        // platform default charset. The other values are appended raw.
        skipAction.append("&proFatherSource=")
                .append("类目")
                .append("&entranceSequence=").append(String.valueOf(classifyInfosBean.getPosition()))
                .append("&externalProductUrl=").append(URLEncoder.encode(classifyInfosBean.getClickUrl()))
                .append("&redpackTabId=").append(classifyInfosBean.getRedpackTabId());
        String skipTarget;
        // A category id of -1 yields a path id such as "T1999_G8801". Otherwise it is built from
        // the category, for example category 35 and source 8801 give "C35_G8801".
        if (classifyInfosBean.getCategoryId() == -1) {
            skipTarget = HomeClickUtils.setPathId(skipAction.toString(), "T1999_G" + classifyInfosBean.getSourceId());
        } else {
            skipTarget = HomeClickUtils.setPathId(skipAction.toString(), "C" + classifyInfosBean.getCategoryId() + "_G" + classifyInfosBean.getSourceId());
        }
        LogUtils2.cptLog("分类跳转=" + skipTarget);
        // The item's list position is stamped onto the URL as its list order.
        String url = HomeClickUtils.setSouceListOrder(skipTarget, classifyInfosBean.getPosition());

        // Navigation happens before analytics, so a failure in building the JSON cannot block the
        // jump.
        RouteNavigator.navigation(url, itemView.getContext());
        JSONObject jsonObject = new JSONObject();
        try {
            // This mirrors the path-id branch: it uses the tab id when the category id is -1, and
            // the leaf id otherwise.
            jsonObject.put(StatisticsKeys.MOD_CLICK_TABID, classifyInfosBean.getCategoryId() == -1 ? classifyInfosBean.getTabId() : classifyInfosBean.getCategoryLeafId());
            jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, classifyInfosBean.getPageTitle());
            jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, classifyInfosBean.getSourceId());
            jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, classifyInfosBean.getTitle());
            // The sequence reported is 1-based, so position 0 is sent as 1.
            jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, classifyInfosBean.getPosition() + 1);
            // 数据来源路径
            jsonObject.put(StatisticsKeys.SOURCE_PATH, classifyInfosBean.getSourcePath());
            // 商品来源
            jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "类目");
            // 商品所在第一级目录
            jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, classifyInfosBean.getCatRootName());
            // 商品所在第二级目录
            jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, classifyInfosBean.getCatLeafName());
            // 商品所在第三级目录
            jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, classifyInfosBean.getCatThirdName());
        } catch (JSONException e) {
            // On a JSON failure the remaining keys are skipped, but the partial object is still
            // tracked below.
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK, jsonObject);
    }
}
