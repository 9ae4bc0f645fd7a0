/*
 * Lists an activity module's products in small goods cells. The price shown and the page a tap
 * opens both depend on the type fixed at construction. Type 6 shows a price of 0 and opens the
 * zero-buy URL for the product's source id, while any other type shows finalPrice and opens the
 * nine-nine URL. setData copies the list into the adapter and notifies.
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
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.PriceTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Products of a zero-buy (type 6) or 9.9 (type 8) activity module; a tap opens the activity page
 * at that product.
 */
public class HomeZeroBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only this value is tested; every other type takes the 9.9 branch.
     */
    private static final int TYPE_ZERO_BUY = 6;

    private final int mType;
    private final List<ProductInfo> mProducts = new ArrayList<>();

    public HomeZeroBuyAdapter(int type) {
        mType = type;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list show
     * only after another setData; null empties the adapter.
     */
    public void setData(List<ProductInfo> products) {
        mProducts.clear();
        if (products != null) {
            mProducts.addAll(products);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mProducts.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_goods_small, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View cell = holder.itemView;
        final ProductInfo product = mProducts.get(position);
        Glide.with(cell.getContext()).load(product.getImg()).centerCrop().into((ImageView) cell.findViewById(R.id.iv_img));
        ((TextView) cell.findViewById(R.id.tv_title)).setText(product.getTitle());
        ((PriceTextView) cell.findViewById(R.id.tv_price)).setCommonTitlePrice(mType == TYPE_ZERO_BUY ? 0 : product.getFinalPrice());
        // The sold count is never shown in this adapter.
        cell.findViewById(R.id.tv_sell_amounts).setVisibility(View.GONE);
        // The URL is built when the cell is tapped, from the product captured in this bind, so a
        // recycled cell opens the product it was last bound to.
        cell.setOnClickListener(v -> RouteNavigator.navigation(mType == TYPE_ZERO_BUY
                ? WebUrls.getZeroBuyUrl(product.getSourceId()) : WebUrls.getNineNineUrl(product.getSourceId()), v.getContext()));
    }
}
