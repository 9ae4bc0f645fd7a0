/*
 * A two-tab container for search results: a ViewPager holding an "all" page and a "coupon" page,
 * each a SearchResultFragment, with tab buttons that switch pages. setFragmentManager must be
 * called after inflation to attach the pager adapter. searchByRecommendId searches the all page at
 * once and resets the coupon page, which searches only when first selected. While attached, the
 * view listens on EventBus for SearchEvent code 1 and passes its "text-number" payload to
 * SearchApi.addProductToDatabase.
 */
package com.obraren.vipgift.main.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.search.SearchResultFragment;
import com.obraren.vipgift.main.search.adapter.SearchResultVPAdapter;
import com.obraren.vipgift.main.search.api.SearchApi;
import com.obraren.vipgift.main.search.event.SearchEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SearchResultLayout extends RelativeLayout  {

    /**
     * Page ids handed to the two fragments so each knows which tab it serves.
     */
    public static final int PAGE_ID_ALL_FRAGMENT = 13800; //全部
    public static final int PAGE_ID_COUPON_FRAGMENT = 13801; // 优惠券
    private FrameLayout allButton;
    private TextView allTextView;
    private FrameLayout couponButton;
    private TextView couponTextView;
    private ViewPager viewPager;
    private View allLine;
    private View couponLine;
    private SearchResultVPAdapter pagerAdapter;
    private List<SearchResultFragment> fragments;
    private SearchResultFragment allFragment;
    private SearchResultFragment couponFragment;
    private FragmentManager fragmentManager;
    /**
     * These flags record whether each page has searched for the current keyword. They drive the
     * lazy search in onPageSelected.
     */
    private boolean allFragmentLoaded;
    private boolean couponFragmentLoaded;
    private String keyword;
    private String searchSource;
    /**
     * Null while detached. The event handler checks for null before use.
     */
    private SearchApi productDatabase;
    private String searchEntrance;

    public SearchResultLayout(Context context) {
        this(context, null);
    }

    public SearchResultLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.search_result_layout, this, true);
    }

    /**
     * Both fragments exist after inflation, so the value is pushed to them. The field is read by
     * initFragments when the fragments are created.
     */
    public void setSearchEntrance(String entrance) {
        searchEntrance = entrance;
        if (allFragment != null) {
            allFragment.setSearchEntrance(entrance);
        }
        if (couponFragment != null) {
            couponFragment.setSearchEntrance(entrance);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
        // The fragments are created here. setFragmentManager and the page listener both rely on
        // them being non-null.
        initFragments();
    }

    /**
     * Must run after onFinishInflate, because it needs viewPager and the fragment list.
     */
    public void setFragmentManager(FragmentManager manager) {
        fragmentManager = manager;
        pagerAdapter = new SearchResultVPAdapter(fragmentManager);
        pagerAdapter.setData(fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    private void bindViews() {
        allButton = (FrameLayout) findViewById(R.id.all_btn);
        allTextView = (TextView) findViewById(R.id.tv_all);
        allLine = findViewById(R.id.line_all);
        couponButton = (FrameLayout) findViewById(R.id.search_coupon_btn);
        couponTextView = (TextView) findViewById(R.id.tv_search_coupon);
        couponLine = findViewById(R.id.line_search_coupon);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // Lazy load happens on the first selection after a new search. For example,
                // switching to the coupon tab searches once and sets couponFragmentLoaded.
                // Switching back to the all tab does not search again, because the all flag is
                // already true. This path passes no recommend id.
                if (position == 0 && !allFragmentLoaded) {
                    allFragment.search(keyword, searchSource);
                    allFragmentLoaded = true;
                }
                if (position == 1 && !couponFragmentLoaded) {
                    couponFragment.search(keyword, searchSource);
                    couponFragmentLoaded = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        allButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Changing the page fires onPageSelected, which updates the tab styles.
                viewPager.setCurrentItem(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        couponButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    private void initFragments() {
        allFragment = new SearchResultFragment();
        allFragment.setPageId(PAGE_ID_ALL_FRAGMENT);
        allFragment.setSearchEntrance(searchEntrance);

        couponFragment = new SearchResultFragment();
        couponFragment.setPageId(PAGE_ID_COUPON_FRAGMENT);
        couponFragment.setSearchEntrance(searchEntrance);

        fragments = new ArrayList<>();
        fragments.add(allFragment);
        fragments.add(couponFragment);

        productDatabase = new SearchApi(getContext());
    }

    @Deprecated
    public void search(String word, String page, String scope) {
        search(word,page);
    }

    public void search(String keyword, String page) {
        // A plain search passes a null recommend id.
        searchByRecommendId(null, keyword, page);
    }

    public void searchByRecommendId(String recommendId, String keyword, String page) {
        this.keyword = keyword;
        this.searchSource = page;
        // The coupon page must search again for the new keyword on its next selection. The all
        // page is marked loaded because it is searched below.
        couponFragmentLoaded = false;
        allFragmentLoaded = false;
        allFragmentLoaded = true;
        // allFragmentLoaded is already true, so even if selecting page 0 fires onPageSelected, the
        // all page is not searched twice.
        viewPager.setCurrentItem(0);
        allFragment.search(recommendId, keyword, page);
        // The coupon page is reset and stays empty until the user selects its tab.
        couponFragment.reset();
    }

    public void selectTab(int position) {
        // Position 0 highlights the all tab. Any other value highlights the coupon tab.
        if (position == 0) {
            allTextView.setTextColor(0xFFFF3408);
            TextStyleUtils.setTextRegular(allTextView);
            TextStyleUtils.clearBold(couponTextView);
            allLine.setVisibility(VISIBLE);
            couponTextView.setTextColor(0xFF666666);
            couponLine.setVisibility(INVISIBLE);
        } else {
            allTextView.setTextColor(0xFF666666);
            allLine.setVisibility(INVISIBLE);
            couponTextView.setTextColor(0xFFFF3408);
            TextStyleUtils.setTextRegular(couponTextView);
            TextStyleUtils.clearBold(allTextView);
            couponLine.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here is paired with unregistration on detach, so events arrive only while
        // the view is attached.
        EventBus.getDefault().register(this);
        if (productDatabase == null) {
            productDatabase = new SearchApi(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        // The API object is rebuilt on the next attach.
        productDatabase = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSearchEvent(SearchEvent event) {
        // Only event code 1 is handled, and its data must be a String.
        if (event.getWhat() == 1) {
            String data = (String) event.getData();
            if (TextUtils.isEmpty(data)) {
                return;
            }
            // The payload is split on "-". For example, "abc-3" gives the name "abc" and the
            // number 3. A missing second part or a non-numeric one throws, and the exception is
            // caught and printed below.
            String[] s = data.split("-");
            try {
                if (productDatabase != null) {
                    // The response and error callbacks do nothing, so the result of the add is not
                    // checked.
                    productDatabase.addProductToDatabase(s[0], Integer.parseInt(s[1]), new Response
                            .Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {


                        }
                    }, DebugConfig.isDebug());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
