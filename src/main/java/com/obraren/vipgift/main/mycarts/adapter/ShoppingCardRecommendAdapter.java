/*
 * Binds recommended save-money products into RecyclerView rows using the
 * view_save_money_shopping_cart_item layout. For each row, convert finds the items just before and
 * after it and hands them to the row holder together with the shared timer list. cancelAllTimers
 * lets the owner stop every timer in that list.
 */
package com.obraren.vipgift.main.mycarts.adapter;

import android.os.CountDownTimer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;
import com.obraren.vipgift.main.mycarts.holder.ProductSingleRowItemHolder;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCardRecommendAdapter extends BaseQuickAdapter<SaveMoneyProductInfo, ProductSingleRowItemHolder> {

    /**
     * Passed to the holder on every convert call; cancelAllTimers stops these timers but leaves
     * them in the list.
     */
    private List<CountDownTimer> countDownMap = new ArrayList<>();

    public ShoppingCardRecommendAdapter() {
        super(R.layout.view_save_money_shopping_cart_item);
    }

    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        for (CountDownTimer mCountDownTimer : countDownMap) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
        }
    }

    @Override
    protected void convert(ProductSingleRowItemHolder helper, SaveMoneyProductInfo item) {
        // neighbours of the current item, used by the holder for its layout
        int previousPosition = helper.getLayoutPosition() - 1;
        SaveMoneyProductInfo previousData = null;
        // Row 0 gives -1, so previousData stays null; likewise, the last row's next index equals
        // mData.size(), so nextData stays null.
        if (previousPosition >= 0 && mData.size() > previousPosition) {
            previousData = mData.get(previousPosition);
        }

        int nextPosition = helper.getLayoutPosition() + 1;
        SaveMoneyProductInfo nextData = null;
        if (nextPosition >= 0 && mData.size() > nextPosition) {
            nextData = mData.get(nextPosition);
        }

        helper.bindSaveMoneyProductInfoData(countDownMap, previousData, item, nextData);
    }

}
