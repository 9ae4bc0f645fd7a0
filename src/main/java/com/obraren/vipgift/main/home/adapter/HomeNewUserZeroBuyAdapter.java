/*
 * Shows one module's products in small goods cells and hands image, title, price, tap handling and
 * exposure reporting to HomeProductCellBinder. setData keeps the module for those clicks and
 * reports, copies the module's product list into the adapter's own list, then notifies the
 * RecyclerView. The sold-count view of the shared layout is hidden on every bind.
 */
package com.obraren.vipgift.main.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of the new-user zero-buy module in a row.
 */
public class HomeNewUserZeroBuyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ProductInfo> mProducts = new ArrayList<>();
    private HomeModuleBean mModuleBean;

    /**
     * moduleBean must be non-null because its list is read at once; a null product list leaves the
     * row empty.
     */
    public void setData(HomeModuleBean moduleBean) {
        mModuleBean = moduleBean;
        mProducts.clear();
        if (moduleBean.getProductInfoList() != null) {
            mProducts.addAll(moduleBean.getProductInfoList());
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
        HomeProductCellBinder.bind(holder.itemView, mProducts.get(position), mModuleBean, position);
        // Hidden after binding because the shared cell layout has a sold-count view that this row
        // never shows.
        holder.itemView.findViewById(R.id.tv_sell_amounts).setVisibility(android.view.View.GONE);
    }
}
