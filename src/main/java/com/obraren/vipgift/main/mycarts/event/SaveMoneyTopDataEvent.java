/*
 * A message carrying a PriceSummary for the save-money top view. It can be built directly with any
 * what code or through the factory.
 */
package com.obraren.vipgift.main.mycarts.event;

import com.obraren.vipgift.business.message.BaseMessage;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;

public class SaveMoneyTopDataEvent extends BaseMessage<SaveMoneyShoppingCartTopView.PriceSummary> {

    public SaveMoneyTopDataEvent(int what, SaveMoneyShoppingCartTopView.PriceSummary data) {
        super(what, data);
    }

    public static SaveMoneyTopDataEvent newSaveMoneyShoppingCartTopDataEvent(SaveMoneyShoppingCartTopView.PriceSummary data) {
        // The factory always uses -1 as the what code.
        return new SaveMoneyTopDataEvent(-1, data);
    }
}
