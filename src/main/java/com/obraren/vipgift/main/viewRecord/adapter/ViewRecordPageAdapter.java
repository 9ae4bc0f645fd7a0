/*
 * Lists viewed products, starting a date header on each row whose date string differs from the row
 * above. One footer row follows them, or a single no-data row stands alone when the list is empty.
 * setList replaces the list and addList appends a page; both number products one-based, so numbers
 * carry on across pages. The footer's state comes from setLoadState, and every change redraws the
 * whole list.
 */
package com.obraren.vipgift.main.viewRecord.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.holder.FooterHolder;
import com.obraren.vipgift.main.viewRecord.holder.ViewRecordProductHolder;
import com.obraren.vipgift.main.withcoupon.holder.WithCouponListNoDataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ViewRecordPageAdapter extends RecyclerView.Adapter {
    private final int VIEW_TYPE_PRODUCT_ITEM = 1;
    private final int VIEW_TYPE_PRODUCT_LIST_NO_DATA = 2;
    private final int VIEW_TYPE_FOOTER = 3;
    // footer state passed to FooterHolder; 0 is the initial state
    private int mLoadMoreState = 0;
    private Map<String, List<ProductInfo>> mDateRecordMap = new TreeMap<>();
    private List<ProductInfo> mProductList = new ArrayList<>();

    /**
     * The list is kept by reference, so a later addList appends into the caller's own list object.
     */
    public void setList(List<ProductInfo> list) {
        mProductList = list;
        if (mProductList != null) {
            int position = 1;
            for (ProductInfo productInfo : mProductList) {
                productInfo.setPosition(position);
                position++;
            }
        }
        notifyDataSetChanged();
    }

    public void addList(List<ProductInfo> list) {
        // Nothing is appended while the stored list is null, yet the list is still redrawn.
        if (list != null && mProductList != null) {
            // Numbering continues from the current size: with 20 stored items the first added item
            // gets 21.
            int position = mProductList.size() + 1;
            mProductList.addAll(list);
            for (ProductInfo productInfo : list) {
                productInfo.setPosition(position);
                position++;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_PRODUCT_ITEM:
                View view = inflater.inflate(R.layout.layout_view_record_group, parent, false);
                holder = new ViewRecordProductHolder(view);
                break;
            case VIEW_TYPE_PRODUCT_LIST_NO_DATA:
                view = inflater.inflate(R.layout.view_record_no_data_layout, parent, false);
                holder = new WithCouponListNoDataHolder(view);
                break;
            case VIEW_TYPE_FOOTER:
                view = inflater.inflate(R.layout.business_common_footer_layout, parent, false);
                holder = new FooterHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewRecordProductHolder) {
            ProductInfo productInfo = mProductList.get(position);
            boolean isNeedHead = false;
            if (position != 0) {
                ProductInfo previousProduct = mProductList.get(position - 1);
                String previousDate = previousProduct.getDateStr();
                String currentDate = productInfo.getDateStr();
                // An empty date on the current row never starts a header, even if the row above
                // had a date; the first row always gets one.
                if (!TextUtils.isEmpty(currentDate) && !currentDate.equals(previousDate)) {
                    isNeedHead = true;
                }
            } else {
                isNeedHead = true;
            }
            ((ViewRecordProductHolder) viewHolder).bindData(productInfo, isNeedHead);
        } else if (viewHolder instanceof FooterHolder) {
            ((FooterHolder) viewHolder).setState(mLoadMoreState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With no products there is exactly one item, the no-data row, so the footer check never
        // applies then.
        if (position == 0 && getListNum() == 0) {
            return VIEW_TYPE_PRODUCT_LIST_NO_DATA;
        } else if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        } else {
            return VIEW_TYPE_PRODUCT_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        if (getListNum() == 0) {
            return 1;
        } else {
            return getListNum() + 1;
        }
    }

    public int getListNum() {
        // A null list counts as empty, so the adapter shows the no-data row instead of failing.
        return mProductList == null ? 0 : mProductList.size();
    }

    public void setLoadState(int loadState) {
        // Repeating the current state is ignored to avoid redrawing every row.
        if (mLoadMoreState != loadState) {
            mLoadMoreState = loadState;
            notifyDataSetChanged();
        }
    }

    // 2 is the loading state
    public boolean isLoading() {
        return mLoadMoreState == 2;
    }
}
