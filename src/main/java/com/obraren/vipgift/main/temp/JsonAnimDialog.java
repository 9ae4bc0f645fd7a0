/*
 * Shows a full-screen dialog holding two Lottie animation views. On creation, it asks
 * JsonImageUtils to load a zipped animation from a remote address into the second view.
 */
package com.obraren.vipgift.main.temp;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.obraren.vipgift.business.utils.JsonImageUtils;
import com.obraren.vipgift.main.R;

public class JsonAnimDialog extends Dialog {

    private LottieAnimationView firstAnimationView;
    private LottieAnimationView secondAnimationView;

    public JsonAnimDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        // Must come before setContentView. The window then gets zero padding and full width and
        // height, so the layout fills the screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_json_anim_dialog2, null);
        setContentView(rootView);

        // Runs after setContentView, because findViewById on the dialog finds views only once
        // content is set.
        loadAnimations();
    }

    private void loadAnimations() {
        firstAnimationView = this.findViewById(R.id.animation_view_01);
        secondAnimationView = this.findViewById(R.id.animation_view_02);

        // Only the second view is given a remote animation; the first keeps whatever its layout
        // defines.
        JsonImageUtils.loadImageJson(secondAnimationView, "https://cdn.example/test_json_1578392612773.zip", new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {

            }
        }, new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable throwable) {

            }
        });
    }
}
