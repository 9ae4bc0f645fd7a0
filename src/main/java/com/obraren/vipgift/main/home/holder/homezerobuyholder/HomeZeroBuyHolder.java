/*
 * A home row that shows the first zero-buy activity with up to PRODUCT_COUNT product cells. The
 * activity is fetched once through ActivityApi and cached in mActivities. bindData reuses the
 * cache, returns early while a request is in flight, and otherwise starts one. The answer is
 * posted to the UI thread and either shows the activity or collapses the row through
 * getZeroPurchaseError. refreshData clears the cache so the next bind fetches again, and a tap on
 * the row navigates to the first activity's action.
 */
package com.obraren.vipgift.main.home.holder.homezerobuyholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.CancellableRequest;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.activity.ActivityApi;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.bean.HomeZeroBuyBean;
import com.obraren.vipgift.main.home.view.HomeHolderTitleBar;

import java.util.List;

/**
 * The zero-buy module: the first zero-buy activity (/api/v1/activityMain/list) with up to three
 * of its products; a tap on the row opens the activity. Loaded once, again after refreshData;
 * without an activity the row takes no room.
 */
public class HomeZeroBuyHolder extends RecyclerView.ViewHolder implements ZeroBuyCallback {

    private static final String TYPE_ZERO_BUY = "zeroBuy";
    private static final int PRODUCT_COUNT = 3;

    private final HomeHolderTitleBar mTitleView;
    private final TextView mTvActivityTitle;
    private final LinearLayout mProductList;
    /**
     * The cached answer; null means not loaded yet or dropped by refreshData. Only element 0 is
     * read, both for display and for the tap.
     */
    private List<HomeZeroBuyBean.Activity> mActivities;
    /**
     * Non-null while a request is pending, which stops repeated binds from sending a second one.
     */
    private CancellableRequest mRequest;

    private HomeZeroBuyHolder(View itemView) {
        super(itemView);
        mTitleView = itemView.findViewById(R.id.view_title_bar);
        mTvActivityTitle = itemView.findViewById(R.id.tv_activity_title);
        mProductList = itemView.findViewById(R.id.layout_product_list);
        itemView.setOnClickListener(v -> {
            // A tap does nothing before a load, with an empty list, or when the first activity has
            // no action.
            if (mActivities != null && !mActivities.isEmpty() && !TextUtils.isEmpty(mActivities.get(0).action)) {
                RouteNavigator.navigation(mActivities.get(0).action, v.getContext());
            }
        });
    }

    public static HomeZeroBuyHolder newHomeZeroBuyHolder(ViewGroup parent) {
        return new HomeZeroBuyHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_holder_zero_buy, parent, false));
    }

    /** Drops the loaded activities: the next bind loads them again. */
    public void refreshData() {
        mActivities = null;
    }

    public void bindData(HomeModuleBean moduleBean) {
        // The title bar is set from the module on every bind, whether the data is cached or not.
        mTitleView.setData(moduleBean);
        if (mActivities != null) {
            showZeroPurchase(mActivities);
            return;
        }
        // A request is already pending: the row keeps its current look until the answer arrives.
        if (mRequest != null) {
            return;
        }
        try {
            // Asks for type zeroBuy, page 1, size 1, since only the first activity is shown.
            mRequest = new ActivityApi(itemView.getContext()).getZeroPurchaseList(TYPE_ZERO_BUY, 1, 1, response -> ThreadUtils.runInUIThread(() -> {
                mRequest = null;
                List<HomeZeroBuyBean.Activity> activities = JSON.parseArray(response.optString("activityList"), HomeZeroBuyBean.Activity.class);
                // An empty or missing list collapses the row and leaves mActivities null, so the
                // next bind asks again.
                if (activities == null || activities.isEmpty()) {
                    getZeroPurchaseError();
                } else {
                    showZeroPurchase(activities);
                }
            }), error -> ThreadUtils.runInUIThread(() -> {
                // Cleared so a later bind can retry after the failure.
                mRequest = null;
                getZeroPurchaseError();
            }), DebugConfig.isDebug());
        } catch (Exception e) {
            // Sending failed: clearing the request lets the next bind try again, and the row keeps
            // its current height.
            mRequest = null;
            e.printStackTrace();
        }
    }

    @Override
    public void showZeroPurchase(List<HomeZeroBuyBean.Activity> homeActivitys) {
        mActivities = homeActivitys;
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        HomeZeroBuyBean.Activity activity = homeActivitys.get(0);
        mTvActivityTitle.setText(activity.title);
        mProductList.removeAllViews();
        // Stops at whichever comes first: no product list, the end of the list, or three cells.
        // Five products give three cells; two give two.
        for (int i = 0; activity.productList != null && i < activity.productList.size() && i < PRODUCT_COUNT; i++) {
            HomeZeroBuyHolderProdView prodView = new HomeZeroBuyHolderProdView(itemView.getContext());
            prodView.setProductInfo(activity.productList.get(i));
            // Width 0 with weight 1 gives the cells equal widths.
            mProductList.addView(prodView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void getZeroPurchaseError() {
        // Height 0 hides the row but keeps it in the adapter.
        setHeight(0);
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = height;
        itemView.setLayoutParams(params);
    }
}
