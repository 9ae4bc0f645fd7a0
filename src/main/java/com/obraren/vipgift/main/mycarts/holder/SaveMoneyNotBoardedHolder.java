/*
 * Shows the prompt row that asks the user to log in or authorize Taobao before cart items can be
 * queried. Both buttons run the same toGotoLand path. A logged-in account starts Taobao
 * authorization through the mall service. Otherwise the account service's auto-login is started
 * and a CartRefreshEvent is posted on the default EventBus. resetShow chooses between a top and a
 * bottom layout by item count and sets the button labels.
 */
package com.obraren.vipgift.main.mycarts.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.TaobaoTradeHelper;
import com.obraren.vipgift.main.mycarts.event.CartRefreshEvent;

/**
 * 省钱购物车未上账
 */

public class SaveMoneyNotBoardedHolder extends RecyclerView.ViewHolder {
    private final ViewGroup llTop;
    private final ViewGroup llBottom;
    private final TextView tvGotoland;
    private final TextView tvGotolandTop;
    private final TextView tvTitle;

    public SaveMoneyNotBoardedHolder(View itemView) {
        super(itemView);
        llTop = itemView.findViewById(R.id.ll_top);
        llBottom = itemView.findViewById(R.id.ll_bottom);
        tvGotoland = itemView.findViewById(R.id.tv_go_to_land);
        tvGotolandTop = itemView.findViewById(R.id.tv_go_to_land_top);
        tvTitle = itemView.findViewById(R.id.tv_title);
        // Each click runs toGotoLand first and then reports the click to the Sensors analytics
        // helper.
        tvGotoland.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                toGotoLand();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        tvGotolandTop.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                toGotoLand();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    private void toGotoLand() {
        AccountService accountService = ServiceLocator.getInstance().getAccountProvider();
        if (accountService.isLogined(itemView.getContext())){
            // 授权
            ServiceLocator.getInstance().getMallService().authorizationTaobao("省钱购物车", null);
        } else {
            // 登录
            accountService.authorizeAutoLogin("省钱购物车", itemView.getContext(), null);
            // Posted only in the not-logged-in branch, right after authorizeAutoLogin returns; the
            // logged-in authorization branch posts nothing.
            org.greenrobot.eventbus.EventBus.getDefault().post(new CartRefreshEvent());
        }
    }

    public static SaveMoneyNotBoardedHolder newInstance(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so that RecyclerView can add the returned view itself.
        return new SaveMoneyNotBoardedHolder(inflater.inflate(R.layout.save_moeny_not_boarded_holder, parent, false));
    }

    /**
     * A size above 0, for example 3, shows llTop and hides llBottom; 0 or any negative value shows
     * llBottom instead.
     */
    public void resetShow(int size) {
        if (size > 0) {
            llTop.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        } else {
            llTop.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
        }

        // Labels depend on isTaobaoAutho: true gives the login wording and false the authorize
        // wording. The check is made separately for each label.
        tvGotoland.setText(TaobaoTradeHelper.isTaobaoAutho(AlibcLogin.getInstance()) ? "去登录" : "去授权");
        tvGotolandTop.setText(TaobaoTradeHelper.isTaobaoAutho(AlibcLogin.getInstance()) ? "立即登录" : "立即授权");
        tvTitle.setText("授权淘宝登录，一键查询购物车商品");
    }
}
