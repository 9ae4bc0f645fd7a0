/*
 * Builds the product detail screen as one RecyclerView whose rows follow a fixed order: banner,
 * product info (plain or activity version), rebates tip, spacer, introduce, ad modules, store
 * info, top recommendations, detail title and detail images, then a guess-you-like title,
 * recommendation rows of two products each, and an optional load-more footer. setData(ProductInfo)
 * computes the fixed part as a list of view types plus a map from adapter position to that row's
 * data, and records the positions of the detail title and the recommendation title. getItemCount
 * and getItemViewType append the recommendation section after that list. Setters for ads, coupons
 * and recommendations re-run setData once a product is present, so they may be called in any order
 * relative to it.
 */
package com.obraren.vipgift.main.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mall.MallView;
import com.obraren.vipgift.main.mall.bean.CouponInfo;
import com.obraren.vipgift.main.mall.bean.TaoLiJinCouponBean;
import com.obraren.vipgift.main.mall.holder.ProductAdBannerHolder;
import com.obraren.vipgift.main.mall.holder.ProductAdTextHolder;
import com.obraren.vipgift.main.mall.holder.ProductBannerHolder;
import com.obraren.vipgift.main.mall.holder.ProductCommonHolder;
import com.obraren.vipgift.main.mall.holder.ProductDetailImgHolder;
import com.obraren.vipgift.main.mall.holder.ProductInfoActivityHolder;
import com.obraren.vipgift.main.mall.holder.ProductInfoHolder;
import com.obraren.vipgift.main.mall.holder.ProductLoadMoreHolder;
import com.obraren.vipgift.main.mall.holder.ProductRebatesTipHolder;
import com.obraren.vipgift.main.mall.holder.ProductRecommendHolder;
import com.obraren.vipgift.main.mall.holder.ProductRecommendStoreInfoHolder;
import com.obraren.vipgift.main.mall.holder.ProductRecommendTopHolder;
import com.obraren.vipgift.main.mall.holder.ProductRedPacketHolder;
import com.obraren.vipgift.main.mall.view.AudioBannerViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情的adapter
 */
