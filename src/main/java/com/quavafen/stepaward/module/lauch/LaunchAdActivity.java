/*
 * Full-screen splash activity that hosts a StartupView and waits for the view to call
 * finishLaunch. finishLaunch clears the restart flag in AdDisplayUtils and closes the screen.
 * Resume and pause are forwarded to the view, and back presses are ignored, so the screen ends
 * only through that callback.
 */
package com.quavafen.stepaward.module.lauch;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.utils.AdDisplayUtils;
import com.quavafen.stepaward.module.main.view.LaunchFinishListener;
import com.quavafen.stepaward.module.main.view.StartupView;

@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity implements LaunchFinishListener {

    @BindView(R.id.startupview)
    StartupView mStartupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_launch_ad);
        // Binding must come after setContentView; otherwise startupview is not found and the
        // binding throws.
        ButterKnife.bind(this);

        // Registered before start, so a completion reported from inside start still reaches
        // finishLaunch.
        mStartupView.setOnFinishLaunchCallback(this);
        mStartupView.start(this);
        mStartupView.hideStatusBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStartupView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mStartupView.onPause();
    }

    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    public void finishLaunch() {
        AdDisplayUtils.IS_RESTART_APP = false;
        finish();
    }
}
