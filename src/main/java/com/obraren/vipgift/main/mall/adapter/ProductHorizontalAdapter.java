/*
 * Binds ProductInfo items to grid cells showing image, title and price. Each cell opens the item's
 * action route with a path id and source parameters that name the current detail product.
 * setProductData replaces the list and stores the current product id. Click handlers read
 * mProductId when they fire, not when they are bound, so they use the latest value.
 */
package com.obraren.vipgift.main.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情"看了又看"一页的商品宫格
 */
public class ProductHorizontalAdapter extends RecyclerView.Adapter<ProductHorizontalAdapter.ItemHolder> {

    private final LayoutInflater mInflater;
    /**
     * The adapter's own list: caller lists are copied into it and never kept.
     */
    private final List<ProductInfo> mList = new ArrayList<>();
    private String mProductId;
    private String mPathId;

    public ProductHorizontalAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Clears and then copies, so a null list leaves the grid empty. notifyDataSetChanged then
     * rebinds every visible cell.
     */
    public void setProductData(List<ProductInfo> list, String productId, String pathId, boolean isShowCollect) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mProductId = productId;
        mPathId = pathId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; parent still
        // supplies the layout params.
        return new ItemHolder(mInflater.inflate(R.layout.product_horizontal_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        final ProductInfo info = mList.get(position);
        holder.title.setText(info.getTitle());
        // Uses the coupon price only when the item has a coupon. For example, a coupon price of
        // 19.9 and a final price of 29.9 show 19.9.
        double price = info.isHasCoupon() ? info.getCouponFinalPrice() : info.getFinalPrice();
        holder.price.setText("¥" + NumberFormatUtils.keepTwoDecimalsAdjustment(price));
        HomeClickUtils.updateImg(holder.itemView.getContext(), holder.img, info.getImg());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With mProductId "100" and sourceId "7", the path id is "G100_G7", and
                // "&proFatherSource=商详看了又看&recordSouceProduceId=100" is appended to setPathId's
                // result.
                String target = HomeClickUtils.setPathId(info.getAction(), "G" + mProductId + "_G" + info.getSourceId())
                        + "&proFatherSource=商详看了又看&recordSouceProduceId=" + mProductId;
                RouteNavigator.navigation(target, v.getContext());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the three views so binding does not search the item tree each time.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final ImageView img;
        final TextView title;
        final TextView price;

        ItemHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.iv_product_img);
            title = itemView.findViewById(R.id.tv_product_title);
            price = itemView.findViewById(R.id.tv_product_price);
        }
    }
}
