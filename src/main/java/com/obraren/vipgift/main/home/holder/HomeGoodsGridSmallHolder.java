/*
 * Shows a product module as a three-column grid under a title bar. bindGoodsData sets the title,
 * swaps in a new GridAdapter when the module id changes, caps the item count with the module's
 * show number and sets the grid background color. The inner GridAdapter inflates and reuses item
 * views through an ItemViewHolder kept in the view tag. It loads images at a size derived from the
 * screen width, shows sale and origin prices, rebuilds the tag labels and sends clicks to
 * HomeClickUtils.handleClick.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.view.WrapHeightGridView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.HomeHolderTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品九宫格小样式
 * （每三个为一行）
 */
public class HomeGoodsGridSmallHolder extends RecyclerView.ViewHolder {
    HomeHolderTitleBar mTitleView;
    WrapHeightGridView mGridView;

    GridAdapter mAdapter;

    // 某一次更新，是为同一数据刷新，还是另外一组新的数据
    private int mLastModuleId = -1;

    public HomeGoodsGridSmallHolder(View itemView) {
        super(itemView);

        mTitleView = itemView.findViewById(R.id.view_title_bar);
        mGridView = itemView.findViewById(R.id.list_item);
        mGridView.setNumColumns(3);

        // 左右内边距与列间距相同
        int padding = ScreenUtils2.dip2px(6);
        // With 6dp padding on both sides and 6dp between the three columns, the four gaps match
        // the 4 * 6dp taken off the screen width when item images are sized.
        mGridView.setPadding(padding,0,padding,0);
        mGridView.setHorizontalSpacing(padding);

        mAdapter = new GridAdapter(itemView.getContext());
        mGridView.setAdapter(mAdapter);
    }

