/*
 * Turns a route's config extra into a coin reward dialog: the JSON gives the coin count, and
 * finishing on dismissal makes the activity live exactly as long as the dialog.
 */
package com.quavafen.stepaward.module.dialog.coinAward;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.module.invite.CoinRewardDialog;

/**
 * 金币奖励弹窗: shows the coins of its config ({"awardCoin": n}) in a CoinRewardDialog and closes
 * with it.
 */
@Route(path = "/main/Dialog/CoinAwardDialog")
public class CoinAwardDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When parsing yields null the dialog shows 0 coins, and getIntValue also gives 0 when the
        // key is missing. With {"awardCoin": 50} the dialog shows 50.
        JSONObject config = JSON.parseObject(getIntent().getStringExtra("config"));
        CoinRewardDialog dialog = new CoinRewardDialog(this, config == null ? 0 : config.getIntValue("awardCoin"));
        dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }
}
