/*
 * Wraps a product row view in a list view holder and keeps a typed reference to it, binding any
 * annotated fields against the item view. Rendering is handed straight to that view, so each item
 * bean goes to the row view's own render method.
 */
package com.obraren.vipgift.main.home.holder;

import butterknife.ButterKnife;

import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.main.home.view.AProductView;

public class CommonNewProductHolder<T extends AProductView> extends BaseViewHolder{

    protected T commonProductRowView;


    public CommonNewProductHolder(T productView) {
        super(productView);
        commonProductRowView = productView;

        ButterKnife.bind(this, itemView);
    }

    public void renderProductView(CommonItemBean itemBean) {
        commonProductRowView.renderProductView(itemBean);
    }
}
