/*
 * Base dialog that applies a shared animation style. When created, it sets the subclass's layout
 * and then calls the subclass's set-up hook.
 */
package com.obraren.vipgift.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.obraren.vipgift.business.R;

/**
 * 淡入淡出的无边框对话框：子类给出布局并在 init() 里找视图
 */
public abstract class AnimationDialog extends Dialog {

    public AnimationDialog(@NonNull Context context) {
        super(context, R.style.common_animation_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before init(); otherwise subclasses would find no views
        // there.
        setContentView(getLayoutResource());
        init();
    }

    protected abstract int getLayoutResource();

    protected abstract void init();
}