    public void bindGoodsData(HomeModuleBean bean) {
        // 更新标题
        mTitleView.setData(bean);

        // 换组数据
        if (bean.getModuleId() != null && bean.getModuleId() != mLastModuleId) {
            // 新的一组数据，则需要创建新的对象
            mAdapter = new GridAdapter(itemView.getContext());
            mGridView.setAdapter(mAdapter);
        }
        // A null module id keeps the current adapter and leaves mLastModuleId unchanged, so the
        // next non-null id is compared with the last one seen. The initial -1 makes the first id
        // count as new unless it is -1 itself.
        if (bean.getModuleId() != null) {
            mLastModuleId = bean.getModuleId();
        }

        // A missing or non-positive show number means no cap, so setData then shows every item.
        int showNumber = 0;
        if (bean.getShowNumber() != null) {
            showNumber = bean.getShowNumber().intValue();
        }

        // 显示item，设置SHOW_NUMBER
        mAdapter.setData(bean.getItems(),showNumber);

        // 设置背景
        if (!TextUtils.isEmpty(bean.getBgColor())) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            mGridView.setBackgroundColor(Color.parseColor(bean.getBgColor()));
        } else {
            mGridView.setBackgroundColor(Color.WHITE);
        }
    }
    
    /**
     * Items beyond count stay in the list but are never requested, because getCount returns the
     * capped count.
     */
    class GridAdapter extends BaseAdapter {
        private List<HomeItemBean> items = new ArrayList<>();

        private int count = 0;

        private final LayoutInflater inflater;

        private int itemWidth;
        private int itemHeight;

        public GridAdapter(Context context) {
            this.inflater = LayoutInflater.from(context.getApplicationContext());
        }

        /**
         * items must be non-null because its size is read. For example, 8 items with a show number
         * of 6 give a count of 6, and 8 items with 0 give 8. Four items with 6 give 4.
         * notifyDataSetChanged then makes the grid call getView again.
         */
        public void setData(List<HomeItemBean> items,int SHOW_NUMBER) {
            this.items = items;

            // 显示item，设置SHOW_NUMBER
            if (SHOW_NUMBER > 0) {
                this.count = Math.min(items.size(), SHOW_NUMBER);
            } else {
                this.count = items.size();
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ItemViewHolder holder;
            if (view == null) {
                holder = new ItemViewHolder();
                view = inflater.inflate(R.layout.home_holder_goods_item_small, null);
                holder.imageView = view.findViewById(R.id.iv_img);
                holder.nameView = view.findViewById(R.id.tv_name);
                holder.priceSaleView = view.findViewById(R.id.tv_price_sale);
                holder.priceOriginView = view.findViewById(R.id.tv_price_origin);
                // The strike-through flag is set once on this view's paint, so every origin price
                // shown in the reused view stays crossed out.
                holder.priceOriginView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                holder.tagContainer = view.findViewById(R.id.layout_tag);

                // 图片大小
                itemWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dip2px(6) * 4) / 3;
                itemHeight = itemWidth;

                // 设图片宽高，显示需要 centerCrop
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,itemHeight);
                holder.imageView.setLayoutParams(params);

                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }

            Context context = view.getContext();

            HomeItemBean bean = items.get(position);

            holder.nameView.setText(bean.getTitle());
            Glide.with(context)
                    .load(bean.getImg())
                    .override(itemWidth,itemHeight)
                    .centerCrop()
                    .into(holder.imageView);

            // 原价
            Double originPrice = bean.getOriginPrice();
            // The view is hidden as INVISIBLE rather than GONE, so the row keeps its height
            // whether or not the origin price shows.
            if (originPrice == null || originPrice == bean.getSalePrice()) {
                holder.priceOriginView.setVisibility(View.INVISIBLE);
            } else {
                holder.priceOriginView.setVisibility(View.VISIBLE);
                holder.priceOriginView.setText("¥" + originPrice);
            }

            // 折后价
            holder.priceSaleView.setText("¥" + bean.getSalePrice());

            // 点击
            view.setTag(R.id.icon_gridview, bean);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    HomeItemBean bean = (HomeItemBean) v.getTag(R.id.icon_gridview);
                    HomeClickUtils.handleClick(v.getContext(),bean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            addTagViews(holder.tagContainer, bean.getTags());

            return view;
        }

        private void addTagViews(LinearLayout layout, List<HomeItemBean.Tag> tags) {
            // Labels are rebuilt from scratch on each getView, so a recycled cell never keeps
            // labels from its previous bean. A null list leaves the container empty.
            layout.removeAllViews();

            if (tags == null) {
                return;
            }

            Context context = layout.getContext();

            // 标签文字水平方向，左右边距，(px)
            final int TEXT_PADDING_HORIZONTAL = ScreenUtils2.dip2px(3);

            // 标签之间的边距
            final int TAG_MARGIN = ScreenUtils2.dip2px(5);

            for (int i = 0; i < tags.size(); i++) {
                HomeItemBean.Tag tag = tags.get(i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);

                TextView textView = new TextView(context);
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(10);
                textView.setText(tag.name);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setPadding(TEXT_PADDING_HORIZONTAL, 0, TEXT_PADDING_HORIZONTAL, 0);

                // 设置边距
                if (i != 0) {
                    params.leftMargin = TAG_MARGIN;
                }

                textView.setBackgroundResource(getTagBackgroundRes(tag.type));

                layout.addView(textView,params);
            }
        }

        /**
         * Any type other than 0, 1 or 2 falls back to the type-0 background.
         */
        private int getTagBackgroundRes(int type) {
            switch (type) {
                case 0:
                    return R.drawable.main_tag_goods_grid_0;
                case 1:
                    return R.drawable.main_tag_goods_grid_1;
                case 2:
                    return R.drawable.main_tag_goods_grid_2;
            }
            // 默认
            return R.drawable.main_tag_goods_grid_0;
        }

        private class ItemViewHolder {
            ImageView imageView;
            TextView nameView;
            TextView priceSaleView;
            TextView priceOriginView;

            // 标签
            LinearLayout tagContainer;
        }
    }
}
