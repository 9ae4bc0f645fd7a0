/*
 * Lays out user asset icons in rows of four inside the vertical LinearLayout item. Under the row
 * holding the first item with tip data it adds one tip view, and a fixed-height spacer goes at the
 * end. setData clears the layout and rebuilds every row on each bind, reusing the same tip view,
 * spacer and layout params across binds. The tip's content comes from the chosen item's
 * pipe-separated description. Its horizontal start is set after layout by posting to the icon
 * view, because only then does the icon have a left and right position.
 */
package com.obraren.vipgift.main.mine.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.mine.constant.MineConstants;
import com.obraren.vipgift.main.mine.model.UserAssetsBean;
import com.obraren.vipgift.main.mine.view.MineIconView;
import com.obraren.vipgift.main.mine.view.UserAssetsTipView;

import java.util.List;

/**
 * 用户资产
 */
public class MineUserAssetsHolder extends RecyclerView.ViewHolder {

    private LinearLayout mLlContent;
    private final Context mContext;
    private UserAssetsTipView mTipView;
    /**
     * Icon width and height in pixels, used for both sides.
     */
    private int mSize;
    /**
     * Gap above each icon's title.
     */
    private int mPaddingTop;
    /**
     * Fixed-height spacer created once and added last on every bind.
     */
    private View mFootEmptyView;

    /**
     * Row params: full width, with a top gap above each row.
     */
    private final LinearLayout.LayoutParams mLlItemParams;
    /**
     * Zero width with weight 1, so the icons in a row share its width equally; a last row with
     * fewer than four icons spreads them wider.
     */
    private final LinearLayout.LayoutParams mIconParams;
    private final LinearLayout.LayoutParams mTipViewParams;

    /**
     * Icons per row; also used to find which row the tip goes under.
     */
    private final int mLineLimitCount = 4;

