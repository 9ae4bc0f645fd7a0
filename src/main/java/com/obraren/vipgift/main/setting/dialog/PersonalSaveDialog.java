/*
 * Asks the user whether to save personal information in a full-screen dialog and reports the
 * answer through ResultCallback. The save button passes true and the decline button passes false,
 * and either one then dismisses the dialog. The caller supplies the callback in the constructor; a
 * null callback is allowed and turns both buttons into plain dismiss actions.
 */
package com.obraren.vipgift.main.setting.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.R;

/**
 * @Description:保存个人信息弹窗
 */
public class PersonalSaveDialog extends Dialog {
    private View contentView;

    /**
     * Optional receiver of the answer, checked for null on every click.
     */
    private ResultCallback callback;

    public PersonalSaveDialog(@NonNull Context context,ResultCallback resultCallback) {
        super(context, R.style.common_dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        final Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        contentView = LayoutInflater.from(context).inflate(com.obraren.vipgift.main.R.layout.dialog_personal_save, null);
        setContentView(contentView);
        bindClickListeners();
        // Assigned after the listeners are bound, which still works because each listener reads
        // this field only when clicked, not when it is created.
        callback = resultCallback;
    }


    private void bindClickListeners() {
        contentView.findViewById(com.obraren.vipgift.main.R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(callback != null){
                    callback.callback(true);
                }
                // The callback runs before dismiss, so it fires while the dialog is still showing.
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentView.findViewById(com.obraren.vipgift.main.R.id.btn_save_no).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(callback != null){
                    callback.callback(false);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * Implemented by the caller. goSave is true for the save button and false for the decline
     * button, and it is called once per button click.
     */
    public interface ResultCallback {
        void callback(boolean goSave);
    }
}
