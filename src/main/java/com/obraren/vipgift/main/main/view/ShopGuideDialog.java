package com.obraren.vipgift.main.main.view;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.R;

/**
 * Shown when a user with the new-user zero-buy right comes back to the shop page: leads back to
 * the zero-buy page. It shows once per return (the flag is cleared).
 */
public class ShopGuideDialog extends Dialog {

    public ShopGuideDialog(@NonNull Context context) {
        super(context, R.style.common_animation_dialog);
        setContentView(R.layout.dialog_shop_guide);
        findViewById(R.id.btn_go).setOnClickListener(v -> {
            RouteNavigator.navigation(WebUrls.getZeroBuyUrl(), getContext());
            dismiss();
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    public void showDialog() {
        AppSettings.getInstance().setJumpZeroShopAgain(false);
        show();
    }
}
