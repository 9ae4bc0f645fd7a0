/*
 * Lays out the product detail screen as one flat RecyclerView sequence. It starts with a fixed
 * section list, mTypes: banner, info, optional top recommendations, then a detail title with one
 * entry per detail image. Once recommendations exist, a title, rows of two products and an
 * optional load-more footer follow. setData builds mTypes and must run first, since the item count
 * stays zero until then; the recommendation setters call it again when their first list arrives
 * after the product. Positions past mTypes are worked out from mRecommendTitlePosition, the list
 * size and the load-more state, so getItemCount and getItemViewType must stay in step.
 */
package com.obraren.vipgift.main.mall.self.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.holder.ProductBannerHolder;
import com.obraren.vipgift.main.mall.holder.ProductCommonHolder;
import com.obraren.vipgift.main.mall.holder.ProductDetailImgHolder;
import com.obraren.vipgift.main.mall.holder.ProductLoadMoreHolder;
import com.obraren.vipgift.main.mall.holder.ProductRecommendHolder;
import com.obraren.vipgift.main.mall.holder.ProductRecommendTopHolder;
import com.obraren.vipgift.main.mall.self.SelfProductDetailView;
import com.obraren.vipgift.main.mall.self.holder.SelfProductInfoHolder;
import com.obraren.vipgift.main.mall.view.AudioBannerViewPager;

import java.util.ArrayList;
import java.util.List;

