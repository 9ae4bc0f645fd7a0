/*
 * Shows one filtered list of the save-money cart on a RecyclerView, with pull-to-refresh and an
 * error view. reload starts everything from page 1, and coupons are requested only when Taobao is
 * authorised. Products come after the topic module, because updateTopicIdModule is what asks for
 * the first product page, and further pages are requested by scrolling near the end. The presenter
 * answers through the SaveMoneyShoppingCarView callbacks, each of which stops once the fragment is
 * destroyed. Account, category and red-packet events arrive on the default EventBus, registered
 * from onCreate to onDestroy.
 */
package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.ad.bean.AdInfo;
import com.obraren.vipgift.business.fragment.LayoutBaseFragment;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshLayout;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.mycarts.adapter.SaveMoneyShoppingCartAdapter;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;
import com.obraren.vipgift.main.mycarts.event.SaveMoneyTopDataEvent;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;
import com.obraren.vipgift.main.red.RedEvent;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.view.CommonFlowNumView;
import com.obraren.vipgift.main.main.MainTabConstants;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * One filter page of the save-money cart (全部 / 即将过期 / 已过期): the cart coupons of that filter,
 * then "guess you like" products in two columns. Without Taobao authorisation the coupons are
 * replaced by a prompt to authorise.
 */
public class BaseSaveMoneyShoppingCarFragment extends LayoutBaseFragment implements SaveMoneyShoppingCarView {

