/*
 * Puts an ExitConfirmDialog's views into its fields and wires both buttons to the dialog's
 * onClose; unbind reverses all of it. The one-argument constructor searches under the dialog
 * window's decor view, so the window must exist by then. Each lookup throws if its required view
 * is missing. The button views are kept so unbind can detach their listeners, and unbind may run
 * only once.
 */
package com.quavafen.stepaward.module.main.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;

public class ExitConfirmDialog_ViewBinding implements Unbinder {
    private ExitConfirmDialog dialog;
    private View cancelButton;
    private View signButton;

    @UiThread
    public ExitConfirmDialog_ViewBinding(ExitConfirmDialog dialog) {
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public ExitConfirmDialog_ViewBinding(ExitConfirmDialog dialog, View view) {
        this.dialog = dialog;
        dialog.ad_container = Utils.findRequiredViewAsType(view, R.id.ad_container, "field 'ad_container'", ViewGroup.class);
        dialog.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View btnCancel = Utils.findRequiredView(view, R.id.btn_cancel,
                "method 'onClose'");
        cancelButton = btnCancel;
        // The debouncing listener ignores repeat clicks that come too closely together, so a quick
        // double tap does not call onClose twice.
        btnCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onClose(v);
            }
        });
        // Both buttons call the same onClose, and each passes the clicked view as the argument.
        View btnSign = Utils.findRequiredView(view, R.id.btn_sign,
                "method 'onClose'");
        signButton = btnSign;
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
        ExitConfirmDialog dialog = this.dialog;
        // A second call throws, because the first call sets the dialog reference to null.
        if (dialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.dialog = null;
        dialog.ad_container = null;
        dialog.tvTitle = null;
        // Each listener is removed before its view reference is dropped, so the buttons keep no
        // callback into the dialog.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
        signButton.setOnClickListener(null);
        signButton = null;
    }
}