public class SelfProductDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final int VIEW_TYPE_BANNER = 1000;
    private final int VIEW_TYPE_INFO = 1001;
    private final int VIEW_TYPE_RECOMMEND_TOP = 1006;
    private final int VIEW_TYPE_DETAIL_TITLE = 1007;
    private final int VIEW_TYPE_RECOMMEND_TITLE = 1008;
    private final int VIEW_TYPE_RECOMMEND_ITEM = 1009;
    private final int VIEW_TYPE_RECOMMEND_MORE = 1010;
    /**
     * Each detail image gets its own view type, this value plus its index, so image 2 has type
     * 1014. All of these types fall to the default branch in onCreateViewHolder.
     */
    private final int VIEW_TYPE_DETAIL_IMG_START = 1012;

    //加载
    public static final int LOAD_STATE_HIDE = 0;    //隐藏
    public static final int LOAD_STATE_NORMAL = 1;  //正常
    public static final int LOAD_STATE_LOADING = 2; //加载中
    public static final int LOAD_STATE_NO_MORE = 3; //没有更多的了
    private int mLoadMoreState = LOAD_STATE_HIDE;   //加载更多完成状态

    /**
     * Section view types in display order, covering the positions before the recommendation title.
     */
    private List<Integer> mTypes;
    private ProductInfo mProductInfo;
    private List<ProductInfo> mRecommendationTopList;
    private List<ProductInfo> mRecommendList;
    private SelfProductDetailView mISelfProductDetailView;

    private String mPathId;
    private String mSourceId;

    private AudioBannerViewPager bannerView;

    /**
     * Position of the recommendation title, set to mTypes.size() on the last setData call.
     */
    private int mRecommendTitlePosition;

    private boolean mShowZeroBar;
    public void setShowZeroBar(boolean show){
        mShowZeroBar = show;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater mInflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder vh;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (viewType){
            case VIEW_TYPE_BANNER:
                // One banner view is kept, and it is reused if a banner holder is created again.
                if (bannerView == null) {
                    bannerView = new AudioBannerViewPager(parent.getContext());
                }
                vh = new ProductBannerHolder(bannerView);
                break;
            case VIEW_TYPE_INFO:
                // The callback is passed in when the holder is created, so setCallback must run
                // before this holder first appears.
                vh = new SelfProductInfoHolder(mInflater.inflate(R.layout.self_product_detail_holder_info, null), mISelfProductDetailView);
                break;
            case VIEW_TYPE_DETAIL_TITLE:
                vh = new ProductCommonHolder(mInflater.inflate(R.layout.self_product_detail_holder_detail_title, null));
                break;
            case VIEW_TYPE_RECOMMEND_TOP:
                vh = new ProductRecommendTopHolder(mInflater.inflate(R.layout.product_detail_holder_recommend_top, null));
                break;
            case VIEW_TYPE_RECOMMEND_TITLE:
                vh = new ProductCommonHolder(mInflater.inflate(R.layout.product_detail_holder_recommend_title, null));
                break;
            case VIEW_TYPE_RECOMMEND_ITEM:
                vh = new ProductRecommendHolder(mInflater.inflate(R.layout.product_detail_holder_recommend, null), lp);
                break;
            case VIEW_TYPE_RECOMMEND_MORE:
                vh = new ProductLoadMoreHolder(mInflater.inflate(R.layout.business_common_footer_layout, null));
                break;
            // Detail image types land here and get a full-width cell as tall as the screen is
            // wide.
            default:
                vh = new ProductDetailImgHolder(new ImageView(context));
                lp.height = ScreenUtils2.getScreenWidth();
                break;
        }

        // Views inflated without a parent carry no layout params, so they get lp; a view that
        // already has params keeps them.
        if(vh.itemView.getLayoutParams() == null){
            vh.itemView.setLayoutParams(lp);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ProductBannerHolder){
            ((ProductBannerHolder)holder).bindBannerDatas(mProductInfo.getProductMediaInfo(),
                    mProductInfo.getBannerImgList());
        } else if(holder instanceof SelfProductInfoHolder){
            ((SelfProductInfoHolder)holder).bindData(mProductInfo, mIsShowChooseSpecUi, mChooseSpecKeyStr, mShowZeroBar);
        } else if(holder instanceof ProductDetailImgHolder){
            ((ProductDetailImgHolder)holder).bindData((String) mProductInfo.getDetailImgList().get(getDetailImgTruePosition(position)));
        } else if(holder instanceof ProductLoadMoreHolder){
            ((ProductLoadMoreHolder)holder).setState(mLoadMoreState);
        } else if(holder instanceof ProductRecommendHolder){
            // Turns the adapter position into a row index, with two products per row. With the
            // title at 7, position 10 is row 2: the left item is 4 and the right is 5 if it
            // exists.
            position = position - mRecommendTitlePosition - 1;
            ProductInfo left = mRecommendList.get(position * 2);
            ProductInfo right = null;
            if(position * 2 + 1 < mRecommendList.size()){
                right = mRecommendList.get(position * 2 + 1);
            }
            ((ProductRecommendHolder)holder).bindData(left, right, mSourceId, mPathId, position == 0, true);
        } else if(holder instanceof ProductRecommendTopHolder){
            ((ProductRecommendTopHolder)holder).bindData(mRecommendationTopList, mSourceId, mPathId, true);
        }
    }

    /**
     * 设置统计ID
     */
    public void setStatisticId(String pathId, String sourceId){
        mPathId = pathId;
        mSourceId = sourceId;
    }

    private boolean mIsShowChooseSpecUi;
    private String mChooseSpecKeyStr;
    /**
     * 设置设置规格UI
     * @param showUi 是否显示
     * @param key    规格 key
     */
    public void setChooseSpecKey(boolean showUi, String key) {
        mIsShowChooseSpecUi = showUi;
        mChooseSpecKeyStr = key;
        // Rebinds every item so the info holder picks up the new spec state.
        notifyDataSetChanged();
    }

    /**
     * 设置商品数据
     * @param productInfo
     */
    public void setData(ProductInfo productInfo){
        // productInfo must not be null, since its detail image list is read below.
        mProductInfo = productInfo;

        mTypes = new ArrayList<>();

        //banner
        mTypes.add(VIEW_TYPE_BANNER);
        //info
        mTypes.add(VIEW_TYPE_INFO);


        // Top recommendations get a section only if they arrived before this call; otherwise
        // addRecommendationTopList calls setData again.
        if(mRecommendationTopList != null && mRecommendationTopList.size() > 0){
            mTypes.add(VIEW_TYPE_RECOMMEND_TOP);
        }
        //詳情
        int count = productInfo.getDetailImgList().size();
        if(count > 0) {
            mTypes.add(VIEW_TYPE_DETAIL_TITLE);
            for(int i = 0 ; i < count; ++i){
                mTypes.add(i + VIEW_TYPE_DETAIL_IMG_START);
            }
        }
        mRecommendTitlePosition = mTypes.size();
        notifyDataSetChanged();
    }

    public void addRecommendationTopList(List<ProductInfo> topList){
        if(topList == null || topList.size() <= 0){
            return;
        }
        // Each product is tagged with the source path only if setStatisticId set a path ID
        // beforehand.
        if(!TextUtils.isEmpty(mPathId)){
            for (ProductInfo product : topList){
                product.setSourcePath(mPathId);
            }
        }
        // Only the first non-empty list is stored. Later lists are tagged and numbered but not
        // displayed.
        if(mRecommendationTopList == null){
            mRecommendationTopList = topList;

            if(mProductInfo != null){
                setData(mProductInfo);
            }
        }

        //添加统计索引
        int i = 1;
        for(ProductInfo product : topList){
            product.setPosition(i++);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加推荐列表数据
     * @param productInfoList
     */
    public void addRecommendList(List<ProductInfo> productInfoList){
        if(productInfoList == null || productInfoList.size() <= 0){
            return;
        }
        if(!TextUtils.isEmpty(mPathId)){
            for (ProductInfo product : productInfoList){
                product.setSourcePath(mPathId);
            }
        }

        int i = 1;
        // The first list is stored as the object itself, so later pages are appended to that same
        // list.
        if(mRecommendList == null){
            mRecommendList = productInfoList;

            if(mProductInfo != null){
                setData(mProductInfo);
            }
        } else {
            // Numbering carries on after the stored items: with 10 stored, 6 new items get
            // positions 11 to 16.
            i = mRecommendList.size() + 1;
            mRecommendList.addAll(productInfoList);
        }

        //添加统计索引
        for(ProductInfo product : productInfoList){
            product.setPosition(i++);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(mTypes == null){
            return 0;
        }
        // Example: 8 section entries and 5 recommendations give 8 + 1 title + 3 rows + 1 footer =
        // 13 while load more is shown.
        int count = mTypes.size();
        if(mRecommendList != null){
            //标题
            count++;
            //商品
            count += (int) Math.ceil(1.0F * mRecommendList.size() / 2);
            //加载更多
            if(!isLoadMoreHide()){
                count += 1;
            }
        }
        return count;
    }



    @Override
    public int getItemViewType(int position) {
        // No sections yet; getItemCount also returns zero in this case.
        if(mTypes == null){
            return 0;
        }
        if(mTypes.size() > position){
            return mTypes.get(position);
        }
        if(position == mTypes.size()){
            return VIEW_TYPE_RECOMMEND_TITLE;
        }
        // The footer is the last position only while the load-more state is not hidden. Any other
        // position past the title is a product row.
        if(!isLoadMoreHide() && position == getItemCount() - 1){
            return VIEW_TYPE_RECOMMEND_MORE;
        }
        return VIEW_TYPE_RECOMMEND_ITEM;
    }

    public int getDetailTitlePosition(){
        // Returns 0, the banner position, when there are no detail images.
        int start = mTypes.indexOf(VIEW_TYPE_DETAIL_TITLE);
        if(start < 0){
            start = 0;
        }
        return start;
    }

    public int getRecommendTitlePosition(){
        // Returns 0 until recommendations have arrived.
        if(mRecommendList != null){
            return mRecommendTitlePosition;
        }
        return 0;
    }

    public void setLoadMoreState(int state){
        // Only a real change rebinds. Moving to or from LOAD_STATE_HIDE also adds or removes the
        // footer position.
        if(mLoadMoreState != state){
            mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    private boolean isLoadMoreHide(){
        return mLoadMoreState == LOAD_STATE_HIDE;
    }

    private int getDetailImgTruePosition(int position){
        // Finds the first image entry and subtracts its position. With images starting at 4,
        // position 6 is image 2; with no images, the position is returned unchanged.
        int detailImgStart = mTypes.indexOf(VIEW_TYPE_DETAIL_IMG_START);
        if(detailImgStart >= 0) {
            position = position - detailImgStart;
        }
        return position;
    }

    public boolean isLoadingMore(){
        return mLoadMoreState == LOAD_STATE_LOADING;
    }
    public void clean(){
        // Drops the callback and the cached banner view, so a banner holder created later gets a
        // new banner view.
        mISelfProductDetailView = null;

        if(bannerView != null){
            bannerView = null;
        }
    }

    public void setCallback(SelfProductDetailView iSelfProductDetailView){
        mISelfProductDetailView = iSelfProductDetailView;
    }
}
