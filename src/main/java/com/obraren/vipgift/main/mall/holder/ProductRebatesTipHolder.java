/*
 * Holds a rebates tip row: tapping the icon opens the cash-back hint dialog and reports the click
 * to Sensors. When the caller passes false, the tip image is switched to the non-member version.
 */
package com.obraren.vipgift.main.mall.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.dialog.CashBackHintDialog;

public class ProductRebatesTipHolder extends RecyclerView.ViewHolder {

    private ImageView mIvRebatesTip;
    private ImageView mIvRebatesIcon;

    public ProductRebatesTipHolder(View itemView, boolean isNeedRebates) {
        super(itemView);
        mIvRebatesTip = itemView.findViewById(R.id.iv_rebates_tip);
        mIvRebatesIcon = itemView.findViewById(R.id.iv_rebates_icon);

        mIvRebatesIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog is opened with the item view's context. trackViewOnClick then records
                // the click for auto-tracking.
                CashBackHintDialog.show(itemView.getContext());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // When true, the tip keeps whatever image the layout sets.
        if (!isNeedRebates) {
            mIvRebatesTip.setImageResource(R.drawable.product_rebates_nonmember_tip);
        }
    }
}
