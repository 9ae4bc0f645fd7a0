/*
 * Full-screen update dialog. The constructor removes the title, stretches the window, inflates the
 * layout and wires up the close handlers through initViews. setData then fills in the version and
 * description and sets up the download button. Until setData runs, the download button has no
 * listener, so tapping it does nothing. Tapping the backdrop or the close button only dismisses
 * the dialog.
 */
package com.obraren.vipgift.main.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.download.AppDownloader;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.upgrade.data.ApkUpdateData;

public class ApkUpgradeDialog extends Dialog {

    private ApkUpdateData updateData;

    private TextView tvVersion;
    private TextView tvDesc;
    private TextView btnDownload;

    private View rootView;

    public ApkUpgradeDialog(@NonNull Context context) {
        super(context, R.style.dialog_apk_upgrade);
        // Android requires window features to be requested before setContentView, which runs
        // further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Zero decor padding plus width and height of -1 (MATCH_PARENT) let the content cover the
        // whole window.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = -1;
        lp.height = -1;
        window.setAttributes(lp);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_apk_upgrade, null);
        setContentView(rootView);
        initViews();
    }

    private void initViews() {
        tvVersion = rootView.findViewById(R.id.tv_version);
        tvDesc = rootView.findViewById(R.id.tv_desc);
        // Taps that no clickable child consumes fall through to the root view and close the
        // dialog.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rootView.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        btnDownload = rootView.findViewById(R.id.btn_download);
    }

    /**
     * data must be non-null. It is kept so the click handler can read the download URL; a version
     * name such as "2.3.0" is shown as "V2.3.0".
     */
    public void setData(ApkUpdateData data) {
        this.updateData = data;
        tvVersion.setText("V" + data.getVersionName());
        tvDesc.setText(data.getDesc());
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog closes first, then the download starts under the fixed name "vipgift"
                // with the stored URL, and a toast tells the user to check the notification bar.
                dismiss();
                AppDownloader.getInstance(v.getContext()).startDowaload("vipgift", updateData.getDownUrl(), null, false);
                ToastUtils2.showSingleToast(v.getContext(), "正在下载中，请查看通知栏");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
