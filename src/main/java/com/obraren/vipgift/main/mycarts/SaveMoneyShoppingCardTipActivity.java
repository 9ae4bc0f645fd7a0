/*
 * Routable screen that shows a static tip layout under a title bar built from titleBarOptions.
 * initView is empty, so no views are set up in code and the content comes only from the layout
 * resource.
 */
package com.obraren.vipgift.main.mycarts;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.business.activity.BaseTitleBarActivity;
import com.obraren.vipgift.business.activity.TitleBarOptions;
import com.obraren.vipgift.main.R;

@Route(path = "/mycarts/SaveMoneyShoppingCardTipActivity")
public class SaveMoneyShoppingCardTipActivity extends BaseTitleBarActivity {

    /**
     * Uses a plain intent with no extras, since the screen reads none; any Context can start it.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, SaveMoneyShoppingCardTipActivity.class));
    }

    @Override
    protected void initView() {

    }

    @Nullable
    @Override
    protected TitleBarOptions titleBarOptions() {
        return TitleBarOptions.newTitleBar("购物车省钱指南");
    }

    @Override
    protected int layoutResID() {
        return R.layout.acvitity_save_money_shopping_card_tip;
    }
}
