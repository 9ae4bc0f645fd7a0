/*
 * Shows a list of red packets in a RecyclerView, inflating one item layout per entry. Each row
 * shows a price, a shortened description, a usage scene and an expiry text. The adapter keeps the
 * caller's list reference, so it holds no copy of its own.
 */
package com.obraren.vipgift.main.red;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.main.R;

import java.util.ArrayList;
import java.util.List;

public class SurpriseRedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty initial list is replaced in the constructor by the argument, which may be null.
     */
    private List<RebateRedpacksBean> mSurpriseRedList = new ArrayList<>();

    public SurpriseRedAdapter(List<RebateRedpacksBean> surpriseRedList) {
        mSurpriseRedList = surpriseRedList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.surprise_red_list_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        String price = String.valueOf(mSurpriseRedList.get(position).getReceivedValue());
        // A price text ending in ".0" loses its last two characters, so "5.0" becomes "5"; "5.5"
        // is left as it is.
        if (price.endsWith(".0")) {
            price = price.substring(0, price.length() - 2);
        }

        viewHolder.tvRedPrice.setText(price);

        String redDescriiption = mSurpriseRedList.get(position).getUseConditionTag();
        // Descriptions longer than six characters are cut to their first five plus "...", so
        // "1234567" becomes "12345..."; a six-character text is shown whole.
        if(redDescriiption.length() > 6){
            viewHolder.tvRedDescription.setText(redDescriiption.substring(0,5) + "...");
        }else {
            viewHolder.tvRedDescription.setText(redDescriiption);
        }

        viewHolder.tvRedLimit.setText(mSurpriseRedList.get(position).getUseSceneTag());
        viewHolder.tvRedLimitTime.setText(mSurpriseRedList.get(position).getExipireTimeTag());
        TextStyleUtils.setTextRegular(viewHolder.tvRedPrice);
        TextStyleUtils.setTextRegular(viewHolder.tvRedLimit);
        TextStyleUtils.setTextRegular(viewHolder.tvRedLimitTime);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so binding is never asked for.
        return mSurpriseRedList != null ? mSurpriseRedList.size() : 0;
    }

    /**
     * Holds the four TextViews found once when the row is created, so each bind reuses them
     * without another lookup.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvRedPrice;
        private TextView tvRedDescription;
        private TextView tvRedLimit;
        private TextView tvRedLimitTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvRedPrice = (TextView) itemView.findViewById(R.id.tv_red_price);
            tvRedDescription = (TextView) itemView.findViewById(R.id.tv_red_description);
            tvRedLimit = (TextView) itemView.findViewById(R.id.tv_red_limit);
            tvRedLimitTime = (TextView) itemView.findViewById(R.id.tv_red_limit_time);
        }
    }
}
