/*
 * Hosts two cart tabs in a ViewPager, switched by tapping header areas; currentItem records the
 * shown tab and drives label styling, underline visibility and forwarding to the children.
 * onViewCreated reads the arguments, pushes the content below the status bar, builds both child
 * fragments into the tab list, and requests a coupon count. lazyFetchData then builds the pager
 * adapter from that list and selects the first tab, so it relies on onViewCreated having run.
 * Visibility changes, back presses and finish checks go to whichever child is current.
 */
package com.obraren.vipgift.main.mycarts;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.business.adapter.CommonFragmentAdapter;
import com.obraren.vipgift.business.adapter.FragmentTab;
import com.obraren.vipgift.business.fragment.LayoutBaseFragment;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mycarts.savemoneyshopping.CouponListCounter;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartFragment extends LayoutBaseFragment {

    /**
     * Argument key for the back-button flag; the tab value and title use the literal keys written
     * in newInstance.
     */
    private static final String SHOW_BACK = "SHOW_BACK";
    @BindView(R.id.rl_content)
    ViewGroup rlContent;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.title_bar)
    SuperCommonActionbar titleBar;
    @BindView(R.id.v_save_money_under)
    View vSaveMoneyUnder;
    @BindView(R.id.v_taobao_under)
    View vTaobaoUnder;

    @BindView(R.id.tv_save_money)
    TextView tvSaveMoney;
    @BindView(R.id.tv_taobao_money)
    TextView tvTaobaoMoney;

    private List<FragmentTab> commonFragmentAdapterTabBeans;
    /**
     * -1 means no tab is chosen yet, so the first showSaveMoney call always passes its guard; 0 is
     * the first tab and 1 the second.
     */
    private int currentItem = -1;
    private SaveMoneyShoppingCartFragment saveMoneyShoppingCartFragment;
    private TaobaoShoppingCartFragment taobaoShoppingCartFragment;

    /**
     * tabValue and title are not used here directly; onViewCreated passes them on to the first
     * tab's fragment.
     */
    public static ShoppingCartFragment newInstance(boolean showBack, int tabValue, String title) {
        Bundle bundle = new Bundle();
        ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
        bundle.putBoolean(SHOW_BACK, showBack);
        bundle.putInt("key_tab_value", tabValue);
        bundle.putString("title", title);
        shoppingCartFragment.setArguments(bundle);
        return shoppingCartFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        boolean showBack = false;
        int tab = 0;
        String title = "";

        // With no arguments, the title bar's back button is neither hidden nor given a listener,
        // and the first tab gets tab 0 and an empty title.
        if (getArguments() != null) {
            showBack = getArguments().getBoolean(SHOW_BACK, false);
            titleBar.setBackButtonHide(!showBack);
            // Copied into a final local so the anonymous listener can read it.
            boolean finalShowBack = showBack;
            titleBar.setOnBackClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    // The listener is set even when showBack is false; it then goes back only if
                    // the flag was true, and the click is tracked either way.
                    if (finalShowBack) {
                        getActivity().onBackPressed();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            // getInt gives 0 when the key is absent.
            tab = getArguments().getInt("key_tab_value");
            title = getArguments().getString("title", "");
        }

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        // The cast requires rlContent's parent to be a RelativeLayout; the top margin equals the
        // status bar height, and requestLayout applies the changed params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContent.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        rlContent.requestLayout();

        // Insertion order sets the pager positions: index 0 is the first cart and index 1 the
        // second, matching the values of currentItem.
        commonFragmentAdapterTabBeans = new ArrayList<>();
        saveMoneyShoppingCartFragment = SaveMoneyShoppingCartFragment.newInstance(tab, title);
        taobaoShoppingCartFragment = TaobaoShoppingCartFragment.newInstance();
        commonFragmentAdapterTabBeans.add(new FragmentTab("省钱购物车", saveMoneyShoppingCartFragment));
        commonFragmentAdapterTabBeans.add(new FragmentTab("淘宝购物车", taobaoShoppingCartFragment));

        new CouponListCounter(getActivity().getApplication() , null).getCouponListCount();
    }

    @OnClick(R.id.iv_save_money_question)
    public void onIvSaveMoneyQuestion(){
        SaveMoneyShoppingCardTipActivity.start(getActivity());
    }

    @Override
    protected void lazyFetchData() {
        super.lazyFetchData();
        CommonFragmentAdapter commonFragmentAdapter = new CommonFragmentAdapter(getChildFragmentManager(),
                commonFragmentAdapterTabBeans);
        // With two tabs this gives a limit of 1, so the pager keeps both child fragments alive
        // while switching between them.
        viewPager.setOffscreenPageLimit(commonFragmentAdapterTabBeans.size() - 1);
        viewPager.setAdapter(commonFragmentAdapter);

        // false selects and styles the first tab without calling checkReloadLoad; only the
        // rl_content tap passes true.
        showSaveMoney(false);
    }

    @Override
    protected void onVisible() {
        // Forwards to the current child: the first tab rechecks its loading, the second runs
        // analysisCarts. While currentItem is still -1, neither branch runs.
        super.onVisible();
        if(currentItem == 0){
            saveMoneyShoppingCartFragment.checkReloadLoad();
        }else if(currentItem == 1){
            taobaoShoppingCartFragment.analysisCarts();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        // Only the first tab is told when the page becomes hidden.
        if(currentItem == 0){
            saveMoneyShoppingCartFragment.onInvisiblePage();
        }
    }

    @Override
    public boolean onBackPressed() {
        // On the first tab, the back press is never offered to the child, and this method reports
        // it unhandled.
        if(currentItem == 0){
            return false;
        }

        if(commonFragmentAdapterTabBeans != null){
            // If the lookup throws, for example get(-1) before any tab is chosen, the exception is
            // printed and the method falls through to false.
            try {
                if(commonFragmentAdapterTabBeans.get(currentItem).fragment().onBackPressed()){
                    return true;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Finishing is allowed only if the current child allows it and the base class agrees; if the
     * lookup throws, the base class answer decides alone.
     */
    @Override
    public boolean isCanFinish() {
        if(commonFragmentAdapterTabBeans != null){
            try {
                if(commonFragmentAdapterTabBeans.get(currentItem).fragment().isCanFinish()){
                    return super.isCanFinish();
                }else{
                    return false;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return super.isCanFinish();
    }

    @Override
    protected int layoutResID() {
        return R.layout.fragment_shopping_cart;
    }

    /**
     * Tapping the content area selects the first tab and asks it to recheck loading; it does
     * nothing if that tab is already current.
     */
    @OnClick(R.id.rl_content)
    public void onRlContentClicked() {
        showSaveMoney(true);
    }

    @OnClick(R.id.ll_taobao)
    public void onLlTaobaoClicked() {
        showTaobao();
    }

    /**
     * Guarded by currentItem, so a repeat call on the selected tab does nothing. Otherwise the
     * selected label gets the 16dp dimension and white, and the other label gets 15dp and the
     * second colour resource. Dimensions are read in pixels, hence COMPLEX_UNIT_PX. The underlines
     * then swap and the pager moves to index 0.
     */
    private void showSaveMoney(boolean isLoad) {
        if(currentItem != 0){
            currentItem = 0;
            Resources resources = getActivity().getResources();
            tvSaveMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cpt_16dp));
            tvSaveMoney.setTextColor(resources.getColor(R.color.color_ffffff));
            TextStyleUtils.setTextRegular(tvSaveMoney);
            tvTaobaoMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cpt_15dp));
            tvTaobaoMoney.setTextColor(resources.getColor(R.color.color_ccffffff));
            TextStyleUtils.clearBold(tvTaobaoMoney);
            vSaveMoneyUnder.setVisibility(View.VISIBLE);
            vTaobaoUnder.setVisibility(View.INVISIBLE);
            viewPager.setCurrentItem(currentItem);
            if(isLoad){
                saveMoneyShoppingCartFragment.checkReloadLoad();
            }
        }
    }

    /**
     * Mirror of showSaveMoney for index 1, except it takes no flag and always calls analysisCarts
     * when it switches.
     */
    private void showTaobao() {
        if(currentItem != 1){
            currentItem = 1;
            Resources resources = getActivity().getResources();
            tvTaobaoMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cpt_16dp));
            tvTaobaoMoney.setTextColor(resources.getColor(R.color.color_ffffff));
            TextStyleUtils.setTextRegular(tvTaobaoMoney);
            tvSaveMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.cpt_15dp));
            tvSaveMoney.setTextColor(resources.getColor(R.color.color_ccffffff));
            TextStyleUtils.clearBold(tvSaveMoney);
            vSaveMoneyUnder.setVisibility(View.INVISIBLE);
            vTaobaoUnder.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(currentItem);
            taobaoShoppingCartFragment.analysisCarts();
        }
    }
}
