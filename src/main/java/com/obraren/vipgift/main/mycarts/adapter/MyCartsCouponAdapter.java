/*
 * Shows a list of ProductInfo items in a RecyclerView, one single-row product holder per item,
 * using the list passed in at construction.
 */
package com.obraren.vipgift.main.mycarts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mycarts.holder.ProductSingleRowItemHolder;

import java.util.List;

/**
 * 我的购物车优惠券adapter
 */
public class MyCartsCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "MyCartsCouponAdapter";

    private Context mContext;
    private List<ProductInfo> mList;

    public MyCartsCouponAdapter(Context context, List<ProductInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_holder_product_single_row, parent, false);
        return new ProductSingleRowItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one holder type is ever created, so this check always passes here.
        if (holder instanceof ProductSingleRowItemHolder) {
            ProductSingleRowItemHolder holder_ = (ProductSingleRowItemHolder) holder;
            // The holder receives the total item count along with its own item.
            holder_.bindData(mList.get(position), mList.size());
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so onBindViewHolder never reads a null list.
        return (mList == null || mList.size() == 0) ? 0 : mList.size();
    }
}
