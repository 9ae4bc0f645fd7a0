/*
 * Holds the shared binding step for the product cells of the home module adapters. It writes
 * position, image, title and price into a cell, sets the tap handler and reports the cell as
 * shown. Callers show or hide the sold count themselves afterwards.
 */
package com.obraren.vipgift.main.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.PriceTextView;

/**
 * Fills a product cell (layout home_item_goods_small) of the module lists: image, title, price;
 * a tap opens the product.
 */
final class HomeProductCellBinder {

    private HomeProductCellBinder() {
    }

    static void bind(View cell, ProductInfo product, HomeModuleBean module, int position) {
        // Stores a 1-based position on the product itself, so the click and exposure reports below
        // see it; index 0 becomes 1.
        product.setPosition(position + 1);
        Glide.with(cell.getContext()).load(product.getImg()).centerCrop().into((ImageView) cell.findViewById(R.id.iv_img));
        ((TextView) cell.findViewById(R.id.tv_title)).setText(product.getTitle());
        ((PriceTextView) cell.findViewById(R.id.tv_price)).setCommonTitlePrice(product.getFinalPrice());
        cell.setOnClickListener(v -> HomeClickUtils.handleClick(v.getContext(), product, module));
        // A null module passes null as the source instead of dereferencing it.
        HomeClickUtils.uploadShowStatistics(cell.getContext(), product, module, module == null ? null : module.proFatherSource);
    }
}
