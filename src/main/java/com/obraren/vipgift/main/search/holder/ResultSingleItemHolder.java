/*
 * Shows one product in the single-column list and opens it on click. setData stores the product,
 * keyword and entrance in fields that the click listener reads, and openProduct, shared with the
 * two-column holder, builds the product's route with a search path id, the URI-encoded keyword and
 * the entrance, then navigates.
 */
package com.obraren.vipgift.main.search.holder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView4;

/**
 * One search result in the single-column list; a click opens the product.
 */
public class ResultSingleItemHolder extends CommonNewProductHolder<CommonProductSingleRowView4> {

    private ProductInfo mProductInfo;
    private String mKeyword;
    private String mSearchEntrance;

    public ResultSingleItemHolder(CommonProductSingleRowView4 itemView) {
        super(itemView);
        // The listener reads the fields when clicked rather than capturing them, since the holder
        // is rebound to other products.
        itemView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                openProduct(v.getContext(), mProductInfo, mKeyword, mSearchEntrance);
            }
        });
    }

    public void setData(ProductInfo productInfo, String keyType, String keyword, String searchType, String searchEntrance) {
        mProductInfo = productInfo;
        mKeyword = keyword;
        mSearchEntrance = searchEntrance;
        // A null product skips rendering; a click then does nothing because openProduct returns on
        // null.
        if (productInfo != null) {
            renderProductView(productInfo);
        }
    }

    /**
     * Opens the product's own route, marked as reached from the search results (path T90020_G +
     * its id) with the keyword that found it.
     */
    static void openProduct(Context context, ProductInfo productInfo, String keyword, String searchEntrance) {
        // Without an action there is no route to open.
        if (productInfo == null || TextUtils.isEmpty(productInfo.getAction())) {
            return;
        }
        // The path id is "T90020_G" followed by the source id, e.g. source id 123 gives
        // "T90020_G123", set on the action through HomeClickUtils.setPathId.
        StringBuilder url = new StringBuilder(HomeClickUtils.setPathId(productInfo.getAction(), "T90020_G" + productInfo.getSourceId()));
        if (!TextUtils.isEmpty(keyword)) {
            // Encoded so spaces or & in the keyword do not break the query: "red shoes" is
            // appended as "red%20shoes".
            url.append("&keyword=").append(Uri.encode(keyword));
        }
        if (!TextUtils.isEmpty(searchEntrance)) {
            url.append("&proFatherSource=").append(searchEntrance);
        }
        // The product's list position is added through HomeClickUtils.setSouceListOrder before
        // RouteNavigator opens the URL.
        RouteNavigator.navigation(HomeClickUtils.setSouceListOrder(url.toString(), productInfo.getPosition()), context);
    }
}
