package com.obraren.vipgift.main.mycarts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.fragment.LayoutBaseFragment;
import com.obraren.vipgift.business.view.MsgTextView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.event.CategoryEvent;
import com.obraren.vipgift.main.mycarts.event.CartRefreshEvent;
import com.obraren.vipgift.main.mycarts.event.ProductIndex;
import com.obraren.vipgift.main.mycarts.event.SaveMoneyTopDataEvent;
import com.obraren.vipgift.main.mycarts.savemoneyshopping.BaseSaveMoneyShoppingCarFragment;
import com.obraren.vipgift.main.mycarts.savemoneyshopping.ComingExpiredSaveMoneyShoppingCarFragment;
import com.obraren.vipgift.main.mycarts.savemoneyshopping.CouponListCounter;
import com.obraren.vipgift.main.mycarts.unread.UnreadCountCallback;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 省钱购物车: the totals the cart coupons save at the top, and the coupons filtered as all, about
 * to expire (with the count not seen yet) and expired.
 */
public class SaveMoneyShoppingCartFragment extends LayoutBaseFragment implements UnreadCountCallback {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.save_money_shopping_cart_top_view)
    SaveMoneyShoppingCartTopView saveMoneyShoppingCartTopView;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.v_all_under)
    View vAllUnder;
    @BindView(R.id.tv_coming_expired)
    TextView tvComingExpired;
    @BindView(R.id.v_coming_expired_under)
    View vComingExpiredUnder;
    @BindView(R.id.tv_expired)
    TextView tvExpired;
    @BindView(R.id.v_expired_under)
    View vExpiredUnder;
    @BindView(R.id.msg_coming_expired)
    MsgTextView msgComingExpired;

    private final List<BaseSaveMoneyShoppingCarFragment> mPages = new ArrayList<>();
    private boolean mNeedReload;

    public static SaveMoneyShoppingCartFragment newInstance(int tabValue, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_tab_value", tabValue);
        bundle.putString("title", title);
        SaveMoneyShoppingCartFragment fragment = new SaveMoneyShoppingCartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.save_moeny_shopping_cart_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mPages.clear();
        mPages.add(BaseSaveMoneyShoppingCarFragment.newInstance(BaseSaveMoneyShoppingCarFragment.TYPE_ALL));
        mPages.add(ComingExpiredSaveMoneyShoppingCarFragment.newInstance());
        mPages.add(BaseSaveMoneyShoppingCarFragment.newInstance(BaseSaveMoneyShoppingCarFragment.TYPE_EXPIRED));
        viewPager.setOffscreenPageLimit(mPages.size() - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mPages.get(position);
            }

            @Override
            public int getCount() {
                return mPages.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectFilter(position);
            }
        });
        selectFilter(0);
        msgComingExpired.setVisibility(View.GONE);
    }

    private void selectFilter(int position) {
        vAllUnder.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        vComingExpiredUnder.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        vExpiredUnder.setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
        tvAll.setSelected(position == 0);
        tvComingExpired.setSelected(position == 1);
        tvExpired.setSelected(position == 2);
        if (position == 1) {
            msgComingExpired.setVisibility(View.GONE);
        }
        if (viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
    }

    public void onAllClicked() {
        selectFilter(0);
    }

    public void onComingExpiredClicked() {
        selectFilter(1);
    }

    public void onExpiredClicked() {
        selectFilter(2);
    }

    /**
     * The cart tab came back into view: reloads the pages when something changed meanwhile, and
     * counts the coupons about to expire again.
     */
    public void checkReloadLoad() {
        if (mNeedReload) {
            mNeedReload = false;
            for (BaseSaveMoneyShoppingCarFragment page : mPages) {
                if (page.isAdded()) {
                    page.reload();
                }
            }
        }
        if (getActivity() != null) {
            new CouponListCounter(getActivity().getApplication(), this).getCouponListCount();
        }
    }

    public void onInvisiblePage() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true, false);
        }
    }

    @Override
    public void showUnreadCount(Set<String> allSourceIds, int num) {
        if (msgComingExpired == null) {
            return;
        }
        msgComingExpired.setText(String.valueOf(num));
        msgComingExpired.setVisibility(num > 0 && viewPager.getCurrentItem() != 1 ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handEvent(SaveMoneyTopDataEvent event) {
        if (event != null && saveMoneyShoppingCartTopView != null) {
            saveMoneyShoppingCartTopView.setData(event.getData());
        }
    }

    /**
     * A page elsewhere asks the cart to open one of its filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void handEvent(ProductIndex index) {
        if (index == null || viewPager == null) {
            return;
        }
        EventBus.getDefault().removeStickyEvent(index);
        if (index.index >= 0 && index.index < mPages.size()) {
            selectFilter(index.index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(AccountMessage message) {
        mNeedReload = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(CartRefreshEvent event) {
        mNeedReload = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountEvent(CategoryEvent event) {
        if (event != null && event.getWhat() == 2) {
            mNeedReload = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
