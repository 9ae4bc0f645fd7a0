/*
 * Base class for product card views. Every constructor funnels into the three-argument one. That
 * constructor inflates the subclass's layout when getLayoutId is nonzero and then calls initView.
 * Afterwards, renderProductView fills the card from a CommonItemBean.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.business.bean.CommonItemBean;

/**
 * className: AProductView
 * package:   com.obraren.vipgift.main.home.view
 * describe:  The view of product
 * <p>
 */
public abstract class AProductView extends FrameLayout {
    public AProductView(@NonNull Context context) {
        this(context, null);
    }

    public AProductView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AProductView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both hooks run inside the superclass constructor, so subclass fields with initializers
        // are not yet assigned when getLayoutId and initView execute.
        if (getLayoutId() != 0) {
            View.inflate(getContext(), getLayoutId(), this);
        }
        initView();
    }

    /**
     * 返回商品 View 的布局资源ID，如果商品View使用代码初始化，则返回 0
     */
    @LayoutRes
    public abstract int getLayoutId();

    protected abstract void initView();

    public abstract void renderProductView(CommonItemBean commonItemBean);

}
