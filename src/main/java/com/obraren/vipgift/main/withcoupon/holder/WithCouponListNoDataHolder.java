/*
 * A view holder for the empty-list row. Its button sends the user to the main page's classify tab,
 * passing 0 along with the tab id, and then reports the click to Sensors Data analytics.
 */
package com.obraren.vipgift.main.withcoupon.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.MainTabConstants;

public class WithCouponListNoDataHolder extends RecyclerView.ViewHolder {

    private TextView mGoViewingTextView;

    public WithCouponListNoDataHolder(View itemView) {
        super(itemView);
        mGoViewingTextView = (TextView) itemView.findViewById(R.id.btn_go_view);
        mGoViewingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                WebUrls.jumpMainPage(MainTabConstants.TabId.CLASSIFY_TAB, 0);
                // The click is tracked after the jump has been requested.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
