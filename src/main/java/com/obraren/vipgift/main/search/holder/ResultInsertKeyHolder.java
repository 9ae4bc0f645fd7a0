/*
 * Builds the chips of an inserted keyword row afresh on every setData. Tapping a chip posts a
 * SearchEvent of type SEARCH_BG_RECOMMENT_WORD with the keyword on the default EventBus;
 * SearchKeyLayout.handleSearchEvent picks it up and searches it with keyType "recommend".
 */
package com.obraren.vipgift.main.search.holder;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.search.data.KeyBean;
import com.obraren.vipgift.main.search.data.RecommendKeyBean;
import com.obraren.vipgift.main.search.event.SearchEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * A row of suggested keywords inserted into the results; a tap searches that keyword.
 */
public class ResultInsertKeyHolder extends RecyclerView.ViewHolder {

    private final LinearLayout mKeyLayout;

    public ResultInsertKeyHolder(View itemView) {
        super(itemView);
        mKeyLayout = itemView.findViewById(R.id.layout_insert_key);
    }

    public void setData(RecommendKeyBean recommendKeyBean, boolean showDoubleRow, boolean hasShown) {
        // Chips from the previous binding are removed first; the holder is recycled, and without
        // this the chips of earlier rows would pile up.
        mKeyLayout.removeAllViews();
        // Same background choice as RecommendTipsHolder.bindType, so the row matches the list's
        // column mode.
        itemView.setBackgroundColor(showDoubleRow ? 0xFFF6F6F6 : 0xFFFFFFFF);
        // A null bean or keyword list leaves the row empty but still coloured.
        if (recommendKeyBean == null || recommendKeyBean.getKeywords() == null) {
            return;
        }
        for (KeyBean keyBean : recommendKeyBean.getKeywords()) {
            // Captured as final so each chip's listener posts its own keyword.
            final String keyword = keyBean.getKeyword();
            TextView textView = new TextView(itemView.getContext());
            textView.setText(keyword);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(0xFF333333);
            textView.setGravity(Gravity.CENTER);
            textView.setBackgroundResource(R.drawable.bg_search_recomment_word_item);
            // 12dp in pixels: at density 3.0 this is 36px left and right padding, 12px top and
            // bottom (padding / 3) and an 18px right margin (padding / 2).
            int padding = (int) (12 * itemView.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding / 3, padding, padding / 3);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = padding / 2;
            textView.setOnClickListener(new DelayClickListener() {
                @Override
                public void onDelayClick(View v) {
                    EventBus.getDefault().post(new SearchEvent(SearchEvent.SEARCH_BG_RECOMMENT_WORD, keyword));
                }
            });
            mKeyLayout.addView(textView, lp);
        }
    }
}
