/*
 * Entry activity with no layout that routes to the next screen and closes itself at once. When
 * DebugConfig reports debug and the permission checker returns true, it opens the test permission
 * page; otherwise it opens MainActivity. When isLaunchMainPage is false, it opens nothing.
 */
package com.quavafen.stepaward.module.lauch;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.business.config.DebugConfig;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.permission.PermissionChecker;
import com.quavafen.stepaward.module.test.TestPermissionActivity;

public class LaunchActivity extends AppCompatActivity {

    /**
     * Static and shared across instances, so other code can set it false to make the next launch
     * skip routing.
     */
    public static boolean isLaunchMainPage = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(isLaunchMainPage) {
            // 是否有读写权限
            boolean hasPermission = PermissionChecker.checkNoPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            // 开启测试模块
            if (DebugConfig.isDebug() && hasPermission) {
                gotoTestPermissionPage();
            } else {
                gotoGameLaunchPage();
            }
        }
        // Reset right away so that a false value suppresses only one launch.
        isLaunchMainPage = true;
        finish();
    }

    private void gotoGameLaunchPage() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    private void gotoTestPermissionPage() {
        Intent intent = new Intent(this, TestPermissionActivity.class);
        startActivity(intent);
    }
}
