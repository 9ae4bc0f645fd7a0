/*
 * Lays out a save-money cart list in three stacked sections: coupon rows, then a title plus
 * products shown two per row, then one footer. couponInfoList holds the real coupons and, at its
 * head, placeholder entries that the setters add or remove according to the Taobao login check and
 * the real coupon count. getItemViewType maps each position to a section by comparing it with the
 * coupon list size and the product module size, and onBindViewHolder turns that position back into
 * list indexes. tabId, pageTitle, topicId and topicName should be set before the lists, because
 * the setters copy them onto each item.
 */
package com.obraren.vipgift.main.mycarts.adapter;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.holder.OnlyShowViewHolder;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.home.holder.HomeCanUsedReturnRedHolder;
import com.obraren.vipgift.main.home.holder.HomeFlowGoodsTwoHolder;
import com.obraren.vipgift.main.mall.TaobaoTradeHelper;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;
import com.obraren.vipgift.main.mycarts.holder.ProductSingleRowItemHolder;
import com.obraren.vipgift.main.mycarts.holder.SaveMoneyCouponListNoDataHolder;
import com.obraren.vipgift.main.mycarts.holder.SaveMoneyNotBoardedHolder;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;

import java.util.ArrayList;
import java.util.List;

public class SaveMoneyShoppingCartAdapter extends RecyclerView.Adapter {

    /**
     * These are the view type codes. Two-product rows use the literal 106 instead of a named
     * constant.
     */
    private static final int VIEW_TYPE_PRODUCT_LIST_MODULE_TITLE = 2;
    private static final int VIEW_TYPE_FOOTER = 1;
    private static final int VIEW_TYPE_NOT_BOARDED = 4;
    private static final int VIEW_TYPE_COUPON_LOADING = 5;
    private static final int VIEW_TYPE_TOP_VIEW = 6;
    private static final int VIEW_TYPE_FLOW_CAN_USED_RETURN_RED = 7;
    private static final int VIEW_TYPE_COUPON_ITEM = 9999;
    private static final int VIEW_TYPE_COUPON_LIST_NO_DATA = 3;

    /**
     * This is the footer state passed to FooterHolder. isLoading treats 2 as loading.
     */
    private int loadMoreState = 0;


    /**
     * The list is shared with every coupon row holder at bind time. cancelAllTimers cancels each
     * timer in it but leaves the list itself unchanged.
     */
    private List<CountDownTimer> countDownMap = new ArrayList<>();

    private List<SaveMoneyProductInfo> couponInfoList;
    private List<ClassifyInfosBean> productInfoList;

    /**
     * Counts real coupons only, without placeholders. setCouponList resets it and addCouponList
     * adds to it, and several setters act only when it is above zero.
     */
    private int trueCouponListNum;

