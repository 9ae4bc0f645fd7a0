/*
 * Builds the rows of a page from a list of modules, then adds one lower section below them. That
 * section is one of four: an information feed, an article list with a tag bar, a classify goods
 * list with a tag bar and an optional red-packet row, or a hot-sell list. The setters store data
 * in fields and refresh. getItemCount, getItemViewType and getRealFlowPosition pick the section in
 * one fixed order: feed when it has items, then article tags, then classify tags, then hot-sell.
 * onCreateViewHolder maps view types to holders, and onBindViewHolder picks what to bind by the
 * holder's class. A footer row exists whenever the load state is not hidden.
 */
package com.obraren.vipgift.main.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.business.holder.CommonEmptyHolder;
import com.obraren.vipgift.business.holder.OnlyShowViewHolder;
import com.obraren.vipgift.business.view.WrapHeightGridView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.ArticleBean;
import com.obraren.vipgift.main.home.bean.ArticleDataBean;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;
import com.obraren.vipgift.main.home.event.SendRedEnvelopeToBalanceEvent;
import com.obraren.vipgift.main.home.holder.HomeActivityRedpacketHolder;
import com.obraren.vipgift.main.home.holder.HomeArticleHolder;
import com.obraren.vipgift.main.home.holder.HomeArticleNoDataHolder;
import com.obraren.vipgift.main.home.holder.HomeArticleTabHolder;
import com.obraren.vipgift.main.home.holder.HomeBanner726a240Holder;
import com.obraren.vipgift.main.home.holder.HomeBannerCoverFlowHolder;
import com.obraren.vipgift.main.home.holder.HomeBannerCoverFlowSmallHolder;
import com.obraren.vipgift.main.home.holder.HomeBannerLargeHolder;
import com.obraren.vipgift.main.home.holder.HomeBannerSmallHolder;
import com.obraren.vipgift.main.home.holder.HomeBannerTwoColumnHolder;
import com.obraren.vipgift.main.home.holder.HomeCanUsedReturnRedHolder;
import com.obraren.vipgift.main.home.holder.HomeCommonGridHolder;
import com.obraren.vipgift.main.home.holder.HomeCouponThreeColumnHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowAdHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowGoodsOneHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowGoodsTwoHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowImgLargeHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowImgRightHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowImgThreeHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowLoadHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowOneRedEnvelopeHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowTitleHolder;
import com.obraren.vipgift.main.home.holder.HomeGoodsGridLargeHolder;
import com.obraren.vipgift.main.home.holder.HomeGoodsGridSmallHolder;
import com.obraren.vipgift.main.home.holder.HomeGoodsThreeImageHolder;
import com.obraren.vipgift.main.home.holder.HomeGoodsThreeRowHolder;
import com.obraren.vipgift.main.home.holder.HomeGridActivityHolder;
import com.obraren.vipgift.main.home.holder.HomeGridFiveHolder;
import com.obraren.vipgift.main.home.holder.HomeGridFourNewHolder;
import com.obraren.vipgift.main.home.holder.HomeGridFourOldHolder;
import com.obraren.vipgift.main.home.holder.HomeGridOneHolder;
import com.obraren.vipgift.main.home.holder.HomeGridThreeHolder;
import com.obraren.vipgift.main.home.holder.HomeGridTwoHolder;
import com.obraren.vipgift.main.home.holder.HomeHeadlineNewHolder;
import com.obraren.vipgift.main.home.holder.HomeHotSellHolder;
import com.obraren.vipgift.main.home.holder.HomeIconOneLineViewPagerHolder;
import com.obraren.vipgift.main.home.holder.HomeIconOnePageHolder;
import com.obraren.vipgift.main.home.holder.HomeIconViewPagerHolder;
import com.obraren.vipgift.main.home.holder.HomeMarqueeHolder;
import com.obraren.vipgift.main.home.holder.HomeNewUserGiftHolder;
import com.obraren.vipgift.main.home.holder.HomeNewUserGuideHolder;
import com.obraren.vipgift.main.home.holder.HomeNewUserPanicBuyingHolder;
import com.obraren.vipgift.main.home.holder.HomeNewUserRedPacketHolder;
import com.obraren.vipgift.main.home.holder.HomeNewUserZeroBuyingHolder;
import com.obraren.vipgift.main.home.holder.HomeProductIntroduceHolder;
import com.obraren.vipgift.main.home.holder.HomeScareBuyingHolder;
import com.obraren.vipgift.main.home.holder.HomeScareBuyingV2Holder;
import com.obraren.vipgift.main.home.holder.HomeSingleImageHolder;
import com.obraren.vipgift.main.home.holder.HomeTaoBaoBugPriceProductHolder;
import com.obraren.vipgift.main.home.holder.HomeViewPagerHolder;
import com.obraren.vipgift.main.home.holder.HomeZeroFissionHolder;
import com.obraren.vipgift.main.home.holder.HomeZeroTopicHolder;
import com.obraren.vipgift.main.home.holder.HotSellThreeLineHolder;
import com.obraren.vipgift.main.home.holder.LegendaryHeadViewHolder;
import com.obraren.vipgift.main.home.holder.categorytopic.CategoryLeaderBoardLoader;
import com.obraren.vipgift.main.home.holder.categorytopic.HomeFlowInsertCategoryTopicModuleHolder;
import com.obraren.vipgift.main.home.holder.guessulike.HomeFlowInsertGuessULikeModuleHolder;
import com.obraren.vipgift.main.home.holder.homeinsertadholder.HomeInsertADHolder;
import com.obraren.vipgift.main.home.holder.homelimitedtimespike.HomeLimitedTimeSpikeHolder;
import com.obraren.vipgift.main.home.holder.homezerobuyholder.HomeZeroBuyHolder;
import com.obraren.vipgift.main.home.holder.interactivegame.HomeInteractiveGameHolder;
import com.obraren.vipgift.main.home.view.ArticleTagBar;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView;
import com.obraren.vipgift.main.legendary.bean.LegendaryClassityFlowDataBean;
import com.obraren.vipgift.main.legendary.bean.TopicInfoBean;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;
import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifImageView;

/**
 * Module rows take their view type straight from HomeModuleBean.getType(). The constants below
 * name the extra rows this adapter adds after the modules, and each value is 100 or more. Every
 * module type that onCreateViewHolder handles is below 100.
 */
