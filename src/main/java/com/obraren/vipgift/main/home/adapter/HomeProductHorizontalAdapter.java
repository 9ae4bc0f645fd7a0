/*
 * Shows a module's row from one of two sources, a ProductInfo list or a HomeItemBean list, plus an
 * optional trailing more cell. Each data setter clears both lists before filling one, so only one
 * source is live at a time, and dataCount counts whichever is non-empty. getItemCount and
 * getItemViewType both derive from that count, so any position past the data is the more cell.
 * setIsMore only stores the flag; it takes effect on the next notify, such as the one in
 * setProductData or setHomeItemData.
 */
package com.obraren.vipgift.main.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.PriceTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list of a module's products (or items), with a "more" cell at the end when the
 * module has more; showSellAmounts shows the sold count under each product (hot sell).
 */
public class HomeProductHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_PRODUCT = 0;
    private static final int TYPE_MORE = 1;

    /**
     * Fixed at construction; only product cells read it, and item cells always hide the sold
     * count.
     */
    private final boolean mShowSellAmounts;
    private final List<ProductInfo> mProducts = new ArrayList<>();
    private final List<HomeItemBean> mItems = new ArrayList<>();
    private HomeModuleBean mModuleBean;
    /**
     * When true, one extra cell is added after the data.
     */
    private boolean mIsMore;

    public HomeProductHorizontalAdapter(boolean showSellAmounts) {
        mShowSellAmounts = showSellAmounts;
    }

    public void setIsMore(boolean isMore) {
        mIsMore = isMore;
    }

    public void setProductData(List<ProductInfo> products, HomeModuleBean moduleBean) {
        mModuleBean = moduleBean;
        // Clearing both lists keeps the two sources exclusive; a null list leaves the row empty
        // apart from a possible more cell.
        mItems.clear();
        mProducts.clear();
        if (products != null) {
            mProducts.addAll(products);
        }
        notifyDataSetChanged();
    }

    public void setHomeItemData(List<HomeItemBean> items, HomeModuleBean moduleBean) {
        mModuleBean = moduleBean;
        mProducts.clear();
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    private int dataCount() {
        // Products take precedence when non-empty; otherwise the item list is counted, which may
        // also be empty.
        return mProducts.isEmpty() ? mItems.size() : mProducts.size();
    }

    @Override
    public int getItemCount() {
        // With 3 products and mIsMore true the count is 4, and position 3 is the more cell.
        return dataCount() + (mIsMore ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 to dataCount() - 1 are data; the only position past them is the more cell.
        return position < dataCount() ? TYPE_PRODUCT : TYPE_MORE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The more cell has its own layout, while data cells share the small goods layout with the
        // other module adapters.
        int layout = viewType == TYPE_PRODUCT ? R.layout.home_item_goods_small : R.layout.home_item_goods_more;
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View cell = holder.itemView;
        if (getItemViewType(position) == TYPE_MORE) {
            // mModuleBean is read when the cell is tapped, so the module set last is the one
            // opened.
            cell.setOnClickListener(v -> HomeClickUtils.handleMoreClick(v.getContext(), mModuleBean));
            return;
        }
        TextView sold = cell.findViewById(R.id.tv_sell_amounts);
        // Uses the same product-first test as dataCount, so the list indexed here is the one that
        // was counted.
        if (!mProducts.isEmpty()) {
            ProductInfo product = mProducts.get(position);
            HomeProductCellBinder.bind(cell, product, mModuleBean, position);
            // The count shows only when the adapter asks for it and the product has one; the text
            // is set whenever a value exists, even while hidden.
            sold.setVisibility(mShowSellAmounts && product.getSellAmounts() != null ? View.VISIBLE : View.GONE);
            if (product.getSellAmounts() != null) {
                sold.setText(cell.getContext().getString(R.string.goods_sale_num_text, String.valueOf(product.getSellAmounts())));
            }
            return;
        }
        final HomeItemBean item = mItems.get(position);
        // Stored 1-based, as HomeProductCellBinder does for products, so position 0 is reported as
        // 1.
        item.setPosition(position + 1);
        Glide.with(cell.getContext()).load(item.getImg()).centerCrop().into((ImageView) cell.findViewById(R.id.iv_img));
        ((TextView) cell.findViewById(R.id.tv_title)).setText(item.getTitle());
        ((PriceTextView) cell.findViewById(R.id.tv_price)).setCommonTitlePrice(item.getSalePrice());
        // Hidden for every item cell, because a recycled product-type view may have shown it
        // before.
        sold.setVisibility(View.GONE);
        cell.setOnClickListener(v -> HomeClickUtils.handleClick(v.getContext(), item));
        HomeClickUtils.uploadShowStatistics(cell.getContext(), item);
    }
}
