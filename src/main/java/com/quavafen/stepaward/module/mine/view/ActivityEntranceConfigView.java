package com.quavafen.stepaward.module.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;

/**
 * The mine page's row of activity entrances: each entrance opens its page's route.
 */
public class ActivityEntranceConfigView extends LinearLayout {

    public ActivityEntranceConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addEntrance(R.string.stepapp_invite_title, "/main/invite");
        addEntrance(R.string.stepapp_sign_title, "/main/SignPage");
    }

    private void addEntrance(int textId, String path) {
        TextView entrance = new TextView(getContext());
        entrance.setText(textId);
        entrance.setGravity(Gravity.CENTER);
        entrance.setPadding(0, 24, 0, 24);
        entrance.setOnClickListener(v -> ARouter.getInstance().build(path).withString("entry", "我的").navigation(getContext()));
        addView(entrance, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
