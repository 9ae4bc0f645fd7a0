/*
 * Builds the Mine page as one flat list: a user header at position 0, one row per shown module,
 * then, only while the flow has products, a flow title, one row per pair of products and a footer.
 * No row positions are stored; getItemCount, getItemViewType and onBindViewHolder each recompute
 * them from getShownModules and the flow size, so the three must stay in step. Each setter
 * refreshes the whole list with notifyDataSetChanged, and paging is driven by setLoadState,
 * setLoadMoreState and canLoadMore.
 */
package com.obraren.vipgift.main.mine.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.view.CommonFooterView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.view.HomeFlowGoodsTwoView;
import com.obraren.vipgift.main.mine.constant.MineConstants;
import com.obraren.vipgift.main.mine.holder.MineFlowLoadHolder;
import com.obraren.vipgift.main.mine.holder.MineFlowTitleByZeroHolder;
import com.obraren.vipgift.main.mine.holder.MineIconCommonHolder;
import com.obraren.vipgift.main.mine.holder.MineUserAssetsHolder;
import com.obraren.vipgift.main.mine.model.MineFlowDataByZeroBean;
import com.obraren.vipgift.main.mine.model.MinePageDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The Mine page list: the user header, the server's modules (assets, orders, tools...), then the
 * recommendation flow in two columns with a load-more footer.
 */
