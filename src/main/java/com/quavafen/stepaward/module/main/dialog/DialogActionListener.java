/*
 * A pair of callbacks: one for a confirm action and one for dismissal.
 */
package com.quavafen.stepaward.module.main.dialog;

public interface DialogActionListener {
    void onSure();

    void onDismiss();
}
