/*
 * Every network answer is moved to the UI thread. Each callback then checks mView, which destroy
 * sets to null, so late answers are dropped. loadData first shows the page cached for the tab,
 * then replaces it with the network answer and caches that answer. Depending on the answer, it
 * hands paging to the loader either as articles or as an info flow. pause and resume only decide
 * whether a tapped push opens its route.
 */
package com.obraren.vipgift.main.legendary.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.vipgift.base.thread.ThreadUtils;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.CancellableRequest;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.activity.ActivityApi;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.home.event.SendRedEnvelopeToBalanceEvent;
import com.obraren.vipgift.main.legendary.contract.LegendaryDataView;
import com.obraren.vipgift.main.legendary.loader.LegendaryLoader;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.search.api.SearchApi;
import com.obraren.vipgift.main.search.data.KeyBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.List;

/**
 * Loads a home feed page (funid 30001, cached per tab for the next start), its search hint
 * (30313) and hot words (30314), the float icon (50081), the remaining reward amount (50124), and
 * sends the new-user red envelope to the balance (50125). The goods of the page's topics, or the
 * articles of a page with neither topics nor flow, are the loader's.
 */
public class LegendaryPresenter {

    /** Hot words shown in the feed's search header. */
    private static final int KEYWORD_LOCATION_HOME = 1;
    /**
     * The tab id is appended to this key, so tab 3 is stored under "legendary_page_cache_3" with
     * the raw answer JSON as its value.
     */
    private static final String CACHE_KEY = "legendary_page_cache_";

    private final Context mContext;
    private LegendaryDataView mView;
    private final LegendaryLoader mLoader;
    private final int mTabId;
    private final MallNetApi mMallNetApi;
    private final ActivityApi mActivityApi;
    private final SearchApi mSearchApi;
    /**
     * Only the page request is kept and can be cancelled. The other requests are not kept, and
     * their callbacks rely on the mView check instead.
     */
    private CancellableRequest mPageRequest;
    private String mTitleName;
    /**
     * This flag is set by pause and cleared by resume; it is read only by handlePushEvent.
     */
    private boolean mIsPause;

    public LegendaryPresenter(Context context, LegendaryDataView view, LegendaryLoader loader, int tabId) {
        mContext = context;
        mView = view;
        mLoader = loader;
        mTabId = tabId;
        mMallNetApi = new MallNetApi(context);
        mActivityApi = new ActivityApi(context);
        mSearchApi = new SearchApi(context);
    }

    public void setTitleName(String titleName) {
        mTitleName = titleName;
    }

    public void loadData(int tabId) {
        loadData(tabId, true);
    }

