package com.obraren.vipgift.business.utils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.OnCompositionLoadedListener;

/**
 * Lottie 动画：从网络地址（json 或 zip）加载到 LottieAnimationView 并播放
 */
public class JsonImageUtils {

    private JsonImageUtils() {
    }

    public static void loadImageJson(final LottieAnimationView view, String url,
                                     final OnCompositionLoadedListener loadedListener,
                                     final LottieListener<Throwable> failureListener) {
        LottieTask<LottieComposition> task = LottieCompositionFactory.fromUrl(view.getContext(), url);
        task.addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition composition) {
                view.setComposition(composition);
                view.playAnimation();
                if (loadedListener != null) {
                    loadedListener.onCompositionLoaded(composition);
                }
            }
        });
        if (failureListener != null) {
            task.addFailureListener(failureListener);
        }
    }
}
