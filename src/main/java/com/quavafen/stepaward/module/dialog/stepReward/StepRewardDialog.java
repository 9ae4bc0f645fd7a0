/*
 * Wraps a reward video in a dialog. onCreate wires the buttons and starts loading the ad, and the
 * confirm button plays it only after onAdLoaded has set isVideoLoaded. onRewardFinish claims the
 * reward through StepRewardClient, tells the listener and dismisses. Every way of closing,
 * including after the reward, passes through the dismiss listener, so onDismiss follows
 * onVideoFinish.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import com.quavafen.stepaward.R;
import com.obraren.sceneadsdk.ad.listener.AdLoadListener;
import com.obraren.sceneadsdk.core.AdConfig;
import com.obraren.sceneadsdk.core.AdWorker;

/**
 * 步数奖励弹窗: offers a reward video; when it has played through, the reward is claimed on the
 * server (clickCoin with the type, code and coin id) and the listener hears onVideoFinish. Closing
 * the dialog tells the listener onDismiss.
 */
public class StepRewardDialog extends Dialog {

    /**
     * The activity the ad worker needs; the dialog's own context is used for the toast and the
     * claim.
     */
    private final Activity activity;
    private final int type;
    private final int code;
    private final String coinId;
    /**
     * Optional; each callback is skipped while it is null.
     */
    private StepRewardDialogListener listener;
    private AdWorker videoAdWorker;
    /**
     * Set only by onAdLoaded; until then the confirm button shows the toast instead of the video.
     */
    private boolean isVideoLoaded;

    public StepRewardDialog(Activity activity, int type, int code, String coinId) {
        super(activity, R.style.common_dialog_with_dim);
        this.activity = activity;
        this.type = type;
        this.code = code;
        this.coinId = coinId;
    }

    public void setOnDilaogListener(StepRewardDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_step_reward);
        // Outside touches do not close it. The cancel button and the back key still do, and both
        // reach the dismiss listener.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (isVideoLoaded) {
                videoAdWorker.show();
            } else {
                Toast.makeText(getContext(), "暂无奖励", Toast.LENGTH_SHORT).show();
            }
        });
        setOnDismissListener(dialog -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        // Created and loaded in onCreate, that is, when the dialog is first shown. The ad position
        // "146" is passed as given.
        videoAdWorker = new AdWorker(activity, "146", new AdConfig(), new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                isVideoLoaded = true;
            }

            @Override
            public void onRewardFinish() {
                // The reward is claimed before the listener hears about it, and the dismiss that
                // follows also fires onDismiss.
                new StepRewardClient(getContext()).stepReward(type, code, coinId);
                if (listener != null) {
                    listener.onVideoFinish();
                }
                dismiss();
            }
        });
        videoAdWorker.load();
    }

    public interface StepRewardDialogListener {
        void onDismiss();

        void onVideoFinish();
    }
}