public class ProductDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Ad module types double as view types, so an ad's own type value is stored directly in the
     * type list.
     */
    public static final int AD_TYPE_BANNER = 1;
    public static final int AD_TYPE_TEXT = 21;

    public static final int LOAD_STATE_HIDE = 0;
    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = 2;
    public static final int LOAD_STATE_NO_MORE = 3;

    /**
     * View type for the rebates tip row, which holds fixed index 2 in the type list.
     */
    private final int VIEW_ZERO_BUY_PLAY_METHOD = 996;
    private final int VIEW_EXCHANGE_TAO_LI_JIN_ENTRANCE = 997;
    private final int VIEW_TAO_LI_JIN_ENTRANCE = 998;

    private final int VIEW_TYPE_STORE_INFORMATION = 999;
    private final int VIEW_TYPE_BANNER = 1000;
    private final int VIEW_TYPE_INFO = 1001;
    /**
     * 优选推荐
     */
    private static final int VIEW_TYPE_RECOMMEND_TOP = 1006;
    /**
     * 间隔
     */
    private final int VIEW_TYPE_INTRODUCE_INTERVAL = 1004;
    /**
     * 活动商品类型信息
     */
    private final int VIEW_TYPE_INFO_ACTIVITY = 1011;
    private final int VIEW_TYPE_INTRODUCE = 1003;
    /**
     * 红包
     */
    private final int VIEW_TYPE_REDPACKET = 1005;
    /**
     * 商品详情标题
     */
    private final int VIEW_TYPE_DETAIL_TITLE = 1007;
    /**
     * 猜你喜欢标题
     */
    private final int VIEW_TYPE_RECOMMEND_TITLE = 1008;
    /**
     * 猜你喜欢列表item
     */
    private final int VIEW_TYPE_RECOMMEND_ITEM = 1009;
    /**
     * 加载更多
     */
    private final int VIEW_TYPE_RECOMMEND_MORE = 1010;

    /**
     * 商品详情图片 起始位置
     */
    private final int VIEW_TYPE_DETAIL_IMG_START = 1012;

    /**
     * Maps an adapter position to the data of a row that needs per-position data, namely ad
     * modules and detail image URLs.
     */
    private HashMap<Integer, Object> mMapData = new HashMap<>();
    private ProductInfo mProductInfo;
    /**
     * View type of each fixed row in adapter order, rebuilt on every setData call.
     */
    private List<Integer> mTypes;
    private List<ProductInfo> mRecommendList;
    private MallView mIProductDetailView;
    private CouponInfo mRedPacketInfo;
    private int mActivityProductType;
    private long mActivityRemainDuration;
    private AudioBannerViewPager bannerView;
    private String mSourceId;
    private String mPathId;
    private List<HomeModuleBean> mAdList;
    /**
     * One of the LOAD_STATE_* values. Any state other than LOAD_STATE_HIDE adds a footer row after
     * the recommendations.
     */
    private int mLoadMoreState;
    private String mActivityLimitDesc;
    private long mActivityEndTime;
    private List<ProductInfo> mRecommendationTopList;
    private TaoLiJinCouponBean mMaxPriceTLJCoupon;
    private boolean mIsVipGoods;
    private boolean mShowZeroBar;
    private double mRebateMoney;
    private String mRebateMoneyText;
    /**
     * 是否来自跟买
     */
    private boolean mComeFromBuying;

    /**
     * Adapter position of the detail title row. It keeps its previous value when the product has
     * no detail images.
     */
    private int mDetailTitlePosition;
    /**
     * Adapter position of the guess-you-like title, which always equals the size of the type list.
     */
    private int mRecommendTitlePosition;

    AccountService mAccountService;

    public ProductDetailAdapter(int activityType, String activityDesc, long activityEndTime) {
        this.mActivityProductType = activityType;
        this.mActivityLimitDesc = activityDesc;
        this.mActivityEndTime = activityEndTime;
        // Looks up the account service through ARouter by its route path when the adapter is
        // constructed.
        mAccountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
    }

    public void setComeFromBuying(boolean comeFromBuying) {
        mComeFromBuying = comeFromBuying;
    }

    public void setData(ProductInfo data) {
        mProductInfo = data;
        // The product counts as VIP goods when its material library type is 1. That value is
        // passed to the rebates tip holder when the holder is created.
        mIsVipGoods = (mProductInfo.getMaterialLibType() == 1);
        mTypes = new ArrayList<>();
        mTypes.add(VIEW_TYPE_BANNER);
        if (mActivityProductType > 0) {
            // For activity type 2, the activity info row is shown only while the activity end time
            // is still after the server time. Once it has passed, the plain info row is used. Any
            // other positive type always uses the activity row.
            if (mActivityProductType == 2) {
                long now = ServiceTimeManager.getInstance().getServiceTime();
                long time = this.mActivityEndTime - now;
                if (time > 0) {
                    mTypes.add(VIEW_TYPE_INFO_ACTIVITY);
                } else {
                    mTypes.add(VIEW_TYPE_INFO);
                }
            } else {
                mTypes.add(VIEW_TYPE_INFO_ACTIVITY);
            }
        } else {
            mTypes.add(VIEW_TYPE_INFO);
        }

        mTypes.add(VIEW_ZERO_BUY_PLAY_METHOD);

        // count tracks the adapter position of the last row added so far. It starts at 4 because
        // banner, info, rebates tip, spacer and introduce occupy indices 0 to 4.
        int count = 4;
        mTypes.add(VIEW_TYPE_INTRODUCE_INTERVAL);
        mTypes.add(VIEW_TYPE_INTRODUCE);

        // Ads are added only for a valid product, and only banner and text modules are kept. Each
        // ad is keyed by its own position. For example, two kept ads land at positions 5 and 6.
        if (mAdList != null && mProductInfo.isValid()) {
            for (HomeModuleBean item : mAdList) {
                if (item.getType() == AD_TYPE_BANNER || item.getType() == AD_TYPE_TEXT) {
                    count++;
                    mTypes.add(item.getType());
                    mMapData.put(count, item);
                }
            }
        }
        //商铺信息
        if (mProductInfo != null && mProductInfo.getShopInfo() != null) {
            mTypes.add(VIEW_TYPE_STORE_INFORMATION);
            count++;
        }
        //优选推荐
        if (mRecommendationTopList != null && mRecommendationTopList.size() > 0) {
            mTypes.add(VIEW_TYPE_RECOMMEND_TOP);
            count++;
        }

        int detailCount = mProductInfo.getDetailImgList().size();
        if (detailCount > 0) {
            mTypes.add(VIEW_TYPE_DETAIL_TITLE);
            // For example, with two ads, store info and no top recommendations, the title lands at
            // position 8 and the images at 9 onward.
            mDetailTitlePosition = ++count;
            for (int i = 0; i < detailCount; i++) {
                // Each detail image gets its own view type above VIEW_TYPE_DETAIL_IMG_START.
                // onCreateViewHolder's default branch handles all of them.
                mTypes.add(VIEW_TYPE_DETAIL_IMG_START + i);
                mMapData.put(++count, mProductInfo.getDetailImgList().get(i));
            }
        }
        // The position right after the last fixed row, which is where getItemViewType places the
        // recommendation title.
        mRecommendTitlePosition = ++count;
        notifyDataSetChanged();
    }

    public void setData(List<HomeModuleBean> datas) {
        mAdList = datas;
        if (mProductInfo != null) {
            setData(mProductInfo);
        }
    }

    public void setCouponInfo(CouponInfo data) {
        mRedPacketInfo = data;
        if (mProductInfo != null) {
            setData(mProductInfo);
        }
    }

    /**
     * Tags each item with the path id when one is set, and numbers the items from 1. The list is
     * stored, and the layout rebuilt so the top-recommendation row appears, only when no list was
     * stored before.
     */
    public void addRecommendationTopList(List<ProductInfo> data){
        if(data == null || data.size() <= 0){
            return;
        }
        if(!TextUtils.isEmpty(mPathId)){
            for (ProductInfo item : data) {
                item.setSourcePath(mPathId);
            }
        }
        if(mRecommendationTopList == null) {
            mRecommendationTopList = data;
            if (mProductInfo != null) {
                setData(mProductInfo);
            }
        }
        int position = 1;
        for (ProductInfo item : data) {
            item.setPosition(position++);
        }
        notifyDataSetChanged();
    }

    public void addRecommendList(List<ProductInfo> data) {
        if (data == null || data.size() <= 0) {
            return;
        }

        // Positions are 1-based and continue across pages. For example, with 6 stored items, the
        // first item of the next page gets position 7.
        int position = 1;
        if (!TextUtils.isEmpty(mPathId)) {
            for (ProductInfo item : data) {
                item.setSourcePath(mPathId);
            }
        }
        // The first page is stored as given and rebuilds the fixed rows. Later pages are appended
        // to the stored list.
        if (mRecommendList == null) {
            mRecommendList = data;
            if (mProductInfo != null) {
                setData(mProductInfo);
            }
        } else {
            position = mRecommendList.size() + 1;
            mRecommendList.addAll(data);
        }
        for (ProductInfo item : data) {
            item.setPosition(position++);
        }
        notifyDataSetChanged();
    }

    public void updateTime(long time) {
        mActivityRemainDuration = time;
        // Refreshes only position 1, the info or activity info row that shows the remaining
        // activity time.
        notifyItemChanged(1);
    }

    public void setShowZeroBar(boolean showZeroBar) {
        // Takes effect only on the next bind, because no refresh is requested here.
        mShowZeroBar = showZeroBar;
    }

    public void setRebateMoney(double money, String text) {
        mRebateMoney = money;
        mRebateMoneyText = text;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (viewType) {
            case VIEW_TYPE_BANNER:
                // A single banner view is created lazily and reused for every banner holder until
                // clean drops it.
                if (bannerView == null) {
                    bannerView = new AudioBannerViewPager(parent.getContext());
                }
                holder = new ProductBannerHolder(bannerView);
                break;
            case VIEW_ZERO_BUY_PLAY_METHOD:
                holder = new ProductRebatesTipHolder(inflater.inflate(R.layout.product_detail_layout_rebates_tip, parent, false), mIsVipGoods);
                break;
            case VIEW_TYPE_INTRODUCE_INTERVAL:
                // Inflating into a new FrameLayout attaches the layout and returns that
                // FrameLayout, which has no layout params yet and so receives lp below.
                holder = new ProductCommonHolder(inflater.inflate(R.layout.interval_h12_f4f4f4, new FrameLayout(context)));
                break;
            case VIEW_TYPE_INFO:
                holder = new ProductInfoHolder(inflater.inflate(R.layout.product_detail_holder_info, null), mIProductDetailView);
                break;
            case VIEW_TYPE_INTRODUCE:
                holder = new ProductCommonHolder(inflater.inflate(R.layout.product_detail_layout_introduce, null));
                break;
            case VIEW_TYPE_REDPACKET:
                holder = new ProductRedPacketHolder(inflater.inflate(R.layout.product_detail_holder_redpacket, null), mIProductDetailView);
                break;
            case VIEW_TYPE_DETAIL_TITLE:
                holder = new ProductCommonHolder(inflater.inflate(R.layout.product_detail_holder_detail_title, null));
                // Creating the detail title holder starts the callback's check task, so
                // setCallback must be called before this row is created.
                mIProductDetailView.startCheckTask();
                break;
            case VIEW_TYPE_RECOMMEND_TITLE:
                holder = new ProductCommonHolder(inflater.inflate(R.layout.product_detail_holder_recommend_title, null));
                break;
            case VIEW_TYPE_RECOMMEND_ITEM:
                holder = new ProductRecommendHolder(inflater.inflate(R.layout.product_detail_holder_recommend, null), lp);
                break;
            case VIEW_TYPE_RECOMMEND_MORE:
                View loadMoreView = inflater.inflate(R.layout.business_common_footer_layout, null);
                holder = new ProductLoadMoreHolder(loadMoreView);
                break;
            case AD_TYPE_BANNER:
                holder = new ProductAdBannerHolder(inflater.inflate(R.layout.product_detail_holder_ad_banner, null));
                break;
            case VIEW_TYPE_INFO_ACTIVITY:
                holder = new ProductInfoActivityHolder(inflater.inflate(R.layout.product_detail_holder_info_activity, null));
                break;
            case AD_TYPE_TEXT:
                holder = new ProductAdTextHolder(inflater.inflate(R.layout.product_detail_holder_ad_text, null));
                break;
            case VIEW_TYPE_RECOMMEND_TOP:
                holder = new ProductRecommendTopHolder(inflater.inflate(R.layout.product_detail_holder_recommend_top,null));
                break;
            case VIEW_TYPE_STORE_INFORMATION:
                holder = new ProductRecommendStoreInfoHolder(inflater.inflate(R.layout.product_detail_holder_store_info, null));
                break;
            default:
                // Default covers every detail image type. The image row gets a height equal to the
                // screen width.
                holder = new ProductDetailImgHolder(new ImageView(context));
                //详情图片高度与屏幕宽度一致
                lp.height = ScreenUtils2.getScreenWidth();
                break;
        }
        // Views inflated with a null root carry no layout params, so they receive the full-width,
        // wrap-content params, or the square height for detail images.
        if(holder.itemView.getLayoutParams() == null){
            holder.itemView.setLayoutParams(lp);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductBannerHolder) {
            ((ProductBannerHolder) holder).bindBannerDatas(mProductInfo.getProductMediaInfo(), mProductInfo.getBannerImgList());
        } else if (holder instanceof ProductInfoHolder) {
            ((ProductInfoHolder) holder).bindData(mProductInfo, mRedPacketInfo, mActivityProductType,mMaxPriceTLJCoupon, mShowZeroBar,mRebateMoney, mRebateMoneyText);
        } else if (holder instanceof ProductDetailImgHolder) {
            ((ProductDetailImgHolder) holder).bindData((String) mMapData.get(position));
        } else if (holder instanceof ProductAdBannerHolder) {
            ((ProductAdBannerHolder) holder).bindBannerDatas(((HomeModuleBean) mMapData.get(position)).getItems(), mSourceId, mPathId);
        } else if (holder instanceof ProductAdTextHolder) {
            ((ProductAdTextHolder) holder).bindData(((HomeModuleBean) mMapData.get(position)), mSourceId, mPathId);
        } else if (holder instanceof ProductRedPacketHolder) {
            ((ProductRedPacketHolder) holder).bindData(mProductInfo.getSourceId(), mRedPacketInfo);
        } else if (holder instanceof ProductRecommendHolder) {
            // Each recommendation row shows two products. Row k, counted from just below the
            // title, shows items 2k and 2k+1. For example, with the title at 10, position 12 gives
            // row 1 and items 2 and 3. With an odd list size, the last row's second product is
            // null.
            int offest = position - mRecommendTitlePosition - 1;
            ProductInfo data = mRecommendList.get(offest * 2);
            ProductInfo data2 = null;
            if (offest * 2 + 1 < mRecommendList.size()) {
                data2 = mRecommendList.get(offest * 2 + 1);
            }
            ((ProductRecommendHolder) holder).bindData(data, data2, mSourceId, mPathId, offest == 0, false);
        } else if (holder instanceof ProductLoadMoreHolder) {
            ((ProductLoadMoreHolder) holder).setState(mLoadMoreState);
        } else if (holder instanceof ProductInfoActivityHolder) {
            ((ProductInfoActivityHolder) holder).bindData(mProductInfo, mActivityProductType, mActivityRemainDuration, mActivityLimitDesc);
        } else if (holder instanceof ProductRecommendTopHolder) {
            ((ProductRecommendTopHolder) holder).bindData(mRecommendationTopList, mSourceId, mPathId,false);
        } else if(holder instanceof ProductRecommendStoreInfoHolder){
            ((ProductRecommendStoreInfoHolder) holder).bindData(mProductInfo);
        }
    }

    @Override
    public int getItemCount() {
        if (mTypes == null) {
            return 0;
        }
        // Adds the recommendation title, one row per two products rounded up, and the footer
        // unless it is hidden. For example, 8 fixed rows and 5 products with the footer shown give
        // 8 + 1 + 3 + 1 = 13.
        int count = mTypes.size();
        if (mRecommendList != null) {
            //增加推荐标题
            ++count;
            count += (int) (Math.ceil(mRecommendList.size() * 1F / 2));
            if (!isLoadMoreHide()) {
                //增加更多
                ++count;
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (mTypes == null) {
            return 0;
        }
        // Positions inside the type list use the stored types. The next position is the
        // recommendation title, and the last position is the footer when it is shown. Anything
        // else is a recommendation row.
        if (mTypes.size() > position) {
            return mTypes.get(position);
        } else if (position == mTypes.size()) {
            return VIEW_TYPE_RECOMMEND_TITLE;
        } else if (!isLoadMoreHide() && position == getItemCount() - 1) {
            return VIEW_TYPE_RECOMMEND_MORE;
        }
        return VIEW_TYPE_RECOMMEND_ITEM;
    }

    public void setCallback(MallView callback) {
        mIProductDetailView = callback;
    }

    public void clean() {
        // Drops the callback and the shared banner view. Creating a detail title holder after this
        // would hit a null callback.
        mIProductDetailView = null;
        bannerView = null;
    }

    public int getDetailTitlePosition() {
        return mDetailTitlePosition;
    }

    public int getRecommendTitlePosition() {
        // Reports 0 until recommendations exist, because the title row is not in the list before
        // that.
        if(mRecommendList != null) {
            return mRecommendTitlePosition;
        }
        return 0;
    }

    public void setStatisticId(String pathId, String sourceId) {
        mPathId = pathId;
        mSourceId = sourceId;
    }

    public void setLoadMoreState(int state) {
        // Refreshes only on a real change. Toggling to or from LOAD_STATE_HIDE changes the item
        // count.
        if (mLoadMoreState != state) {
            mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    private boolean isLoadMoreHide() {
        return mLoadMoreState == LOAD_STATE_HIDE;
    }

    public boolean isLoadingMore() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }
}