    /**
     * With useCache the page saved from the last answer shows at once; the answer then replaces
     * it and is saved in turn.
     */
    public void loadData(final int tabId, boolean useCache) {
        // The preferences object is taken before the request starts, so the answer callback writes
        // the cache through the same object.
        final PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(mContext);
        if (useCache) {
            String cache = preference.getString(CACHE_KEY + tabId, "");
            // The cached page is shown without a loading state and with isLoadTagData true, so the
            // view can start loading topic goods before the network answers.
            if (!TextUtils.isEmpty(cache) && mView != null) {
                mView.updateView(JSON.parseObject(cache, HomeDataBean.class), false, true);
            }
        }
        // Cancelling the earlier page request keeps an older answer from overwriting a newer one.
        if (mPageRequest != null) {
            mPageRequest.cancel();
        }
        try {
            mPageRequest = mMallNetApi.getMainPageFromNet(tabId, response -> ThreadUtils.runInUIThread(() -> {
                if (mView == null) {
                    return;
                }
                HomeDataBean data = JSON.parseObject(response.toString(), HomeDataBean.class);
                // The raw answer string is cached, not the parsed bean, and it is committed before
                // the view is updated.
                preference.putString(CACHE_KEY + tabId, response.toString());
                preference.commit();
                mView.updateView(data, false, true);
                // A page with no topic module and no flow loads its first article page. A page
                // with flow items starts info-flow paging at page 2. A page that has a topic
                // module but no flow takes neither branch, and its goods come from the view
                // through isLoadTagData.
                if (data.getTopicModuleDto() == null && data.getFlowNum() == 0) {
                    mLoader.loadArticleData(null, 1);
                } else if (data.getFlowNum() > 0) {
                    mLoader.startInfoFlow(data);
                }
            }), error -> ThreadUtils.runInUIThread(() -> {
                if (mView == null) {
                    return;
                }
                // On failure the view gets a null page with isLoadTagData false, and then its
                // error view is shown.
                mView.updateView(null, false, false);
                mView.showErrorView();
            }), DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Goods of a topic tab, page by page; flowGoodsTwo lays them two to a row. */
    public void loadClassifyDataByOrder(int tagId, int pageNum, int order, boolean flowGoodsTwo) {
        // Page 1 replaces the loader's list; later pages are appended to it.
        mLoader.loadClassifyData(tagId, pageNum, order, flowGoodsTwo);
    }

    public void loadHint() {
        try {
            mMallNetApi.getHintText(response -> ThreadUtils.runInUIThread(() -> {
                // Only the first keyword becomes the hint. A missing or empty list leaves the
                // current hint as it is, and errors have no callback.
                List<String> keywords = JSON.parseArray(response.optString("keywords"), String.class);
                if (mView != null && keywords != null && !keywords.isEmpty()) {
                    mView.updateHintTextView(keywords.get(0));
                }
            }), null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadHotWordList() {
        try {
            mSearchApi.getHotKey(KEYWORD_LOCATION_HOME, response -> ThreadUtils.runInUIThread(() -> {
                List<KeyBean> keys = JSON.parseArray(response.optString("hotKeywordList"), KeyBean.class);
                // An empty list is still passed on, which clears the rotating words. Only a
                // missing list is ignored.
                if (mView != null && keys != null) {
                    mView.updateHotView(keys);
                }
            }), null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The float icon of the page: shown or not, its image, text, type and position. */
    public void loadFloatIcon(int tabId) {
        try {
            mActivityApi.getHomeFloatIcon(response -> ThreadUtils.runInUIThread(() -> {
                if (mView == null) {
                    return;
                }
                JSONObject icon = response.optJSONObject("floatIcon");
                // An icon that names a different tab is hidden, while an icon without a tabId
                // shows on every tab. For example, an icon with tabId 2 is hidden on tab 5.
                if (icon == null || (icon.has("tabId") && icon.optInt("tabId") != tabId)) {
                    mView.updateFloatIcon(false, null, null, 0, 0);
                    return;
                }
                // The opt getters supply defaults for missing fields: a missing show gives false,
                // so the icon stays hidden, and missing strings give "".
                mView.updateFloatIcon(icon.optBoolean("show"), icon.optString("iconUrl"), icon.optString("content"),
                        icon.optInt("type"), icon.optInt("index"));
            }), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The sign-up icon takes its title from the float icon answer. */
    public void loadSigninIcon() {
        try {
            // This uses the same endpoint as loadFloatIcon but a separate request. Only a
            // non-empty signupTitle reaches the view.
            mActivityApi.getHomeFloatIcon(response -> ThreadUtils.runInUIThread(() -> {
                JSONObject icon = response.optJSONObject("floatIcon");
                if (mView != null && icon != null && !TextUtils.isEmpty(icon.optString("signupTitle"))) {
                    mView.updateSignupIcon(icon.optString("signupTitle"));
                }
            }), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkRemainingAmount() {
        try {
            mActivityApi.getRemainingAmount(response -> ThreadUtils.runInUIThread(() -> {
                if (mView != null) {
                    // A missing remaining value gives 0, and a missing max defaults to 0.
                    mView.updateRemainingAmount(response.optLong("remaining"), response.optDouble("max", 0));
                }
            }), null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The envelope goes to the balance; its row then leaves the goods flow. */
    public void sendRedEnvelopeToBalanceEvent() {
        try {
            // The event is posted straight from the answer callback, without moving to the UI
            // thread, and without checking mView. Its subscribers pick their own thread.
            mActivityApi.postNewcomerCollarRedEnvelope(response ->
                    EventBus.getDefault().post(new SendRedEnvelopeToBalanceEvent()), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A tapped push carries the route of the page to open. */
    public void handlePushEvent(Object data) {
        // A push that arrives while paused is dropped, not kept for resume.
        if (!mIsPause && data instanceof String && !TextUtils.isEmpty((String) data)) {
            RouteNavigator.navigation((String) data, mContext);
        }
    }

    public void pause() {
        mIsPause = true;
    }

    public void resume() {
        mIsPause = false;
    }

    public void destroy() {
        if (mPageRequest != null) {
            mPageRequest.cancel();
        }
        // After this call every pending callback returns early, and loadData no longer shows the
        // cached page.
        mView = null;
    }
}