    /**
     * The item view itself is the LinearLayout that holds the rows; its background and margins are
     * set once here.
     */
    public MineUserAssetsHolder(LinearLayout itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mLlContent = itemView;
        mLlContent.setOrientation(LinearLayout.VERTICAL);
        itemView.setBackground(mContext.getResources().getDrawable(R.drawable.mine_holder_common_bg));
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_top);
        layoutParams.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
        layoutParams.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.me_page_item_margin_left_right);
        itemView.setLayoutParams(layoutParams);

        mSize = mLlContent.getResources().getDimensionPixelSize(R.dimen.cpt_36dp);
        mPaddingTop = mLlContent.getResources().getDimensionPixelSize(R.dimen.cpt_4dp);

        // A single tip view per holder, added again on each bind.
        mTipView = new UserAssetsTipView(mContext);
        mFootEmptyView = new View(mContext);
        mFootEmptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mContext.getResources().getDimensionPixelSize(R.dimen.cpt_16dp)));

        mLlItemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLlItemParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.cpt_10dp);

        mIconParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        mIconParams.weight = 1;

        mTipViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mTipViewParams.topMargin = mContext.getResources().getDimensionPixelSize(R.dimen.cpt_5dp);
    }

    public void setData(HomeModuleBean homeModuleBean) {
        List<HomeItemBean> homeItemBeans = homeModuleBean.getItems();
        if (homeItemBeans != null && homeItemBeans.size() > 0) {
            itemView.setVisibility(View.VISIBLE);
            int itemCount = homeItemBeans.size();
            // The tip view and spacer are single instances, so clearing all children first lets
            // them be added again without already having a parent.
            mLlContent.removeAllViews();
            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            // -1 means no tip. The first item with a banner image wins, and only if none has one
            // does the first item with a description win.
            int tipPositionIndex = -1;
            for (int i = 0; i < itemCount; i++) {
                HomeItemBean item = homeItemBeans.get(i);
                if (!TextUtils.isEmpty(item.getBannerImgUrl())) {
                    tipPositionIndex = i;
                    break;
                }
            }
            /**
             * 如果打底图没数据，取文案数据
             */
            if (tipPositionIndex == -1) {
                for (int i = 0; i < itemCount; i++) {
                    HomeItemBean item = homeItemBeans.get(i);
                    if (!TextUtils.isEmpty(item.getDescription())) {
                        tipPositionIndex = i;
                        break;
                    }
                }
            }

            for (int i = 0; i < itemCount; i++) {
                MineIconView mineIconView = new MineIconView(itemView.getContext());
                mineIconView.setIvIconSize(mSize, mSize);
                mineIconView.setTvTitlePaddingTop(mPaddingTop);

                HomeItemBean homeItemBean = homeItemBeans.get(i);
                homeItemBean.setPageId(1002);
                homeItemBean.setPageName("我的");
                homeItemBean.setModuleName(homeModuleBean.getTitle());
                homeItemBean.setModuleId(homeModuleBean.getModuleId());
                homeItemBean.setPosition(i + 1);

                mineIconView.setData(homeItemBean, MineConstants.ItemType.USER_ASSETS);
                // Starts a new row before each multiple of four except 0. With 6 items, indexes 0
                // to 3 fill row one and 4 to 5 go in row two.
                if (i != 0 && (i % mLineLimitCount == 0)) {
                    mLlContent.addView(linearLayout, mLlItemParams);
                    linearLayout = new LinearLayout(mContext);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                }

                linearLayout.addView(mineIconView, mIconParams);
                // The last row is added after its final icon, whether or not it is full.
                if (i == itemCount - 1) {
                    mLlContent.addView(linearLayout, mLlItemParams);
                }

                // Only the chosen icon gets tip content, and its position is applied later through
                // post.
                if (i == tipPositionIndex) {
                    transTipData(mineIconView, homeItemBean);
                }
            }

            if (tipPositionIndex != -1) {
                // At this point rows are the only children, so row r sits at child r and the tip
                // goes right after it. Index 5 gives row 1, so the tip goes in at child 2.
                int childIndex = tipPositionIndex / mLineLimitCount + 1;
                mLlContent.addView(mTipView, childIndex, mTipViewParams);
            }

            // The spacer is always the last child, after the rows and any tip.
            mLlContent.addView(mFootEmptyView);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    private void transTipData(MineIconView mineIconView, HomeItemBean item) {
        UserAssetsBean assetsBean = new UserAssetsBean();
        assetsBean.setAction(item.getAction());
        assetsBean.setBannerImgUrl(item.getBannerImgUrl());

        // The description has the form "image|title|description|special", for example "a|b|c"
        // giving image a, title b, description c. Fields past the fourth are ignored. split drops
        // trailing empty strings, so "a|" yields only the image. An empty title in the middle
        // ("a||c") hides the tip.
        if (!TextUtils.isEmpty(item.getDescription())) {
            String[] strs = item.getDescription().split("\\|");
            for (int i = 0; i < strs.length; i++) {
                switch (i) {
                    case 0:
                        assetsBean.setImgUrl(strs[0]);
                        break;

                    case 1:
                        // The hidden tip stays at its row position but takes no space; a later
                        // bind with a non-empty title makes it visible again in showTipContent.
                        if (TextUtils.isEmpty(strs[1])) {
                            mTipView.setVisibility(View.GONE);
                            return;
                        }
                        assetsBean.setTitle(strs[1]);
                        break;

                    case 2:
                        assetsBean.setDescription(strs[2]);
                        break;

                    case 3:
                        assetsBean.setSpecialString(strs[3]);
                        break;

                    default:
                        break;
                }
            }

        }
        // Also reached when the description is empty, so a banner-only item gets a tip carrying
        // just its action and banner image.
        showTipContent(mineIconView, assetsBean, item);
    }

    private void showTipContent(View view, final UserAssetsBean assetsBean, final HomeItemBean item) {
        final View anchor = view;
        // Posting waits until after layout, when the icon has its left and right. The checks
        // inside skip the work if the activity was destroyed in the meantime.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                if (anchor == null || mTipView == null || assetsBean == null || item == null) {
                    return;
                }
                Context context = anchor.getContext();
                if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                    return;
                }
                // Undoes a GONE left by an earlier bind whose title was empty.
                if (mTipView.getVisibility() == View.GONE) {
                    mTipView.setVisibility(View.VISIBLE);
                }
                mTipView.setTipContent(assetsBean, item);
                // Left and right are relative to the icon's row. An icon spanning 100 to 180 gives
                // 140. The half-width is divided as an int before widening, so a width of 81 adds
                // 40.
                float centerX = anchor.getLeft() + (anchor.getRight() - anchor.getLeft()) / 2;
                mTipView.setTipStartX(centerX);
            }
        });
    }
}