public class HomeRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns this only when a module reports type 300. onCreateViewHolder then
     * builds the search-header holder that binds hot words, the hint text and the number
     * animation.
     */
    public static final int VIEW_TYPE_LEGENDARY_HEAD_VIEW = 300;//任务中心
    public static final int VIEW_TYPE_FLOW_GOODS_TWO = 106;

    /**
     * A feed header becomes VIEW_TYPE_FLOW_TITLE_HIDE instead when the title is empty. That type
     * is built as an empty View, so the header row still exists but shows nothing.
     */
    private final int VIEW_TYPE_FLOW_TITLE = 100;
    private final int VIEW_TYPE_FLOW_LARGE = 101;
    private final int VIEW_TYPE_FLOW_THREE = 102;
    private final int VIEW_TYPE_FLOW_RIGHT = 103;
    private final int VIEW_TYPE_FLOW_LOAD = 104;
    private final int VIEW_TYPE_FLOW_GOODS_ONE = 105;
    private final int VIEW_TYPE_FLOW_TITLE_HIDE = 107;
    private final int VIEW_TYPE_FLOW_AD = 108;
    /**
     * 单个红包商品，分类Tab页使用
     */
    private final int VIEW_TYPE_FLOW_ONE_RED_ENVELOPE = 109;
    /**
     * 可用返红包，分类Tab页使用
     */
    private final int VIEW_TYPE_FLOW_CAN_USED_RETURN_RED = 110;
    /**
     * 分类广告坑位模块，使用于分类Tab页
     */
    private final int VIEW_TYPE_FLOW_INSERT_MODULE = 111;
    /**
     * 单独广告坑位，使用于分类Tab页
     */
    private final int VIEW_TYPE_FLOW_INSERT_AD = 112;
    /**
     * 猜你喜欢模块，使用于分类Tab页
     */
    private final int VIEW_TYPE_FLOW_INSERT_GUESS_YOU_LIKE = 113;
    /**
     * 分类模块，使用于分类Tab页
     */
    private final int VIEW_TYPE_FLOW_INSERT_CATEGORY_TOPIC = 114;
    /**
     * The article types are also used by the classify section. A classify tab other than 8 or 1000
     * uses the article tag bar as its header, and an empty classify list shows the article no-data
     * row.
     */
    private final int VIEW_TYPE_ARTICLE_TAB = 200;
    private final int VIEW_TYPE_ARTICLE_ITEM = 201;
    private final int VIEW_TYPE_ARTICLE_NO_DATA = 202;
    private final int VIEW_TYPE_FLOW_GOODS_THREE_LINE = 501;
    /**
     * Used only as the classify header on tab 8. It shows the topic title image at a fixed height
     * of 87.5dp.
     */
    private final int VIEW_TYPE_SINGLE_IMAGE = 600;

    //上拉、下滑的状态
    public static final int LOAD_STATE_HIDE = 0;
    /**
     * The HomeFlowLoadHolder footer receives these values through setState. Every value except
     * LOAD_STATE_HIDE adds one footer row at the end of the list.
     */
    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = 2;
    public static final int LOAD_STATE_NO_MORE = 3;
    public static final int LOAD_STATUS_ERROR = 4;
    /**
     * Read by isLoadHide when counting and typing rows. Change it only through setLoadState or
     * setArticleEmpty, so that a refresh follows.
     */
    private int mLoadMoreState = LOAD_STATE_HIDE;

    /**
     * Must be set through setData before any row is typed or bound. getItemViewType,
     * getRealFlowPosition and onBindViewHolder read it without a null check, while getItemCount
     * returns 0 when it is null.
     */
    HomeDataBean mBean;
    ArticleDataBean mArticleBean;
    /**
     * mTagList is non-null only in article mode, and mClassifyTagList only after
     * setClassifyTagList. mTagTabList is the extra tab list handed to the tag bar in classify
     * mode.
     */
    List<ArticleTagBean> mClassifyTagList, mTagList, mTagTabList;
    /**
     * One-shot flags. mDoLHAnimator is cleared after the header plays its number animation once.
     * mDoPieChartAnimator is passed to the one-line icon holder on each bind and is never cleared
     * here.
     */
    boolean mDoLHAnimator = false, mDoPieChartAnimator = false;
    boolean mIsNoNetwork;
    /**
     * setClassifyData sets both fields to the same object, so the red-envelope event handler runs
     * its second removal pass over that same list.
     */
    LegendaryClassityFlowDataBean mClassifyFlowBean, mClassifyFlowBeanOrigin;
    /**
     * In hot-sell mode the first three items belong to the three-line header row. Items from index
     * 3 onward are paired into two-column rows.
     */
    private List<ClassifyInfosBean> mHotSellFlowList;
    /**
     * Set once setClassifyData has run. An empty classify result then gets a no-data row, while
     * before any data arrives the classify section has only its header.
     */
    private boolean mClassifyListHasAssigned;
    private int mIsShowRanking;
    private int mTabId;
    private String pageTitle;
    private String mHintText;
    private List<KeyBean> mKeys;
    private List<RebateRedpacksBean> mRebateRedpacksList;
    private RecyclerView recyclerView;
    /**
     * Consumed by the next bind of the tag-bar row and then reset to false. Only the first bind
     * after a classify setter forces the bar to refresh.
     */
    private boolean mForceRefresh;
    /**
     * The pair is read only by the red-envelope event handler. When both are non-null, it removes
     * this item from that list instead of scanning the classify lists.
     */
    private ClassifyInfosBean oneRedEnvelope;
    private List<ClassifyInfosBean> oneRedEnvelopeParentList;
    /**
     * Holds the pending-refresh keys 1, 2 and 4 that setData adds. In onBindViewHolder, key 1
     * belongs to the zero-buy holder, key 2 to the spike holder with no activity type, and key 4
     * to the spike holder with activity type 13. Each key is deleted after its holder refreshes
     * once.
     */
    private HomeRecycleAdapterRefreshHolder homeRecycleAdapterRefreshHolder = new HomeRecycleAdapterRefreshHolder();
    /**
     * 是否是传奇排行页的第二个页面（任务中心）
     */
    private boolean mIsLegendarySecondPage;

    /**
     * Sets the background of classify item i from whether its neighbours are inserted modules with
     * data. An item after a module gets the first-item background and one before a module the
     * last-item background. One between two modules gets the plain item background, and one
     * between two goods items plain white. Example: for [A, M, B, C], where M is a module with
     * data, A gets item_bg, B gets first_item_bg and C gets last_item_bg.
     */
    public static void formatStyle(List<ClassifyInfosBean> list, int size, ClassifyInfosBean infosBean, int i) {
        int pre = i - 1;
        int next = i + 1;
        // First item. It gets the first-item background only when a non-module item follows. A
        // lone item, or one right before a module, gets the plain item background.
        if (pre < 0) {
            if (size > next) {
                if (list.get(next).isShowPositionModuleBeanAndHasData()) {
                    infosBean.bgResId = R.drawable.home_page_item_bg;
                } else {
                    infosBean.bgResId = R.drawable.home_page_first_item_bg;
                }
            } else {
                infosBean.bgResId = R.drawable.home_page_item_bg;
            }
        } else {
            ClassifyInfosBean preBean = list.get(pre);
            if (size > next) {
                ClassifyInfosBean nextBean = list.get(next);
                if (preBean.isShowPositionModuleBeanAndHasData() && nextBean.isShowPositionModuleBeanAndHasData()) {
                    infosBean.bgResId = R.drawable.home_page_item_bg;
                } else if (preBean.isShowPositionModuleBeanAndHasData() && !nextBean.isShowPositionModuleBeanAndHasData()) {
                    infosBean.bgResId = R.drawable.home_page_first_item_bg;
                } else if (!preBean.isShowPositionModuleBeanAndHasData() && nextBean.isShowPositionModuleBeanAndHasData()) {
                    infosBean.bgResId = R.drawable.home_page_last_item_bg;
                } else {
                    infosBean.bgResId = R.color.color_ffffff;
                }
            } else {
                // Last item. It gets the last-item background unless the item before it is a
                // module.
                if (preBean.isShowPositionModuleBeanAndHasData()) {
                    infosBean.bgResId = R.drawable.home_page_item_bg;
                } else {
                    infosBean.bgResId = R.drawable.home_page_last_item_bg;
                }
            }
        }
    }

    public HomeRecycleAdapter() {
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Binds once only. A second call throws even with the same RecyclerView. setAdapter leads to
     * onAttachedToRecyclerView, which registers this adapter with EventBus.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (getRecyclerView() != null) {
            throw new IllegalStateException("Don't bind twice");
        }
        setRecyclerView(recyclerView);
        getRecyclerView().setAdapter(this);
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    public void setIsShowRanking(int isShowRanking) {
        mIsShowRanking = isShowRanking;
    }

    /**
     * Marks all three refresh keys before storing the bean, so the next bind of each matching
     * holder reloads its own data once before binding the new module.
     */
    public void setData(HomeDataBean bean) {
        homeRecycleAdapterRefreshHolder.addHolder(1);
        homeRecycleAdapterRefreshHolder.addHolder(2);
        homeRecycleAdapterRefreshHolder.addHolder(4);
        mBean = bean;
        notifyDataSetChanged();
    }

    public void setHotSellData(List<ClassifyInfosBean> mHotSellFlowList) {
        this.mHotSellFlowList = mHotSellFlowList;
        notifyDataSetChanged();
    }

    /**
     * Turns each topic into a tag with its id and title, reusing one list across calls. The list
     * being non-null is what switches the adapter into classify mode. It does not refresh by
     * itself, so it is expected to come before setClassifyData, which does.
     */
    public void setClassifyTagList(List<TopicInfoBean> tagList, boolean forceRefresh) {
        mForceRefresh = forceRefresh;
        if (this.mClassifyTagList == null) {
            this.mClassifyTagList = new ArrayList<>();
        } else {
            this.mClassifyTagList.clear();
        }
        for (TopicInfoBean infoBean : tagList) {
            ArticleTagBean articleTagBean = new ArticleTagBean(infoBean.getId(), infoBean.getTitle());
            mClassifyTagList.add(articleTagBean);
        }
    }

    /**
     * Prepares a classify result for display. Each item gets a background from formatStyle. A red
     * envelope is dropped unless it is last. Each ordinary goods item gets the tab id and a
     * 1-based position that skips modules and envelopes. The surviving items, tag tabs and column
     * mode are copied into a new bean. Example: [G, M, G, E] yields positions 1 and 2 for the two
     * goods items, and E stays because it is last.
     */
    public void setClassifyData(LegendaryClassityFlowDataBean bean, boolean forceRefresh) {
        mForceRefresh = forceRefresh;
        int index = 1;
        mClassifyListHasAssigned = true;
        LegendaryClassityFlowDataBean newBean = new LegendaryClassityFlowDataBean();
        List<ClassifyInfosBean> infosBeanList = bean.getInfosBeanList();
        int size = infosBeanList.size();
        for (int i = 0; i < size; i++) {
            ClassifyInfosBean infosBean = infosBeanList.get(i);
            formatStyle(infosBeanList, size, infosBean, i);
            if (infosBean.isOneRedEnvelope()) {
                // A red envelope stays only as the last item, where the newcomer one comes.
                if (i < size - 1) {
                    // Removing an item shifts the ones after it left, so i and size step back
                    // together and the next pass reads the item that moved into this slot.
                    infosBeanList.remove(infosBean);
                    i--;
                    size--;
                }
            } else if (!infosBean.isShowPositionModuleBean()) {
                infosBean.setRedpackTabId(String.valueOf(mTabId));
                infosBean.setPosition(index++);
            }
        }

        // The goods list and tag-tab list come from the incoming bean. The two-column flag is
        // copied too, because onCreateViewHolder and getItemCount check it on mClassifyFlowBean.
        newBean.getInfosBeanList().addAll(infosBeanList);
        newBean.getTagTabList().addAll(bean.getTagTabList());
        newBean.setFlowGoodsTwo(bean.isFlowGoodsTwo());
        mClassifyFlowBean = newBean;
        mClassifyFlowBeanOrigin = mClassifyFlowBean;
        int tagNum = mClassifyFlowBean.getTagNum();
        // The tag tabs are replaced only when the count differs from the current list or there is
        // none yet. A new result with the same number of tabs keeps the old list.
        if (tagNum > 0) {
            if (mTagTabList == null || mTagTabList.size() != mClassifyFlowBean.getTagNum()) {
                mTagTabList = mClassifyFlowBean.getTagTabList();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Must receive a non-null bean, because getTagNum is called right away. As with the classify
     * tabs, the tag list is kept when the new count matches. Clearing mIsNoNetwork turns the
     * no-data row back into a plain empty state.
     */
    public void setArticleData(ArticleDataBean bean) {
        mArticleBean = bean;
        int tagNum = mArticleBean.getTagNum();
        if (tagNum > 0) {
            if (mTagList == null || mTagList.size() != tagNum) {
                mTagList = mArticleBean.getTagList();
            }
        }
        mIsNoNetwork = false;
        notifyDataSetChanged();
    }

    /**
     * Drops the article data and hides the footer. getItemCount then gives the article section its
     * header plus one no-data row, which shows the no-network state when the flag is true.
     */
    public void setArticleEmpty(boolean isNoNetwork) {
        mIsNoNetwork = isNoNetwork;
        mArticleBean = null;
        mLoadMoreState = LOAD_STATE_HIDE;
        notifyDataSetChanged();
    }

    public void setHotWordList(List<KeyBean> list) {
        mKeys = list;
        notifyDataSetChanged();
    }

    public void setSearchHint(String hint) {
        mHintText = hint;
        notifyDataSetChanged();
    }

    /**
     * Resets hasShow on the first red packet so the red-packet row can show it again. The returned
     * moduleNum + 1 is that row's adapter position in classify mode, right after the header row.
     * It returns 0 when no page data is set.
     */
    public int setCanUsedReturnRedData(List<RebateRedpacksBean> rebateRedpacksList) {
        mRebateRedpacksList = rebateRedpacksList;
        if (mRebateRedpacksList != null && !mRebateRedpacksList.isEmpty()) {
            mRebateRedpacksList.get(0).hasShow = false;
        }
        notifyDataSetChanged();
        if (mBean == null) {
            return 0;
        }
        return mBean.getModuleNum() + 1;
    }

    public int getTotalArticleNum() {
        int totalArticle = 0;
        if (mArticleBean != null) {
            totalArticle = mArticleBean.getFlowNum();
        }
        return totalArticle;
    }

    public int getTotalClassifyNum() {
        int totalClassify = 0;
        if (mClassifyFlowBean != null) {
            totalClassify = mClassifyFlowBean.getFlowNum();
        }
        return totalClassify;
    }

    public int getHotSellFlowNum() {
        int totalHotSell = 0;
        if (mHotSellFlowList != null) {
            totalHotSell = mHotSellFlowList.size();
        }
        return totalHotSell;
    }

    public int getModuleNum() {
        int moduleNum = 0;
        if (mBean != null) {
            moduleNum = mBean.getModuleNum();
        }
        return moduleNum;
    }

    /**
     * The viewType arrives from getItemViewType. Module types create their matching holder, and
     * the types from 100 up create the feed, classify, article and hot-sell rows. Any unknown
     * type, including VIEW_TYPE_FLOW_INSERT_MODULE, gets an empty View. Views inflated with a null
     * root have no layout params, which onBindViewHolder supplies.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                // Types 0 and 48 share a holder class but pass viewType, so the holder can tell
                // the two banner styles apart.
                holder = new HomeBannerLargeHolder(inflater.inflate(R.layout.home_holder_banner, null), viewType);
                break;
            case 1:
                holder = new HomeBannerSmallHolder(inflater.inflate(R.layout.home_holder_banner_small, null));
                break;
            case 2:
                holder = new HomeIconOnePageHolder(new WrapHeightGridView(context));
                break;
            case 3:
                holder = new HomeIconViewPagerHolder(inflater.inflate(R.layout.home_holder_icon_viewpager, null));
                break;
            case 4:
                holder = new HomeGridTwoHolder(inflater.inflate(R.layout.home_holder_grid_two, null));
                break;
            case 5:
                holder = new HomeGridThreeHolder(inflater.inflate(R.layout.home_holder_grid_three, null));
                break;
            case 6:
                holder = new HomeGridFourOldHolder(inflater.inflate(R.layout.home_holder_grid_four, null));
                break;
            case 7:
                holder = new HomeGoodsGridLargeHolder(inflater.inflate(R.layout.home_holder_goods, null));
                break;
            case 8:
                holder = new HomeGoodsGridSmallHolder(inflater.inflate(R.layout.home_holder_goods, null));
                break;
            case 14:
                holder = new HomeBannerTwoColumnHolder(new LinearLayout(context));
                break;
            case 15:
                holder = new HomeCouponThreeColumnHolder(inflater.inflate(R.layout.home_holder_goods, null));
                break;
            case 24:
                holder = new HomeGridFourNewHolder(inflater.inflate(R.layout.home_holder_grid_four_new, null));
                break;
            case 25:
                holder = new HomeScareBuyingHolder(inflater.inflate(R.layout.home_holder_scare_buying, null));
                break;
            case 26:
                holder = new HomeBannerCoverFlowHolder(inflater.inflate(R.layout.home_holder_banner_coverflow, null));
                break;
            case 28:
                holder = new HomeGridFiveHolder(inflater.inflate(R.layout.home_holder_grid_five, null));
                break;
            case 29:
                holder = new HomeZeroFissionHolder(new GifImageView(context));
                break;
            case 30:
                holder = new HomeProductIntroduceHolder(inflater.inflate(R.layout.home_holder_product_introduct, null));
                break;
            case 32:
            case 46:
                holder = new HomeScareBuyingV2Holder(inflater.inflate(R.layout.home_holder_scare_buying_v2, null));
                break;
            case 33:
                holder = new HomeNewUserGuideHolder(inflater.inflate(R.layout.home_holder_new_user_guide, null));
                break;
            case 34:
                holder = new HomeBannerCoverFlowSmallHolder(inflater.inflate(R.layout.home_holder_banner_coverflow_small, null));
                break;
            case 35:
                holder = new HomeGridOneHolder(inflater.inflate(R.layout.home_holder_grid_one, null));
                break;
            case 36:
                // Types 36 and 38 share a layout and holder and differ only in the count passed
                // in.
                holder = new HomeGridActivityHolder(inflater.inflate(R.layout.home_holder_grid_activity_zero, null), 6);
                break;
            case 38:
                holder = new HomeGridActivityHolder(inflater.inflate(R.layout.home_holder_grid_activity_zero, null), 8);
                break;
            case 39:
                holder = new HomeActivityRedpacketHolder(inflater.inflate(R.layout.home_holder_activity_redpacket, null));
                break;
            case 40:
                holder = new HomeNewUserGiftHolder(inflater.inflate(R.layout.home_holder_new_user_gift, null));
                break;
            case 41:
                holder = new HomeNewUserZeroBuyingHolder(inflater.inflate(R.layout.home_holder_new_user_zero_buying, null));
                break;
            case 43:
                holder = new HomeNewUserPanicBuyingHolder(inflater.inflate(R.layout.home_holder_new_user_panic_buying, null));
                break;
            case 44:
                holder = new HomeNewUserRedPacketHolder(inflater.inflate(R.layout.home_holder_new_user_red_packet, null));
                break;
            case 47:
                holder = new HomeGoodsThreeRowHolder(new LinearLayout(context));
                break;
            case 48:
                holder = new HomeBannerLargeHolder(inflater.inflate(R.layout.home_holder_banner, null), viewType);
                break;
            case 49:
                holder = new HomeGoodsThreeImageHolder(inflater.inflate(R.layout.home_holder_goods_three_image, parent, false));
                break;
            case 50:
                holder = new HomeTaoBaoBugPriceProductHolder(inflater.inflate(R.layout.home_holder_tao_bao_bug_price_product, parent, false));
                break;
            case 51:
                holder = new HomeZeroTopicHolder(inflater.inflate(R.layout.home_holder_zero_topic, null));
                break;
            case 52:
                holder = new HomeBanner726a240Holder(inflater.inflate(R.layout.home_holder_banner_726, null));
                break;
            case 53:
                holder = HomeZeroBuyHolder.newHomeZeroBuyHolder(parent);
                break;
            case 60:
                holder = HomeLimitedTimeSpikeHolder.newHomeLimitedTimeSpikeHolder(parent);
                break;
            case 61:
                holder = HomeLimitedTimeSpikeHolder.newHomeNewcomerSpikeCashBackHolder(parent);
                break;
            case 12:
                // This layout was inflated without a parent, so a fixed 42dp height is set here.
                // onBindViewHolder keeps these params because they are not null.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dip2px(42.0f));
                holder = new HomeMarqueeHolder(inflater.inflate(R.layout.home_holder_marquee, null));
                holder.itemView.setLayoutParams(layoutParams);
                break;
            case 22:
                holder = new HomeHeadlineNewHolder(inflater.inflate(R.layout.home_holder_headline_news, null));
                break;
            case VIEW_TYPE_FLOW_TITLE:
                holder = new HomeFlowTitleHolder(inflater.inflate(R.layout.home_holder_common_title_bar, null));
                break;
            case VIEW_TYPE_FLOW_LARGE:
                holder = new HomeFlowImgLargeHolder(inflater.inflate(R.layout.home_holder_flow_img_large, null));
                break;
            case VIEW_TYPE_FLOW_THREE:
                holder = new HomeFlowImgThreeHolder(inflater.inflate(R.layout.home_holder_flow_img_three, null));
                break;
            case VIEW_TYPE_FLOW_RIGHT:
                holder = new HomeFlowImgRightHolder(inflater.inflate(R.layout.home_holder_flow_img_right, null));
                break;
            case VIEW_TYPE_FLOW_LOAD:
                holder = new HomeFlowLoadHolder(inflater.inflate(R.layout.business_common_footer_layout, null));
                break;
            case VIEW_TYPE_FLOW_GOODS_ONE:
                holder = new HomeFlowGoodsOneHolder(new CommonProductSingleRowView(context));
                break;
            case VIEW_TYPE_FLOW_GOODS_TWO:
                holder = new HomeFlowGoodsTwoHolder(inflater.inflate(R.layout.home_holder_flow_goods_two, null));
                break;
            case VIEW_TYPE_FLOW_TITLE_HIDE:
                holder = new CommonEmptyHolder(new View(context));
                break;
            case VIEW_TYPE_FLOW_AD:
                holder = new HomeFlowAdHolder(inflater.inflate(R.layout.home_holder_flow_ad_landscape, null));
                break;
            case VIEW_TYPE_FLOW_ONE_RED_ENVELOPE:
                // In two-column classify mode, the envelope, ad and inserted-module types all get
                // an OnlyShowViewHolder instead of their full holder. These cases need
                // mClassifyFlowBean to be set.
                holder = mClassifyFlowBean.isFlowGoodsTwo() ? OnlyShowViewHolder.newOnlyShowViewHolder(parent.getContext()) : new HomeFlowOneRedEnvelopeHolder(inflater.inflate(R.layout.home_holder_flow_1_red_envelope_landscape, null));
                break;
            case VIEW_TYPE_FLOW_CAN_USED_RETURN_RED:
                holder = new HomeCanUsedReturnRedHolder(new CanUsedReturnRedLayer(context));
                break;
            case VIEW_TYPE_FLOW_INSERT_AD:
                holder = mClassifyFlowBean.isFlowGoodsTwo() ? OnlyShowViewHolder.newOnlyShowViewHolder(parent.getContext()) : HomeInsertADHolder.newHomeInsertADHolder(parent);
                break;
            case VIEW_TYPE_FLOW_INSERT_GUESS_YOU_LIKE:
                holder = mClassifyFlowBean.isFlowGoodsTwo() ? OnlyShowViewHolder.newOnlyShowViewHolder(parent.getContext()) : HomeFlowInsertGuessULikeModuleHolder.newHomeFlowInsertGuessULikeModuleHolder(parent);
                break;
            case VIEW_TYPE_FLOW_INSERT_CATEGORY_TOPIC:
                holder = mClassifyFlowBean.isFlowGoodsTwo() ? OnlyShowViewHolder.newOnlyShowViewHolder(parent.getContext()) : HomeFlowInsertCategoryTopicModuleHolder.newHomeFlowInsertCategoryTopicModuleHolder(parent);
                break;
            case VIEW_TYPE_ARTICLE_TAB:
                holder = new HomeArticleTabHolder(new ArticleTagBar(context));
                break;
            case VIEW_TYPE_ARTICLE_ITEM:
                holder = new HomeArticleHolder(inflater.inflate(R.layout.home_holder_article_item, null));
                break;
            case VIEW_TYPE_ARTICLE_NO_DATA:
                holder = new HomeArticleNoDataHolder(inflater.inflate(R.layout.home_holder_article_item_nodata, null));
                break;
            case VIEW_TYPE_LEGENDARY_HEAD_VIEW:
                holder = new LegendaryHeadViewHolder(inflater.inflate(R.layout.view_legendary_header, null));
                break;
            case VIEW_TYPE_FLOW_GOODS_THREE_LINE:
                holder = new HotSellThreeLineHolder(inflater.inflate(R.layout.holder_hot_sell_three_line, null));
                break;
            case VIEW_TYPE_SINGLE_IMAGE:
                holder = new HomeSingleImageHolder(new ImageView(context));
                break;
            case 63:
                /*交互式趣味游戏坑位样式*/
                holder = HomeInteractiveGameHolder.newHomeInteractiveGame(parent);
                break;
            default:
                holder = new CommonEmptyHolder(new View(context));
                break;
        }
        return holder;
    }

    /**
     * Sets margins for module rows first. It then resolves the row's module or feed item and
     * passes it to whichever holder class matches. Rows from the classify, article and hot-sell
     * sections leave moduleBean and itemBean null, and their holders read the adapter's own lists
     * using getRealFlowPosition.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Views inflated with a null parent have no params yet. They get full width and
        // wrap-content height, and are written back below.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (position < mBean.getModuleNum()) {
            //任务中心页、浮层
            if (!(holder instanceof LegendaryHeadViewHolder)
                    && !(holder instanceof HomeNewUserZeroBuyingHolder)//新人专享
                    && !(holder instanceof HomeNewUserRedPacketHolder)//新人版红包
                    && !(holder instanceof HomeNewUserPanicBuyingHolder)//新人抢购
                    && !(holder instanceof HomeSingleImageHolder)) {//分类页
                int margin = ScreenUtils2.dip2px(8.0f);
                // Module rows get an 8dp gap below them unless the module hides its footer.
                // Example: dip2px(8.0f) on a density-3 screen is 24px.
                int moduleBeanMargin = mBean.getModuleBean(position).isHideFooter() ? 0 : margin;
                layoutParams.bottomMargin = moduleBeanMargin;
            }

            //当前在传奇排行第二个页面且为HomeScareBuyingV2Holder时
            if (holder instanceof HomeScareBuyingV2Holder && !(pageTitle.equals("今日推荐")) && mIsLegendarySecondPage) {
                // The 9dp top margin is added only on the task-center page and only when the page
                // title is not that literal title. The margin is not reset on other pages.
                layoutParams.topMargin = ScreenUtils2.dip2px(9.0f);
            }
        }
        holder.itemView.setLayoutParams(layoutParams);

        Context applicationContext = holder.itemView.getContext().getApplicationContext();
        HomeModuleBean moduleBean = null;
        HomeItemBean itemBean = null;
        int realFlowPosition;
        // Feed mode only: the first row after the modules binds the feed module as its title. The
        // footer row binds nothing, and every other row reads one feed item.
        if (position >= mBean.getModuleNum()) {
            //推荐流数据
            if (mBean.getFlowNum() > 0) {
                if (position == mBean.getModuleNum()) {
                    //推荐标题
                    moduleBean = mBean.getInfoFlowList();
                } else if (position == getItemCount() - 1 && !isLoadHide()) {
                    //footer
                } else {
                    itemBean = (HomeItemBean) mBean.getInfoFlowList().getItems().get(getRealFlowPosition(position));
                }
            }
        } else {
            // Module rows also get the page's path id and report a show statistic on every bind.
            moduleBean = mBean.getModuleBean(position);
            moduleBean.setSourcePath(mBean.getPathId());
            if (moduleBean != null)
                moduleBean.uploadShowStatistics(applicationContext);
        }
        if (holder instanceof HomeBannerLargeHolder) {
            ((HomeBannerLargeHolder) holder).bindBannerDatas(moduleBean.getItems(), moduleBean.getBgImg());
        } else if (holder instanceof HomeBannerSmallHolder) {
            ((HomeBannerSmallHolder) holder).bindBannerDatas(moduleBean.getItems());
        } else if (holder instanceof HomeIconOnePageHolder) {
            ((HomeIconOnePageHolder) holder).bindIconData(moduleBean);
        } else if (holder instanceof HomeIconViewPagerHolder) {
            ((HomeIconViewPagerHolder) holder).bindIconData(moduleBean);
        } else if (holder instanceof HomeIconOneLineViewPagerHolder) {
            ((HomeIconOneLineViewPagerHolder) holder).bindIconData(moduleBean, mDoPieChartAnimator);
        } else if (holder instanceof HomeCommonGridHolder) {

            ((HomeCommonGridHolder) holder).bindGridData(moduleBean);
        } else if (holder instanceof HomeGoodsGridLargeHolder) {
            ((HomeGoodsGridLargeHolder) holder).bindGoodsData(moduleBean);
        } else if (holder instanceof HomeGoodsGridSmallHolder) {
            ((HomeGoodsGridSmallHolder) holder).bindGoodsData(moduleBean);
        } else if (holder instanceof HomeFlowTitleHolder) {
            // In classify mode, the title row is built from the topic module's title, image and
            // background colour, with isMore set to 2. It reports the topic's show statistic with
            // the tab id and tab title.
            if (mClassifyFlowBean != null) {
                HomeModuleBean homeModuleBean = new HomeModuleBean();
                homeModuleBean.setTitle(mBean.getTopicModuleDto().getTitle());
                homeModuleBean.setTitleImg(mBean.getTopicModuleDto().getTitleImg());
                homeModuleBean.setTitleBgColor(mBean.getTopicModuleDto().getTitleBgColor());
                homeModuleBean.setIsMore(2);
                ((HomeFlowTitleHolder) holder).bindData(homeModuleBean);
                if (mBean.getTopicModuleDto() != null) {
                    mBean.getTopicModuleDto().uploadShowStatistics(mBean.getTabId(), mBean.getTabTitle(), applicationContext);
                }
            } else {
                ((HomeFlowTitleHolder) holder).bindData(moduleBean);
                if (moduleBean != null)
                    moduleBean.uploadShowStatistics(applicationContext);
            }
        } else if (holder instanceof HomeFlowImgLargeHolder) {
            ((HomeFlowImgLargeHolder) holder).bindData(itemBean);
        } else if (holder instanceof HomeFlowImgThreeHolder) {
            ((HomeFlowImgThreeHolder) holder).bindData(itemBean);
        } else if (holder instanceof HomeFlowImgRightHolder) {
            ((HomeFlowImgRightHolder) holder).bindData(itemBean);
        } else if (holder instanceof HomeFlowLoadHolder) {
            ((HomeFlowLoadHolder) holder).setState(mLoadMoreState);
        } else if (holder instanceof HomeBannerTwoColumnHolder) {
            // A two-column banner hides its footer only when the module right above it is type 2
            // and hides its own footer. The first module has none above it and keeps the footer.
            boolean hideFooter = false;
            if (position > 0) {
                HomeModuleBean preModule = mBean.getModuleBean(position - 1);
                hideFooter = preModule.isHideFooter() && preModule.getType() == 2;
            }
            ((HomeBannerTwoColumnHolder) holder).bindBannerData(moduleBean, hideFooter);
        } else if (holder instanceof HomeCouponThreeColumnHolder) {
            ((HomeCouponThreeColumnHolder) holder).bindCouponData(moduleBean);
        } else if (holder instanceof HomeFlowGoodsOneHolder) {
            // Classify single-column goods. When red packets are present, the item at position 1,
            // the first goods item under the red-packet row, gets a white background. Every other
            // item keeps its formatStyle background.
            if (mClassifyTagList != null) {
                List<ClassifyInfosBean> infosBeanList = mClassifyFlowBean.getInfosBeanList();
                int flowNum = infosBeanList.size();
                ClassifyInfosBean infosBean = infosBeanList.get(getRealFlowPosition(position));
                boolean b = mRebateRedpacksList != null && !mRebateRedpacksList.isEmpty();
                if (b && infosBean.getPosition() == 1) {
                    ((HomeFlowGoodsOneHolder) holder).bindDataByClassifyInfosBean(pageTitle, R.color.color_ffffff);
                } else {
                    ((HomeFlowGoodsOneHolder) holder).bindDataByClassifyInfosBean(pageTitle, infosBean.bgResId);
                }
                ((HomeFlowGoodsOneHolder) holder).bindDataByClassifyInfosBean(pageTitle, infosBean, getRealFlowPosition(position), mIsShowRanking);
            } else {
                ((HomeFlowGoodsOneHolder) holder).bindData(pageTitle, itemBean);
            }
        } else if (holder instanceof HomeFlowGoodsTwoHolder) {
            // Two-column rows come from one of three sources: the hot-sell list when it is set,
            // else the classify list, else the feed items.
            if (mHotSellFlowList == null) {
                if (mClassifyFlowBean != null) {
                    int realPosition = getRealFlowPosition(position);
                    List<ClassifyInfosBean> infosBeanList = mClassifyFlowBean.getInfosBeanList();
                    // Row r shows items 2r and 2r + 1, with 1-based positions 2r + 1 and 2r + 2.
                    // Example: row 2 shows items 4 and 5 as positions 5 and 6. With 5 items, that
                    // row's right side is null.
                    ClassifyInfosBean leftInfos = infosBeanList.get(2 * realPosition);
                    leftInfos.setPosition(2 * realPosition + 1);
                    ClassifyInfosBean rightInfos = null;
                    if (2 * realPosition + 1 < mClassifyFlowBean.getFlowNum()) {
                        rightInfos = mClassifyFlowBean.getInfosBeanList().get(2 * realPosition + 1);
                        rightInfos.setRedpackTabId(String.valueOf(mTabId));
                        rightInfos.setPosition(2 * realPosition + 2);
                    }
                    leftInfos.setRedpackTabId(String.valueOf(mTabId));
                    ((HomeFlowGoodsTwoHolder) holder).setPageTitle(pageTitle);
                    ((HomeFlowGoodsTwoHolder) holder).bindData(leftInfos, rightInfos);
                } else {
                    int realPosition = getRealFlowPosition(position);
                    List<HomeItemBean> infosBeanList = mBean.getInfoFlowList().getItems();
                    HomeItemBean leftInfos = infosBeanList.get(2 * realPosition);
                    leftInfos.setPosition(2 * realPosition + 1);
                    HomeItemBean rightInfos = null;
                    if (2 * realPosition + 1 < mBean.getFlowNum()) {
                        rightInfos = (HomeItemBean) mBean.getInfoFlowList().getItems().get(2 * realPosition + 1);
                        rightInfos.setPosition(2 * realPosition + 2);
                    }
                    ((HomeFlowGoodsTwoHolder) holder).setPageTitle(pageTitle);
                    ((HomeFlowGoodsTwoHolder) holder).bindData(leftInfos, rightInfos);
                }
            } else {
                // Hot-sell rows skip the three header items. Example: 3 modules and adapter
                // position 5 give (5 - 3) * 2 + 1 = 5, so the row shows items 5 and 6, and the
                // right side is null when item 6 does not exist.
                realFlowPosition = (position - mBean.getModuleNum()) * 2 + 1;
                ClassifyInfosBean leftInfos = mHotSellFlowList.get(realFlowPosition);
                ClassifyInfosBean rightInfos = null;
                if ((realFlowPosition + 1) < mHotSellFlowList.size()) {
                    rightInfos = mHotSellFlowList.get(realFlowPosition + 1);
                }
                ((HomeFlowGoodsTwoHolder) holder).setPageTitle(pageTitle);
                ((HomeFlowGoodsTwoHolder) holder).bindData(leftInfos, rightInfos);
            }
        } else if (holder instanceof HomeMarqueeHolder) {
            ((HomeMarqueeHolder) holder).setData(moduleBean);
        } else if (holder instanceof HomeFlowAdHolder) {
            ((HomeFlowAdHolder) holder).bindData(itemBean);
        } else if (holder instanceof HomeFlowInsertGuessULikeModuleHolder) {
            List<ClassifyInfosBean> infosBeanList = mClassifyFlowBean.getInfosBeanList();
            int realPosition = getRealFlowPosition(position);
            ClassifyInfosBean classifyInfosBean = infosBeanList.get(realPosition);
            ShowPositionModuleBean showPositionModuleBean = classifyInfosBean.getShowPositionModuleBean();
            // The row's list index and adapter position are stored on the module bean so the
            // holder can find its place in the list passed with it.
            showPositionModuleBean.realFlowPosition = realPosition;
            showPositionModuleBean.layoutPosition = position;
            ((HomeFlowInsertGuessULikeModuleHolder) holder).bindDataByClassifyInfosBean(this, infosBeanList, showPositionModuleBean);
        } else if (holder instanceof HomeFlowInsertCategoryTopicModuleHolder) {
            List<ClassifyInfosBean> infosBeanList = mClassifyFlowBean.getInfosBeanList();
            int realPosition = getRealFlowPosition(position);
            ClassifyInfosBean classifyInfosBean = infosBeanList.get(realPosition);
            ShowPositionModuleBean showPositionModuleBean = classifyInfosBean.getShowPositionModuleBean();
            //预加载下个分类列表数据
            ThreadUtils.runInGlobalWorkThread(() -> {
                List<ShowPositionModuleBean> readyPreloadCategoryList = mBean.readyPreloadCategoryList;
                if (readyPreloadCategoryList == null) {
                    return;
                }
                // Runs on a worker thread. It finds this module's last index in mBean's preload
                // list and, if a next entry exists with a category bean but no products yet,
                // starts loading it. Example: for [A, B, C], binding B loads C, and binding C does
                // nothing.
                int currentPosition = readyPreloadCategoryList.lastIndexOf(showPositionModuleBean);
                if (currentPosition == -1) {
                    return;
                }
                int nextIndex = currentPosition + 1;
                if (nextIndex >= readyPreloadCategoryList.size()) {
                    return;
                }
                ShowPositionModuleBean nextShowPositionModuleBean = readyPreloadCategoryList.get(nextIndex);
                if (nextShowPositionModuleBean.categoryTopicModuleBean != null && nextShowPositionModuleBean.categoryTopicModuleBean.productList == null) {
                    new CategoryLeaderBoardLoader(null).getHomeCategoryLeaderBoard(nextShowPositionModuleBean);
                }
            });
            showPositionModuleBean.realFlowPosition = realPosition;
            showPositionModuleBean.layoutPosition = position;
            ((HomeFlowInsertCategoryTopicModuleHolder) holder).bindData(this, infosBeanList, showPositionModuleBean);
        } else if (holder instanceof HomeInsertADHolder) {
            List<ClassifyInfosBean> infosBeanList = mClassifyFlowBean.getInfosBeanList();
            int realPosition = getRealFlowPosition(position);
            ClassifyInfosBean classifyInfosBean = infosBeanList.get(realPosition);
            ((HomeInsertADHolder) holder).bindData(classifyInfosBean.getAdModuleBean());
        } else if (holder instanceof HomeZeroBuyHolder) {
            // Refreshes only on the first bind after setData, then clears key 1 so later binds
            // only rebind the module.
            if (homeRecycleAdapterRefreshHolder.hasHolder(1)) {
                ((HomeZeroBuyHolder) holder).refreshData();
                homeRecycleAdapterRefreshHolder.deleteHolder(1);
            }
            ((HomeZeroBuyHolder) holder).bindData(moduleBean);
        } else if (holder instanceof HomeLimitedTimeSpikeHolder) {
            HomeLimitedTimeSpikeHolder homeLimitedTimeSpikeHolder = ((HomeLimitedTimeSpikeHolder) holder);
            // A spike holder with no activity type uses key 2 and one with activity type 13 uses
            // key 4. Any other type binds without refreshing.
            if (homeLimitedTimeSpikeHolder.getActivityType() == null) {
                if (homeRecycleAdapterRefreshHolder.hasHolder(2)) {
                    homeLimitedTimeSpikeHolder.refreshData();
                    homeRecycleAdapterRefreshHolder.deleteHolder(2);
                }
            } else if (homeLimitedTimeSpikeHolder.getActivityType().intValue() == 13) {
                if (homeRecycleAdapterRefreshHolder.hasHolder(4)) {
                    homeLimitedTimeSpikeHolder.refreshData();
                    homeRecycleAdapterRefreshHolder.deleteHolder(4);
                }
            }
            homeLimitedTimeSpikeHolder.bindData(moduleBean);
        } else if (holder instanceof HomeInteractiveGameHolder) {

        } else if (holder instanceof HomeViewPagerHolder) {
            ((HomeViewPagerHolder) holder).bindData();
        } else if (holder instanceof HomeArticleTabHolder) {
            // Article tags win over classify tags. Only classify mode passes the tag-tab list. The
            // force flag is cleared after the bind so a later rebind does not refresh the bar
            // again.
            if (mTagList != null) {
                ((HomeArticleTabHolder) holder).bindData(mTagList, null, mTabId, mForceRefresh);
            } else if (mClassifyTagList != null) {
                ((HomeArticleTabHolder) holder).bindData(mClassifyTagList, mTagTabList, mTabId, mForceRefresh);
            }
            mForceRefresh = false;
        } else if (holder instanceof HomeArticleHolder) {
            realFlowPosition = getRealFlowPosition(position);
            ArticleBean bean = mArticleBean.getArticleList().get(realFlowPosition);
            ((HomeArticleHolder) holder).bindData(bean);
        } else if (holder instanceof HomeArticleNoDataHolder) {
            ((HomeArticleNoDataHolder) holder).bindData(mIsNoNetwork);
        } else if (holder instanceof HomeGridFourNewHolder) {
            ((HomeGridFourNewHolder) holder).bindGridData(moduleBean);
        } else if (holder instanceof HomeGridThreeHolder) {
            ((HomeGridThreeHolder) holder).bindGridData(moduleBean);
        } else if (holder instanceof HomeGridFourOldHolder) {
            ((HomeGridFourOldHolder) holder).bindGridData(moduleBean);
        } else if (holder instanceof HomeGridFiveHolder) {
            ((HomeGridFiveHolder) holder).bindGridData(moduleBean);
        } else if (holder instanceof HomeGridTwoHolder) {
            ((HomeGridTwoHolder) holder).bindGridData(moduleBean);
        } else if (holder instanceof HomeHeadlineNewHolder) {
            ((HomeHeadlineNewHolder) holder).bindData(moduleBean);
        } else if (holder instanceof HomeScareBuyingHolder) {
            ((HomeScareBuyingHolder) holder).bindData(moduleBean);
        } else if (holder instanceof HomeGoodsThreeRowHolder) {
            ((HomeGoodsThreeRowHolder) holder).bindData(moduleBean);
        } else if (holder instanceof HomeGoodsThreeImageHolder) {
            ((HomeGoodsThreeImageHolder) holder).bindData(moduleBean);
        } else if (holder instanceof HomeTaoBaoBugPriceProductHolder) {
            ((HomeTaoBaoBugPriceProductHolder) holder).bindData(moduleBean);
        } else if (holder instanceof HomeHotSellHolder) {
            ((HomeHotSellHolder) holder).bindData(moduleBean);
        } else if (holder instanceof HomeBannerCoverFlowHolder) {
            ((HomeBannerCoverFlowHolder) holder).bindData(moduleBean.getItems(), mTabId);
        } else if (holder instanceof HomeProductIntroduceHolder) {
            ((HomeProductIntroduceHolder) holder).bindData(moduleBean);
        } else if (holder instanceof HomeZeroFissionHolder) {
            ((HomeZeroFissionHolder) holder).bindData(moduleBean.getItems());
        } else if (holder instanceof LegendaryHeadViewHolder) {
            LegendaryHeadViewHolder headViewHolder = (LegendaryHeadViewHolder) holder;
            // The animation runs once per startLHAnimator call. Hot words and hint text are
            // rebound on every bind when present.
            if (mDoLHAnimator) {
                headViewHolder.startNumberAnimation();
                mDoLHAnimator = false;
            }
            if (null != mKeys) {
                headViewHolder.bindData(mKeys);
            }
            if (!TextUtils.isEmpty(mHintText)) {
                headViewHolder.bindData(mHintText);
            }
        } else if (holder instanceof HomeNewUserGuideHolder) {
            ((HomeNewUserGuideHolder) holder).bindBannerDatas(moduleBean.getItems());
        } else if (holder instanceof HomeBannerCoverFlowSmallHolder) {
            ((HomeBannerCoverFlowSmallHolder) holder).bindData(moduleBean, mTabId);
        } else if (holder instanceof HomeGridOneHolder) {
            ((HomeGridOneHolder) holder).bindData(moduleBean);
        } else if (holder instanceof HomeGridActivityHolder) {
            ((HomeGridActivityHolder) holder).bindData(moduleBean);
        } else if (holder instanceof HotSellThreeLineHolder) {
            ((HotSellThreeLineHolder) holder).bindData(mHotSellFlowList);
        } else if (holder instanceof HomeActivityRedpacketHolder) {
            ((HomeActivityRedpacketHolder) holder).setData(moduleBean);
        } else if (holder instanceof HomeNewUserGiftHolder) {
            ((HomeNewUserGiftHolder) holder).setData(moduleBean);
        } else if (holder instanceof HomeNewUserZeroBuyingHolder) {
            ((HomeNewUserZeroBuyingHolder) holder).bindData(moduleBean);
        } else if (holder instanceof HomeNewUserRedPacketHolder) {
            ((HomeNewUserRedPacketHolder) holder).bindData(moduleBean);
        } else if (holder instanceof HomeNewUserPanicBuyingHolder) {
            ((HomeNewUserPanicBuyingHolder) holder).bindData(moduleBean);
        } else if (holder instanceof HomeSingleImageHolder) {
            if (mClassifyFlowBean != null) {
                ((HomeSingleImageHolder) holder).bindData(mBean.getTopicModuleDto().getTitleImg(), ScreenUtils2.dip2px(87.5f));
            }
        } else if (holder instanceof HomeZeroTopicHolder) {
            ((HomeZeroTopicHolder) holder).bindData(moduleBean);
        } else if (holder instanceof HomeScareBuyingV2Holder) {
            ((HomeScareBuyingV2Holder) holder).bindData(moduleBean);
        } else if (holder instanceof HomeBanner726a240Holder) {
            ((HomeBanner726a240Holder) holder).bindBannerDatas(moduleBean.getItems(), moduleBean.getBgImg());
        } else if (holder instanceof HomeCanUsedReturnRedHolder) {
            // The red-packet row shows only when classify data exists. Otherwise its slot stays in
            // the count but is hidden with GONE.
            if (mClassifyFlowBean != null) {
                ((HomeCanUsedReturnRedHolder) holder).bindData(mClassifyFlowBean.isFlowGoodsTwo(), mRebateRedpacksList);
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Modules first, then one section chosen by the priority used throughout the adapter, then the
     * footer when loading is not hidden. Example: 3 modules, two-column classify with 5 items, red
     * packets present and footer shown give 3 + 1 + 3 + 1 + 1 = 9.
     */
    @Override
    public int getItemCount() {
        if (mBean == null) {
            return 0;
        }
        int num = mBean.getModuleNum();
        if (mBean.getFlowNum() > 0) {
            //header
            num += 1;
            // Two-column mode is decided by the first flow item alone. The row count is halved
            // rounding up, so an odd last item gets a row of its own.
            if (mBean.getInfoFlowList().getItems().get(0).getAdvShowType() == 6) {
                num += (mBean.getFlowNum() + 1) / 2;
            } else {
                num += mBean.getFlowNum();
            }
        } else if (mTagList != null) {
            // The article section is a tag-bar row plus either one row per article or a single
            // no-data row.
            num += 1;
            if (mArticleBean != null && mArticleBean.getFlowNum() > 0) {
                num += mArticleBean.getFlowNum();
            } else {
                num += 1;
            }
        } else if (mClassifyTagList != null) {
            // The classify section is a header row, then the goods rows (halved and rounded up in
            // two-column mode), or one no-data row once data has been assigned.
            num += 1;
            if (mClassifyFlowBean != null && mClassifyFlowBean.getFlowNum() > 0) {
                if (mClassifyFlowBean.isFlowGoodsTwo()) {
                    num += (mClassifyFlowBean.getFlowNum() + 1) / 2;
                } else {
                    num += mClassifyFlowBean.getFlowNum();
                }
            } else if (mClassifyListHasAssigned) {
                //通过接口请求回来得数据
                num += 1;
            }
            //可用返红包布局坑位预留一个
            boolean b = mRebateRedpacksList != null && mRebateRedpacksList.size() > 0;
            if (b) {
                num++;
            }
        } else if (mHotSellFlowList != null && mHotSellFlowList.size() > 0) {
            //Header 数据
            num++;
            // The first three hot-sell items sit in the header row and the rest go two per row,
            // rounded up. Example: 9 items give 1 + 3 rows, 10 items 1 + 4.
            num += ((mHotSellFlowList.size() - 2) / 2);
        }
        // A hidden load state removes the footer, so setLoadState changes the row count when it
        // moves to or from LOAD_STATE_HIDE.
        if (!isLoadHide()) {
            num += 1;
        }
        return num;
    }

    /**
     * Module rows return the server's module type. Other rows follow the section priority used by
     * getItemCount, and the first row after the modules is the section header. The final return is
     * reached only when no section applies.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < mBean.getModuleNum()) {
            List<HomeModuleBean> modules = mBean.getModuleList();
            return modules.get(position).getType();
        } else {
            if (mBean.getFlowNum() > 0) {
                if (position == mBean.getModuleNum()) {
                    // The feed header row stays even when its title is empty, using the empty-view
                    // type.
                    return mBean.isFlowTitleEmpty() ? VIEW_TYPE_FLOW_TITLE_HIDE : VIEW_TYPE_FLOW_TITLE;
                } else if (position == getItemCount() - 1 && !isLoadHide()) {
                    return VIEW_TYPE_FLOW_LOAD;
                } else {
                    int realPosition = getRealFlowPosition(position);
                    HomeItemBean itemBean = (HomeItemBean) mBean.getInfoFlowList().getItems().get(realPosition);
                    // Feed display types: 1 large image, 2 three images, 3 right image, 5 ad or
                    // one-column goods, 6 two-column goods. Any other value returns 0, the same
                    // type as the large banner module.
                    switch (itemBean.getAdvShowType()) {
                        case 1:
                            return VIEW_TYPE_FLOW_LARGE;
                        case 2:
                            return VIEW_TYPE_FLOW_THREE;
                        case 3:
                            return VIEW_TYPE_FLOW_RIGHT;
                        case 5:
                            if (itemBean.isAdData()) {
                                return VIEW_TYPE_FLOW_AD;
                            }
                            return VIEW_TYPE_FLOW_GOODS_ONE;
                        case 6:
                            return VIEW_TYPE_FLOW_GOODS_TWO;
                        default:
                            return 0;
                    }
                }
            } else if (mTagList != null) {
                if (position == mBean.getModuleNum()) {
                    return VIEW_TYPE_ARTICLE_TAB;
                } else if (position == getItemCount() - 1 && !isLoadHide()) {
                    return VIEW_TYPE_FLOW_LOAD;
                } else {
                    // In article mode, every row between the tag bar and the footer is an article,
                    // or the no-data row when no articles are loaded.
                    if (mArticleBean != null && mArticleBean.getFlowNum() > 0) {
                        return VIEW_TYPE_ARTICLE_ITEM;
                    } else {
                        return VIEW_TYPE_ARTICLE_NO_DATA;
                    }
                }
            } else if (mClassifyTagList != null) {
                if (position == mBean.getModuleNum()) {
                    // Tab 8 uses the single-image header, tab 1000 the title header, and every
                    // other tab the tag bar.
                    if (mTabId == 1000 || mTabId == 8) {
                        if (mTabId == 8) {
                            return VIEW_TYPE_SINGLE_IMAGE;
                        }
                        return mBean.isClassifyTitleEmpty() ? VIEW_TYPE_FLOW_TITLE_HIDE : VIEW_TYPE_FLOW_TITLE;
                    } else {
                        return VIEW_TYPE_ARTICLE_TAB;
                    }
                } else if (position == mBean.getModuleNum() + 1 && mRebateRedpacksList != null && mRebateRedpacksList.size() > 0) {
                    //可用返红包布局
                    return VIEW_TYPE_FLOW_CAN_USED_RETURN_RED;
                } else if (position == getItemCount() - 1 && !isLoadHide()) {
                    return VIEW_TYPE_FLOW_LOAD;
                } else {
                    // A red envelope is checked first, then inserted modules (66 guess-you-like,
                    // 67 category topic, anything else the generic insert), then ad modules, and
                    // finally goods in one or two columns.
                    if (mClassifyFlowBean != null && mClassifyFlowBean.getFlowNum() > 0) {
                        int realPosition = getRealFlowPosition(position);
                        ClassifyInfosBean itemBean = mClassifyFlowBean.getInfosBeanList().get(realPosition);
                        if (itemBean.isOneRedEnvelope()) {
                            return VIEW_TYPE_FLOW_ONE_RED_ENVELOPE;
                        }
                        if (itemBean.isShowPositionModuleBean()) {
                            ShowPositionModuleBean showPositionModuleBean = itemBean.getShowPositionModuleBean();
                            if (showPositionModuleBean.getType() == 66) {
                                return VIEW_TYPE_FLOW_INSERT_GUESS_YOU_LIKE;
                            } else if (showPositionModuleBean.getType() == 67) {
                                return VIEW_TYPE_FLOW_INSERT_CATEGORY_TOPIC;
                            } else {
                                return VIEW_TYPE_FLOW_INSERT_MODULE;
                            }
                        } else if (itemBean.isADModuleBean()) {
                            return VIEW_TYPE_FLOW_INSERT_AD;
                        }
                        if (mClassifyFlowBean.isFlowGoodsTwo()) {
                            return VIEW_TYPE_FLOW_GOODS_TWO;
                        } else {
                            return VIEW_TYPE_FLOW_GOODS_ONE;
                        }
                    } else {
                        return VIEW_TYPE_ARTICLE_NO_DATA;
                    }

                }
            } else if (mHotSellFlowList != null) {
                /* 热销列表*/
                if (position == mBean.getModuleNum()) {
                    // Hot-sell mode: the three-line header comes first, and every later non-footer
                    // row is a two-column pair.
                    return VIEW_TYPE_FLOW_GOODS_THREE_LINE;
                } else if (position == getItemCount() - 1 && !isLoadHide()) {
                    return VIEW_TYPE_FLOW_LOAD;
                } else {
                    return VIEW_TYPE_FLOW_GOODS_TWO;
                }
            }
        }
        return VIEW_TYPE_FLOW_LOAD;
    }

    /**
     * @param position adapter position
     * @return 在流列表中的位置（除去标题和可用返红包坑位）
     */
    public int getRealFlowPosition(int position) {
        // Example: 4 modules, the red-packet slot shown and position 7 give 7 - 4 - 1 - 1 = 1. The
        // slot is a row of the classify section only, as getItemCount counts it.
        boolean classify = mBean.getFlowNum() == 0 && mTagList == null && mClassifyTagList != null;
        // In two-column modes the result is a row index, not an item index, and callers multiply
        // it by 2 to reach items.
        return position - mBean.getModuleNum() - 1 - ((classify && mRebateRedpacksList != null && mRebateRedpacksList.size() > 0) ? 1 : 0);
    }

    /**
     * Ignores a state it already has, so repeated calls do not redraw the whole list.
     */
    public void setLoadState(int state) {
        if (mLoadMoreState == state) {
            return;
        }
        mLoadMoreState = state;
        notifyDataSetChanged();
    }

    /**
     * Only sets the flag and refreshes. The animation itself starts when the header row is next
     * bound.
     */
    public void startLHAnimator() {
        mDoLHAnimator = true;
        notifyDataSetChanged();
    }

    /**
     * The flag is never cleared here, so every later bind of the one-line icon holder receives
     * true.
     */
    public void startPieChartAnimator() {
        mDoPieChartAnimator = true;
        notifyDataSetChanged();
    }

    /**
     * 设置是否是传奇排行页的第二个页面（任务中心）
     *
     * @param isLegendarySecondPage true：是，false：不是
     */
    public void setIsLegendarySecondPage(boolean isLegendarySecondPage) {
        mIsLegendarySecondPage = isLegendarySecondPage;
    }


    /**
     * True only for LOAD_STATE_HIDE. Every other state, errors included, keeps a footer row.
     */
    private boolean isLoadHide() {
        return mLoadMoreState == LOAD_STATE_HIDE;
    }

    public boolean isLoading() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Registration is tied to attachment so the red-envelope event reaches this adapter only
        // while a RecyclerView uses it. Detaching unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 当视图被脱离并回收到 RecyclerView.RecycledViewPool 时回调该方法。
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets holders built on BaseViewHolder release their own resources when they go into the
        // pool.
        if (holder instanceof BaseViewHolder) {
            ((BaseViewHolder) holder).onViewRecycled();
        }
    }

    /**
     * 处理发送红包到余额事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSendRedEnvelopeToBalanceEvent(SendRedEnvelopeToBalanceEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so list changes and refreshes happen
        // on the UI thread.
        if (event == null) {
            return;
        }
        try {
            // If a specific envelope and its list are recorded, only that item is removed.
            // Otherwise the first envelope in a one-column classify list is removed.
            if (oneRedEnvelopeParentList != null && oneRedEnvelope != null) {
                oneRedEnvelopeParentList.remove(oneRedEnvelope);
                notifyDataSetChanged();
            } else if (mClassifyFlowBean != null && mClassifyFlowBean.getFlowNum() > 0 && !mClassifyFlowBean.isFlowGoodsTwo()) {
                List<ClassifyInfosBean> classifyInfosBeans = mClassifyFlowBean.getInfosBeanList();
                for (ClassifyInfosBean classifyInfosBean : classifyInfosBeans) {
                    if (classifyInfosBean.isOneRedEnvelope()) {
                        // The loop breaks right after removing, because advancing a for-each
                        // iterator after the list has changed throws
                        // ConcurrentModificationException.
                        classifyInfosBeans.remove(classifyInfosBean);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
            // Repeats the removal on the origin bean in one-column mode. When that bean is the
            // same object as mClassifyFlowBean, this removes a second envelope if one is present.
            if (mClassifyFlowBeanOrigin != null && mClassifyFlowBeanOrigin.getFlowNum() > 0 && !mClassifyFlowBeanOrigin.isFlowGoodsTwo()) {
                List<ClassifyInfosBean> classifyInfosBeans = mClassifyFlowBeanOrigin.getInfosBeanList();
                for (ClassifyInfosBean classifyInfosBean : classifyInfosBeans) {
                    if (classifyInfosBean.isOneRedEnvelope()) {
                        classifyInfosBeans.remove(classifyInfosBean);
                        notifyDataSetChanged();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during removal is printed and dropped, so the event never escapes to
            // EventBus.
            e.printStackTrace();
        }
    }
}
