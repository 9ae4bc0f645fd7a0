/*
 * Puts GoldPigAwardDialog's ad container into its field and sends clicks on its reward and cancel
 * views to the dialog's onClose; unbind undoes this. The one-argument constructor searches the
 * window's decor view, so the dialog window must exist by then. A required view that is missing
 * makes the lookup throw, with the given description in the message.
 */
package com.quavafen.stepaward.module.main.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;

public class GoldPigAwardDialog_ViewBinding implements Unbinder {
    private GoldPigAwardDialog dialog;
    private View rewardButton;
    private View cancelButton;

    @UiThread
    public GoldPigAwardDialog_ViewBinding(GoldPigAwardDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public GoldPigAwardDialog_ViewBinding(GoldPigAwardDialog dialog, View view) {
        this.dialog = dialog;
        dialog.mFlAdContainer = Utils.findRequiredViewAsType(view, R.id.fl_ad_container, "field 'mFlAdContainer'", FrameLayout.class);
        View btnCancel = Utils.findRequiredView(view, R.id.tv_gold_pig_reward_btn,
                "method 'onClose'");
        // The local is named btnCancel, but this view comes from tv_gold_pig_reward_btn and is
        // kept as rewardButton.
        rewardButton = btnCancel;
        btnCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onClose(v);
            }
        });
        // The cancel view also calls onClose. In this binding the two clicks differ only in the
        // view passed.
        View btnSign = Utils.findRequiredView(view, R.id.tv_gold_pig_cancel_btn,
                "method 'onClose'");
        cancelButton = btnSign;
        btnSign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onClose(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldPigAwardDialog dialog = this.dialog;
        // A second call throws, because the first call sets the dialog reference to null.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.dialog = null;
        dialog.mFlAdContainer = null;
        // Each listener is removed before its view reference is dropped, so neither view keeps a
        // callback into the dialog.
        rewardButton.setOnClickListener(null);
        rewardButton = null;
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