public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Footer states passed to MineFlowLoadHolder.
     */
    private static final int LOAD_STATE_NORMAL = 0;
    private static final int LOAD_STATE_LOADING = 1;
    private static final int LOAD_STATE_NO_MORE = 2;

    /**
     * Fixed at construction; like the review switch, it hides the two task module types.
     */
    private final boolean mIsWalkMode;
    /**
     * Stays false until updateCheckingSwitch is first called.
     */
    private boolean mIsChecking;
    private String mPageTitle;
    private MinePageDataBean mUserInfo;
    private final List<HomeModuleBean> mModules = new ArrayList<>();
    private final List<ClassifyInfosBean> mFlowData = new ArrayList<>();
    /**
     * Picks which of the two flow title row types is shown.
     */
    private boolean mHasZeroBuy;
    private boolean mCanLoadMore;
    private boolean mLoading;
    /**
     * Only a module whose title equals this exactly is marked; null marks none.
     */
    private String mNewPushTitle;

    public MineAdapter(boolean isWalkMode) {
        mIsWalkMode = isWalkMode;
    }

    /**
     * Reads the review switch again: while it is on, the task modules are left out.
     */
    public void updateCheckingSwitch() {
        mIsChecking = AppSettings.getInstance().isCloseGameModule();
        notifyDataSetChanged();
    }

    public void setPageTitle(String pageTitle) {
        mPageTitle = pageTitle;
    }

    public void setMineData(HomeDataBean homeData) {
        // A null bean or null module list leaves the page with no modules at all.
        mModules.clear();
        if (homeData != null && homeData.getModuleList() != null) {
            mModules.addAll(homeData.getModuleList());
        }
        notifyDataSetChanged();
    }

    public void setMineUserInfo(MinePageDataBean userInfo) {
        mUserInfo = userInfo;
        notifyDataSetChanged();
    }

    public void updateUserInfo(MinePageDataBean userInfo) {
        // Identical to setMineUserInfo.
        setMineUserInfo(userInfo);
    }

    /**
     * Marks the module titled title (e.g. "消息") as having something new.
     */
    public void notifyDataSetChangedNewPush(String title) {
        // Marking another title replaces the previous mark; only one module is marked at a time.
        mNewPushTitle = title;
        notifyDataSetChanged();
    }

    /**
     * Page 1 replaces the flow, later pages add to it.
     */
    public void setFlowDataBean(List<ClassifyInfosBean> beans, int page, boolean hasZeroBuy) {
        mHasZeroBuy = hasZeroBuy;
        // Page 0 or 1 replaces the flow; e.g. page 2 with 10 items on top of 10 gives 20. The
        // zero-buy flag is replaced on every call.
        if (page <= 1) {
            mFlowData.clear();
        }
        if (beans != null) {
            mFlowData.addAll(beans);
        }
        notifyDataSetChanged();
    }

    public void setFlowDataBeanByZero(List<MineFlowDataByZeroBean> beans, int page, boolean hasZeroBuy) {
        List<ClassifyInfosBean> infos = new ArrayList<>();
        if (beans != null) {
            // Flattens every bean's product list in order, skipping beans whose list is null, then
            // applies the same page rule.
            for (MineFlowDataByZeroBean bean : beans) {
                if (bean.getProductInfoList() != null) {
                    infos.addAll(bean.getProductInfoList());
                }
            }
        }
        setFlowDataBean(infos, page, hasZeroBuy);
    }

    public void setLoadMoreState(boolean canLoadMore) {
        // Any result ends the loading state, whether or not more pages exist.
        mLoading = false;
        mCanLoadMore = canLoadMore;
        notifyDataSetChanged();
    }

    /**
     * Marks the next flow page as being loaded.
     */
    public void setLoadState() {
        mLoading = true;
        notifyDataSetChanged();
    }

    public boolean canLoadMore() {
        // False while a page is loading or before the first flow items arrive, so the first page
        // cannot be requested through here.
        return mCanLoadMore && !mLoading && !mFlowData.isEmpty();
    }

    public int getFlowDataTotal() {
        return mFlowData.size();
    }

    /**
     * Products shown down to dx rows past the flow title: two a row.
     */
    public int getFlowTrueCount(int dx) {
        // Negative row counts clamp to zero; e.g. 3 rows gives 6 products.
        return Math.max(0, dx) * 2;
    }

    /**
     * Matches the title position in getItemViewType: after the header and all shown modules.
     */
    public int getFlowTitlePosition() {
        return 1 + getShownModules().size();
    }

    private List<HomeModuleBean> getShownModules() {
        List<HomeModuleBean> shown = new ArrayList<>();
        for (HomeModuleBean module : mModules) {
            int type = module.getType();
            // Task and debris modules are dropped when either the review switch or walk mode is
            // on. Positions are built from this filtered list, not from mModules.
            if ((mIsChecking || mIsWalkMode) && (type == MineConstants.ItemType.DO_TASKS_TO_WIN_REWARDS
                    || type == MineConstants.ItemType.COLLECTING_DEBRIS)) {
                continue;
            }
            shown.add(module);
        }
        return shown;
    }

    private int getFlowRowCount() {
        // Rounds up, so 5 products need 3 rows and the last row has only a left item.
        return (mFlowData.size() + 1) / 2;
    }

    @Override
    public int getItemCount() {
        int count = 1 + getShownModules().size();
        if (!mFlowData.isEmpty()) {
            // Title, rows and footer are added together; e.g. 3 modules and 5 products give 1 + 3
            // + 1 + 3 + 1 = 9 rows.
            count += 1 + getFlowRowCount() + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return MineConstants.ItemType.BASIC_INFO;
        }
        List<HomeModuleBean> modules = getShownModules();
        if (position <= modules.size()) {
            int type = modules.get(position - 1).getType();
            // Every module type except USER_ASSETS is reported as COMMON_TOOLS.
            return type == MineConstants.ItemType.USER_ASSETS ? type : MineConstants.ItemType.COMMON_TOOLS;
        }
        int flowPosition = position - modules.size() - 1;
        if (flowPosition == 0) {
            // With 3 modules, position 4 is the title, 5 to 7 are product rows and 8 is the
            // footer.
            return mHasZeroBuy ? MineConstants.ItemType.FLOW_ZERO_TITLE : MineConstants.ItemType.FLOW_TITLE;
        }
        if (flowPosition <= getFlowRowCount()) {
            return MineConstants.ItemType.FLOW_GOODS_TWO;
        }
        return MineConstants.ItemType.VIEW_TYPE_RECOMMEND_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case MineConstants.ItemType.BASIC_INFO:
                return new BasicInfoHolder(inflater.inflate(R.layout.mine_holder_basic_info, parent, false));
            case MineConstants.ItemType.USER_ASSETS:
                return new MineUserAssetsHolder(new LinearLayout(parent.getContext()));
            case MineConstants.ItemType.FLOW_ZERO_TITLE:
                return new MineFlowTitleByZeroHolder(inflater.inflate(R.layout.mine_holder_flow_title_zero, parent, false));
            case MineConstants.ItemType.FLOW_TITLE:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.mine_holder_flow_title, parent, false)) {
                };
            case MineConstants.ItemType.FLOW_GOODS_TWO:
                return new FlowTwoHolder(inflater.inflate(R.layout.search_holder_two_row_item, parent, false));
            case MineConstants.ItemType.VIEW_TYPE_RECOMMEND_MORE:
                return new MineFlowLoadHolder(new CommonFooterView(parent.getContext()));
            default:
                // Any type without its own case gets the common icon holder, built with the icon
                // size dimension and the view type.
                int size = parent.getResources().getDimensionPixelSize(R.dimen.me_page_icon_size);
                return new MineIconCommonHolder(inflater.inflate(R.layout.mine_holder_icon_common, parent, false), size, 4, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List<HomeModuleBean> modules = getShownModules();
        if (holder instanceof BasicInfoHolder) {
            ((BasicInfoHolder) holder).bind(mUserInfo);
        } else if (holder instanceof MineUserAssetsHolder) {
            ((MineUserAssetsHolder) holder).setData(modules.get(position - 1));
        } else if (holder instanceof MineIconCommonHolder) {
            HomeModuleBean module = modules.get(position - 1);
            ((MineIconCommonHolder) holder).setData(module);
            holder.itemView.setActivated(mNewPushTitle != null && mNewPushTitle.equals(module.getTitle()));
        } else if (holder instanceof FlowTwoHolder) {
            // Subtracting the header and the title turns position 5, with 3 modules, into row 0,
            // which covers products 0 and 1.
            int row = position - modules.size() - 2;
            ClassifyInfosBean left = mFlowData.get(row * 2);
            // With an odd count, the last row's right item is null.
            ClassifyInfosBean right = row * 2 + 1 < mFlowData.size() ? mFlowData.get(row * 2 + 1) : null;
            ((FlowTwoHolder) holder).bind(left, right);
        } else if (holder instanceof MineFlowLoadHolder) {
            ((MineFlowLoadHolder) holder).setState(mLoading ? LOAD_STATE_LOADING : mCanLoadMore ? LOAD_STATE_NORMAL : LOAD_STATE_NO_MORE);
        }
    }

    /**
     * The user header: avatar, nickname (or a login prompt) and what the user holds.
     */
    static class BasicInfoHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvHead;
        private final TextView mTvName;
        private final TextView mTvAssets;

        BasicInfoHolder(View itemView) {
            super(itemView);
            mIvHead = itemView.findViewById(R.id.iv_mine_head);
            mTvName = itemView.findViewById(R.id.tv_mine_name);
            mTvAssets = itemView.findViewById(R.id.tv_mine_assets);
        }

        void bind(MinePageDataBean userInfo) {
            // With no user info or assets, the assets line is left empty.
            MinePageDataBean.Assets assets = userInfo == null ? null : userInfo.getAssets();
            mTvAssets.setText(assets == null ? "" : itemView.getContext().getString(R.string.mine_assets,
                    assets.getCoinCount(), assets.getCashMoney(), assets.getRebateMoney()));
            MinePageDataBean.Account account = userInfo == null ? null : userInfo.getAccount();
            // Without a nickname the header counts as logged out: it shows the login hint and
            // clears any avatar left from an earlier bind.
            if (account == null || TextUtils.isEmpty(account.getNickName())) {
                mTvName.setText(R.string.mine_login_hint);
                Glide.with(itemView.getContext()).clear(mIvHead);
                return;
            }
            mTvName.setText(account.getNickName());
            if (!TextUtils.isEmpty(account.getHeadImgUrl())) {
                Glide.with(itemView.getContext()).load(account.getHeadImgUrl()).into(mIvHead);
            } else {
                // Clearing stops a reused header from keeping the previous user's avatar.
                Glide.with(itemView.getContext()).clear(mIvHead);
            }
        }
    }

    /**
     * Two flow products side by side; the right one may be missing.
     */
    static class FlowTwoHolder extends RecyclerView.ViewHolder {
        private final HomeFlowGoodsTwoView mLeft;
        private final HomeFlowGoodsTwoView mRight;

        FlowTwoHolder(View itemView) {
            super(itemView);
            mLeft = itemView.findViewById(R.id.item_left);
            mRight = itemView.findViewById(R.id.item_right);
        }

        void bind(ClassifyInfosBean left, ClassifyInfosBean right) {
            mLeft.bindData(left);
            if (right == null) {
                // INVISIBLE keeps the right slot's space, so a lone left item keeps its width.
                mRight.setVisibility(View.INVISIBLE);
            } else {
                mRight.setVisibility(View.VISIBLE);
                mRight.bindData(right);
            }
        }
    }
}
