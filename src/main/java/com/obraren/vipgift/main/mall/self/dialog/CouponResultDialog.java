/*
 * Shows a centered result dialog, 236dp wide, that outside taps do not close. It holds a first tip
 * line set through setTipFirst and a second line shown or hidden through isShowTipSecondVisible.
 */
package com.obraren.vipgift.main.mall.self.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.main.R;

public class CouponResultDialog extends Dialog {
    private final Context context;

    private TextView tipFirstText;
    private TextView tipSecondText;

    /**
     * Views are bound in the constructor, so both setters work before the dialog is shown.
     */
    public CouponResultDialog(@NonNull Context context) {
        super(context, R.style.common_animation_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);//设置dialog显示的位置

        WindowManager.LayoutParams param = window.getAttributes();
        //设置宽高
        param.width = getContext().getResources().getDimensionPixelSize(R.dimen.cpt_236dp);
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(param);//一切就绪后再设置属性

        setCanceledOnTouchOutside(false);//外部是否可点击 默认是true

        this.context = context;
        View dialogView = View.inflate(this.context, R.layout.dialog_get_coupon_result, null);//对话框主体布局
        setContentView(dialogView);

        setCanceledOnTouchOutside(false);//点击外部不消失

        bindViews(dialogView);

    }

    /**
     * Looks views up on the dialog rather than on the passed view. This works because the content
     * view was set just before.
     */
    private void bindViews(View view) {
        tipFirstText = findViewById(R.id.tv_tip_first);
        TextStyleUtils.setTextRegular(tipFirstText);
        tipSecondText = findViewById(R.id.tv_tip_second);
    }

    /**
     * 对话框上方第一行文字设置
     */
    public void setTipFirst(String params) {
        tipFirstText.setText(params);
    }

    /**
     * 对话框上是否显示第二行字
     */
    public void isShowTipSecondVisible(boolean isVisible) {
        // GONE removes the second line from the layout, so the wrap-content height shrinks to fit
        // the first line alone.
        tipSecondText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