    /**
     * The page of all coupons; ComingExpired uses 1, the expired page 2.
     */
    public static final int TYPE_ALL = 0;
    /**
     * onCreate uses the expired page name only for this type; every other type gets the
     * all-coupons name.
     */
    public static final int TYPE_EXPIRED = 2;
    private static final String KEY_PAGE_TYPE = "page_type";

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_layout)
    VipgiftRefreshLayout swipeLayout;
    @BindView(R.id.layout_flow_num)
    CommonFlowNumView flowNumView;
    @BindView(R.id.error_view)
    CommonErrorView errorView;

    protected int pageType = TYPE_ALL;
    protected String pageName = "购物车-全部";
    /**
     * Created in onViewCreated by createPresenter, which a subclass may override to supply its own
     * presenter.
     */
    protected UnreadCountPresenter presenter;
    protected SaveMoneyShoppingCartAdapter adapter;
    /**
     * The cart tab's id as a string. It is used to ask for red packets and to match the RedEvent
     * answers, and is parsed back to an int for the adapter.
     */
    private final String mRedpackTabId = String.valueOf(MainTabConstants.TabId.SHOPPING_CART_TAB);
    private int mCouponPage = 1;
    /**
     * The next product page to request: 1 after a reload, raised by one after each non-empty page.
     */
    private int mProductPage = 1;

    /**
     * The type travels in the arguments bundle, so it survives the fragment being recreated by the
     * system.
     */
    public static BaseSaveMoneyShoppingCarFragment newInstance(int pageType) {
        Bundle args = new Bundle();
        args.putInt(KEY_PAGE_TYPE, pageType);
        BaseSaveMoneyShoppingCarFragment fragment = new BaseSaveMoneyShoppingCarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt(KEY_PAGE_TYPE, TYPE_ALL);
            pageName = pageType == TYPE_EXPIRED ? "购物车-已过期" : "购物车-全部";
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.save_moeny_shopping_car_page;
    }

    protected void createPresenter() {
        presenter = new UnreadCountPresenter(getActivity(), this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The presenter and adapter must exist before the reload at the end of this method, which
        // uses both.
        createPresenter();
        adapter = new SaveMoneyShoppingCartAdapter();
        adapter.setTabId(Integer.parseInt(mRedpackTabId));
        adapter.setPageTitle(pageName);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.setAdapter(adapter);
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Requests the next product page when scrolling stops, the adapter is not loading,
                // at least one page has arrived, and the last visible row is within four of the
                // end. With 20 rows, that happens once row 16 is visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !adapter.isLoading() && mProductPage > 1
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 4) {
                    adapter.setLoadState(2);
                    presenter.loadProductList(mProductPage);
                }
            }
        });
        swipeLayout.setOnRefreshListener(refreshLayout -> reload());
        errorView.setRefrshBtClickListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView.startLoading();
                reload();
            }
        });
        reload();
    }

    /**
     * Loads the coupons (when Taobao is authorised) and the products again from their first page.
     */
    public void reload() {
        mCouponPage = 1;
        mProductPage = 1;
        // Puts the coupon part into its loading state before any answer arrives; without
        // authorisation no coupon request follows.
        adapter.loadingCoupon();
        if (ServiceLocator.getInstance().getMallService().isTaobaoAutho()) {
            presenter.loadCouponList(pageType, mCouponPage);
        }
        presenter.loadTopicModule();
        // The answer comes back as a RedEvent, which handleEvent handles.
        RedpackManager.getInstance().checkRebateRedpackList(mRedpackTabId);
    }

    @Override
    public void updateTopicIdModule(HomeDataBean result) {
        // Answers may arrive after onDestroy, and the views must not be touched then.
        if (isDestroy) {
            return;
        }
        errorView.hide();
        // Even a null result hides the error view and starts the first product page, so products
        // still load without a new topic id.
        if (result != null && result.getTopicModuleDto() != null) {
            adapter.setTopicId(result.getTopicModuleDto().getTopicPageId());
        }
        presenter.loadProductList(mProductPage);
    }

    @Override
    public void updateProductList(List<ClassifyInfosBean> productDataList) {
        if (isDestroy) {
            return;
        }
        swipeLayout.finishRefresh();
        // An empty or failed page leaves mProductPage unchanged.
        if (productDataList == null || productDataList.isEmpty()) {
            adapter.setLoadState(3);
            return;
        }
        // Page 1 replaces the list, so a reload drops the previous round's products; later pages
        // are appended.
        if (mProductPage == 1) {
            adapter.setProductList(productDataList);
        } else {
            adapter.addProductList(productDataList);
        }
        mProductPage++;
        adapter.setLoadState(1);
    }

    @Override
    public void updateAdData(List<AdInfo> adDataList) {
    }

    @Override
    public void clearAdData() {
    }

    @Override
    public void showErrorView() {
        if (isDestroy) {
            return;
        }
        swipeLayout.finishRefresh();
        errorView.show();
    }

    @Override
    public void updateCouponListView(int activatedTotal, SaveMoneyShoppingCartTopView.PriceSummary priceSummary, List<SaveMoneyProductInfo> resultList) {
        if (isDestroy) {
            return;
        }
        adapter.setCouponList(resultList);
        adapter.setTopViewShow(priceSummary);
        // Posts the totals so views outside this list can show them.
        EventBus.getDefault().post(SaveMoneyTopDataEvent.newSaveMoneyShoppingCartTopDataEvent(priceSummary));
    }

    @Override
    public void reloadCouponListView(SaveMoneyShoppingCartTopView.PriceSummary priceSummary, List<SaveMoneyProductInfo> dataList) {
        if (isDestroy) {
            return;
        }
        // Appends coupons instead of replacing them, while the totals are still replaced by the
        // new summary.
        adapter.addCouponList(dataList);
        adapter.setTopViewShow(priceSummary);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(AccountMessage message) {
        // adapter is null until onViewCreated, so account changes that arrive before the views
        // exist are ignored.
        if (message != null && !isDestroy && adapter != null) {
            reload();
        }
    }

    /**
     * Coming back to the cart tab may follow a Taobao authorisation made elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(CategoryEvent event) {
        if (event != null && !isDestroy && adapter != null && event.getWhat() == 2) {
            reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(RedEvent event) {
        // Only list answers for this cart tab are used; red-packet events for other tabs or of
        // other types are dropped.
        if (event == null || adapter == null || !event.equalsTabId(mRedpackTabId) || event.type != RedEvent.TYPE_LIST) {
            return;
        }
        if (event.rebateRedpacksBean != null) {
            adapter.setCanUsedReturnRedData(event.rebateRedpacksBean);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            // Stops the coupon countdowns registered by the rows, so they no longer fire after the
            // page is gone.
            adapter.cancelAllTimers();
        }
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
