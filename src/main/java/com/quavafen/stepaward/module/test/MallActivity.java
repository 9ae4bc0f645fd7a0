package com.quavafen.stepaward.module.test;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Debug builds only: opens the coupon mall's main page, then closes.
 */
public class MallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().build("/mall_main/main/MainActivity").navigation(this);
        finish();
    }
}