    /**
     * These values are stamped onto items when the coupon and product lists are set, so they
     * should be set first. Later changes do not update items that were already stamped.
     */
    private int tabId;
    private String pageTitle;
    private int topicId;
    private String topicName;

    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        for (CountDownTimer countDownTimer : countDownMap) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }


    /**
     * Replaces the coupon list with one placeholder: loading (mode 0) when isTaobaoAutho reports
     * true, otherwise not boarded (mode 1). trueCouponListNum is left unchanged.
     */
    public void loadingCoupon() {
        List<SaveMoneyProductInfo> couponInfoList = new ArrayList<>();
        SaveMoneyProductInfo couponInfo = SaveMoneyProductInfo.newPlaceholder();
        if (TaobaoTradeHelper.isTaobaoAutho(AlibcLogin.getInstance())) {
            couponInfo.mode = 0;
        } else {
            couponInfo.mode = 1;
        }
        couponInfoList.add(couponInfo);
        this.couponInfoList = couponInfoList;
        notifyDataSetChanged();
    }

    public void setTopViewShow(SaveMoneyShoppingCartTopView.PriceSummary data) {
        // Despite its name, the flag is true when at least one real coupon is counted. With no
        // real coupons, nothing changes.
        boolean isCouponInfoListEmpty = getTrueCouponListNum() > 0;
        if (data != null) {
            if (isCouponInfoListEmpty) {
                SaveMoneyProductInfo couponInfo = couponInfoList.get(0);
                // An existing summary at the head is updated in place. Otherwise a new mode 3
                // entry is put in front of everything, including other placeholders.
                if (couponInfo.mode == 3) {
                    couponInfo.dataBean = data;
                    notifyItemChanged(0);
                } else {
                    SaveMoneyProductInfo couponInfo_ = SaveMoneyProductInfo.newPlaceholder();
                    couponInfo_.mode = 3;
                    couponInfo_.dataBean = data;
                    couponInfoList.add(0, couponInfo_);
                    notifyItemInserted(0);
                }
            }
        } else {
            if (isCouponInfoListEmpty) {
                SaveMoneyProductInfo couponInfo = couponInfoList.get(0);
                // Without data, only a summary entry at the head is removed.
                if (couponInfo.mode == 3) {
                    couponInfoList.remove(0);
                    notifyItemRemoved(0);
                }
            }
        }
    }

    public void setCouponList(List<SaveMoneyProductInfo> couponInfoList) {
        // Positions start at 1 and follow list order, so three coupons get 1, 2 and 3.
        int postion = 1;
        if (couponInfoList != null) {
            // The count is taken before any placeholder is added, so it covers real coupons only.
            trueCouponListNum = couponInfoList.size();
            for (ProductInfo productInfo : couponInfoList) {
                productInfo.setPageId(tabId);
                productInfo.setPageTitleName(pageTitle);
                productInfo.setPosition(postion++);
            }
        } else {
            trueCouponListNum = 0;
        }

        // The caller's list is stored as it is, so a placeholder added below goes into that list
        // too.
        this.couponInfoList = couponInfoList != null ? couponInfoList : new ArrayList<SaveMoneyProductInfo>();
        // Without a Taobao login, a not-boarded entry leads the list even when there are coupons.
        // With a login, a no-data entry is added only when there are no coupons.
        if (!TaobaoTradeHelper.isTaobaoAutho(AlibcLogin.getInstance())) {
            SaveMoneyProductInfo couponInfo = SaveMoneyProductInfo.newPlaceholder();
            couponInfo.mode = 1;
            this.couponInfoList.add(0, couponInfo);
        } else {
            if (getTrueCouponListNum() == 0) {
                SaveMoneyProductInfo couponInfo = SaveMoneyProductInfo.newPlaceholder();
                couponInfo.mode = 2;
                this.couponInfoList.add(0, couponInfo);
            }
        }
        // A new coupon list drops any product rows.
        productInfoList = null;
        notifyDataSetChanged();
    }

    public void addCouponList(List<SaveMoneyProductInfo> couponInfoList) {
        if (this.couponInfoList == null) {
            this.couponInfoList = new ArrayList<>();
            this.trueCouponListNum = 0;
        }
        if (couponInfoList != null) {
            trueCouponListNum += couponInfoList.size();
            // New positions continue from the last stored item. If that item has position 10, two
            // new coupons become 11 and 12. An empty list starts at 1.
            int position = this.couponInfoList.isEmpty() ? 1
                    : this.couponInfoList.get(this.couponInfoList.size() - 1).getPosition() + 1;
            for (ProductInfo productInfo : couponInfoList) {
                productInfo.setPageId(tabId);
                productInfo.setPageTitleName(pageTitle);
                productInfo.setPosition(position);
                position++;
            }

            // This must run before addAll, so the comparison is with the last item of the previous
            // page rather than with the new items.
            dealCouponInfoList(couponInfoList);
            this.couponInfoList.addAll(couponInfoList);
        }
        notifyDataSetChanged();
    }

    /**
     * Hides the title of the first new coupon when it equals the title of the current last coupon,
     * so one group heading does not repeat across a page boundary.
     */
    private void dealCouponInfoList(List<SaveMoneyProductInfo> list) {
        if (this.couponInfoList == null || this.couponInfoList.isEmpty()) {
            return;
        }

        if (list == null || list.isEmpty()) {
            return;
        }

        String oldLastTitle = this.couponInfoList.get(this.couponInfoList.size() - 1).getSaveMoneyShowTitle();
        SaveMoneyProductInfo saveMoneyProductInfo = list.get(0);
        String newFirstTitle = saveMoneyProductInfo.getSaveMoneyShowTitle();

        // When both titles are empty, the flag is left as it is.
        if (TextUtils.isEmpty(oldLastTitle) && TextUtils.isEmpty(newFirstTitle)) {
            return;
        }

        if (TextUtils.equals(newFirstTitle, oldLastTitle)) {
            saveMoneyProductInfo.isShowTitle = false;
        }
    }

    /**
     * Appends the new items and then renumbers the whole product list from 1, so positions stay
     * continuous. For example, two items already there plus three added are numbered 1 to 5.
     */
    public void addProductList(List<ClassifyInfosBean> productInfoList) {
        if (this.productInfoList == null) {
            this.productInfoList = new ArrayList<>();
        }
        this.productInfoList.addAll(productInfoList);

        int size = 1;
        for (ClassifyInfosBean infosBean : this.productInfoList) {
            infosBean.setTabId(tabId);
            infosBean.setPageTitle(pageTitle);
            infosBean.setModuleId(topicId);
            infosBean.setModuleName(topicName);
            infosBean.setPosition(size++);
        }

        notifyDataSetChanged();
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    private List<RebateRedpacksBean> mRebateRedpacksList = new ArrayList<>();

    /**
     * Does nothing without a Taobao login or when there are no real coupons. Otherwise any return
     * red entry at the head is dropped, and a new one is put at index 0 when the data is not
     * empty. With empty data, the earlier list stays in mRebateRedpacksList but its row
     * disappears.
     */
    public void setCanUsedReturnRedData(List<RebateRedpacksBean> RebateRedpacksData) {

        if (!TaobaoTradeHelper.isTaobaoAutho(AlibcLogin.getInstance())
                || getTrueCouponListNum() <= 0) {
            return;
        }

        // 是否存在返现红包重复数据
        if (couponInfoList.get(0).mode == 4) {
            couponInfoList.remove(0);
        }

        if (RebateRedpacksData.size() > 0) {
            mRebateRedpacksList = RebateRedpacksData;
            if (!mRebateRedpacksList.isEmpty()) {
                // The first packet's hasShow flag is set back to false each time new data arrives.
                mRebateRedpacksList.get(0).hasShow = false;
            }

            SaveMoneyProductInfo couponInfo = SaveMoneyProductInfo.newPlaceholder();
            couponInfo.mode = 4;
            couponInfoList.add(0, couponInfo);
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any view type not handled below, such as 0, gets a bare TextView holder.
        RecyclerView.ViewHolder holder = new OnlyShowViewHolder(new TextView(parent.getContext()));
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_PRODUCT_LIST_MODULE_TITLE:
                holder = new OnlyShowViewHolder(inflater.inflate(R.layout.save_moeny_coupon_guess_like, parent, false));
                break;
            case VIEW_TYPE_NOT_BOARDED:
                holder = SaveMoneyNotBoardedHolder.newInstance(parent);
                break;
            case VIEW_TYPE_FOOTER:
                holder = new FooterHolder(inflater.inflate(R.layout.business_common_footer_layout, parent, false));
                break;
            case VIEW_TYPE_COUPON_LIST_NO_DATA:
                holder = new SaveMoneyCouponListNoDataHolder(inflater.inflate(R.layout.save_moeny_coupon_no_data_holder, parent, false));
                break;
            case VIEW_TYPE_COUPON_LOADING:
                holder = new OnlyShowViewHolder(inflater.inflate(R.layout.save_moeny_coupon_loading_holder, parent, false));
                break;
            case VIEW_TYPE_TOP_VIEW:
                // Each top view holder gets a view of its own, which binding sets data on.
                holder = new OnlyShowViewHolder(new SaveMoneyShoppingCartTopView(parent.getContext()));
                break;
            case VIEW_TYPE_FLOW_CAN_USED_RETURN_RED:
                holder = new HomeCanUsedReturnRedHolder(new CanUsedReturnRedLayer(parent.getContext()));
                break;
            case VIEW_TYPE_COUPON_ITEM:
                holder = ProductSingleRowItemHolder.newProductSingleRowItemHolder(parent);
                break;
            // This is the two-product row of the product section.
            case 106: {
                holder = new HomeFlowGoodsTwoHolder(inflater.inflate(R.layout.home_holder_flow_goods_two, parent, false));
                break;
            }
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomeFlowGoodsTwoHolder) {

            // Maps the adapter position to a row index in the product grid. Row r shows products
            // 2r and 2r+1.
            int realPosition = getRealFlowPosition(position);
            ClassifyInfosBean leftInfosBean = productInfoList.get(realPosition * 2);
            ClassifyInfosBean rightInfosBean = null;
            // An odd product count leaves the last row with no right item. With 5 products, row 2
            // shows index 4 and a null right side.
            if (realPosition * 2 + 1 < getProductListSize()) {
                rightInfosBean = productInfoList.get(realPosition * 2 + 1);
            }
            ((HomeFlowGoodsTwoHolder) holder).bindData(leftInfosBean, rightInfosBean);
        } else if (holder instanceof SaveMoneyNotBoardedHolder) {
            ((SaveMoneyNotBoardedHolder) holder).resetShow(getTrueCouponListNum());
        } else if (holder instanceof ProductSingleRowItemHolder) {
            SaveMoneyProductInfo before = null;
            // The neighbouring entries are passed along too, with null past either end of the
            // list.
            if (position - 1 >= 0 && couponInfoList.size() > position - 1) {
                before = couponInfoList.get(position - 1);
            }
            SaveMoneyProductInfo after = null;
            if (position + 1 >= 0 && couponInfoList.size() > position + 1) {
                after = couponInfoList.get(position + 1);
            }

            SaveMoneyProductInfo saveMoneyProductInfo = couponInfoList.get(position);
            // The redpack tab id is set on the item at every bind, before the holder reads it.
            saveMoneyProductInfo.setRedpackTabId(String.valueOf(2012));

            ((ProductSingleRowItemHolder) holder).bindSaveMoneyProductInfoData(countDownMap, before, saveMoneyProductInfo, after);
        } else if (holder instanceof HomeCanUsedReturnRedHolder) {
            ((HomeCanUsedReturnRedHolder) holder).bindData(mRebateRedpacksList);
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).setState(loadMoreState);
            // A state of 1 is shown and then replaced by 2 on the holder only; loadMoreState
            // itself stays 1.
            if (loadMoreState == 1) {
                ((FooterHolder) holder).setState(2);
            }
        } else if (getItemViewType(position) == VIEW_TYPE_TOP_VIEW) {
            ((SaveMoneyShoppingCartTopView) holder.itemView).setData(couponInfoList.get(position).dataBean);
        }
    }

    /**
     * Subtracts the coupon entries and the title row. With 4 coupon entries, position 5 is product
     * row 0.
     */
    private int getRealFlowPosition(int position) {
        return position - getCouponListModuleCapacity() - 1;
    }

    private int getProductListModuleCapacity() {
        if (productInfoList != null) {
            // Pairs of products plus the title row; 5 products give (5+1)/2 + 1 = 4.
            return (productInfoList.size() + 1) / 2 + 1;
        } else {
            return 0;
        }
    }

    public List<ClassifyInfosBean> getProductList() {
        return productInfoList;
    }

    public void setProductList(List<ClassifyInfosBean> productInfoList) {
        this.productInfoList = productInfoList;
        int size = 1;
        if (this.productInfoList != null) {
            for (ClassifyInfosBean infosBean : this.productInfoList) {
                infosBean.setTabId(tabId);
                infosBean.setPageTitle(pageTitle);
                infosBean.setModuleId(topicId);
                infosBean.setModuleName(topicName);
                infosBean.setPosition(size++);
            }
        }
        notifyDataSetChanged();
    }

    public int getProductListSize() {
        return productInfoList != null ? productInfoList.size() : 0;
    }

    public int getTrueCouponListNum() {
        return trueCouponListNum;
    }

    public int getCouponListModuleCapacity() {
        return couponInfoList != null ? couponInfoList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer always takes the last position, so this rule wins over every other one.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }

        if (couponInfoList != null && couponInfoList.size() > position) {
            SaveMoneyProductInfo couponInfo = couponInfoList.get(position);
            // A placeholder with an unknown mode falls through to the position rules below.
            if (couponInfo.isPlaceholder) {
                // placeholder modes: 0 loading, 1 not boarded, 2 no data, 3 top view, 4 return red
                switch (couponInfo.mode) {
                    case 1:
                        return VIEW_TYPE_NOT_BOARDED;
                    case 0:
                        return VIEW_TYPE_COUPON_LOADING;
                    case 3:
                        return VIEW_TYPE_TOP_VIEW;
                    case 2:
                        return VIEW_TYPE_COUPON_LIST_NO_DATA;
                    case 4:
                        return VIEW_TYPE_FLOW_CAN_USED_RETURN_RED;
                    default:
                        break;
                }
            }
        }

        // With c coupon entries and p product module rows, the layout by position is: 0 to c-1 are
        // coupons, c is the title, c+1 to c+p-1 are product rows, and c+p is the footer.
        if (position < getCouponListModuleCapacity()) {
            return VIEW_TYPE_COUPON_ITEM;
        } else if (position == getCouponListModuleCapacity() && getProductListModuleCapacity() > 0) {
            return VIEW_TYPE_PRODUCT_LIST_MODULE_TITLE;
        } else if (position <= getCouponListModuleCapacity() + getProductListModuleCapacity()) {
            return 106;
        }
        return 0;
    }


    public void setLoadState(int loadState) {
        // The list is rebound only when the state actually changes.
        if (this.loadMoreState != loadState) {
            this.loadMoreState = loadState;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer, so the count is at least 1 even with no data.
        return getCouponListModuleCapacity() + getProductListModuleCapacity() + 1;
    }

    public boolean isLoading() {
        return loadMoreState == 2;
    }

    public List<RebateRedpacksBean> getmRebateRedpacksList() {
        return mRebateRedpacksList;
    }
}
