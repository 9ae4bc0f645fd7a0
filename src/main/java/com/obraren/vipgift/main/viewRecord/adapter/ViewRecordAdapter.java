/*
 * Shows products as single rows followed by one load-more footer row. setData stamps each product
 * with the path id and keeps the product and path ids for binding. Each row's type depends on
 * ProductTextFormatter.isInvalid, and the footer shows the state set through setLoadMoreState.
 * Both setters redraw the whole list.
 */
package com.obraren.vipgift.main.viewRecord.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.tag.ProductTextFormatter;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView1;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView2;
import com.obraren.vipgift.main.mall.holder.ProductLoadMoreHolder;
import com.obraren.vipgift.main.viewRecord.holder.ProductHolder;

import java.util.List;

public class ViewRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_PRODUCT = 1;
    private final int VIEW_TYPE_PRODUCT_INVALID = 2;
    private final int VIEW_TYPE_MORE = 3;
    public static final int LOAD_STATE_HIDE = 0;
    public static final int LOAD_STATE_NORMAL = 1;
    public static final int LOAD_STATE_LOADING = 2;
    public static final int LOAD_STATE_NO_MORE = 3;
    /**
     * Starts at NO_MORE, so the footer shows that state until a caller sets another.
     */
    private int mLoadMoreState = LOAD_STATE_NO_MORE;
    private List<ProductInfo> mList;
    String mProductId;
    String mPathId;

    public void setData(List<ProductInfo> list, String productId, String pathId) {
        mList = list;
        // An empty pathId leaves each product's existing source path untouched.
        if (mList != null && mList.size() > 0 && !TextUtils.isEmpty(pathId)) {
            for (ProductInfo info : list) {
                info.setSourcePath(pathId);
            }
        }
        mProductId = productId;
        mPathId = pathId;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only the footer uses these parameters; it is inflated with a null parent, so it carries
        // no layout params of its own, and these give it full width and wrapped height.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        RecyclerView.ViewHolder holder;
        if (viewType == VIEW_TYPE_PRODUCT) {
            CommonProductSingleRowView2 view = new CommonProductSingleRowView2(parent.getContext());
            view.setBackgroundColor(0xFFFFFF);
            holder = new ProductHolder(view);
        } else if (viewType == VIEW_TYPE_PRODUCT_INVALID) {
            CommonProductSingleRowView1 view = new CommonProductSingleRowView1(parent.getContext());
            view.setBackgroundColor(0xFFFFFF);
            holder = new ProductHolder(view);
        } else {
            View view = inflater.inflate(R.layout.business_common_footer_layout, null);
            view.setBackgroundColor(0xFFFFFF);
            holder = new ProductLoadMoreHolder(view);
            holder.itemView.setLayoutParams(lp);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ProductHolder) {
            // Positions are stored one-based, so the first row gets 1; the value is rewritten at
            // every bind.
            mList.get(position).setPosition(position + 1);
            ((ProductHolder) viewHolder).bindData(mList.get(position), mProductId, mPathId);
        } else if (viewHolder instanceof ProductLoadMoreHolder) {
            ((ProductLoadMoreHolder) viewHolder).setState(mLoadMoreState);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mList != null) {
            // Example: with three products, positions 0 to 2 are product rows and position 3, the
            // extra slot added by getItemCount, is the footer.
            if (position < mList.size()) {
                return ProductTextFormatter.isInvalid(mList.get(position)) ? VIEW_TYPE_PRODUCT_INVALID : VIEW_TYPE_PRODUCT;
            } else {
                return VIEW_TYPE_MORE;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            // One more than the list size for the footer, so an empty but non-null list still
            // shows the footer alone, while a null list shows nothing.
            return mList.size() + 1;
        } else {
            return 0;
        }

    }

    public void setLoadMoreState(int state) {
        // Setting the same state again does nothing, which avoids rebinding every row.
        if (mLoadMoreState != state) {
            mLoadMoreState = state;
            notifyDataSetChanged();
        }
    }

    private boolean isLoadMoreHide() {
        return mLoadMoreState == LOAD_STATE_HIDE;
    }

    public boolean isLoadingMore() {
        return mLoadMoreState == LOAD_STATE_LOADING;
    }

}
