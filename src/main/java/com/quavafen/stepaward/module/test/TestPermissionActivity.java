package com.quavafen.stepaward.module.test;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.stepaward.business.config.EnvironmentHelper;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.permission.PermissionChecker;

/**
 * Debug builds only: asks for the storage permission, so that the test environment file can be
 * read, then goes on to the main page whatever the answer.
 */
public class TestPermissionActivity extends AppCompatActivity {

    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(STORAGE_PERMISSIONS, PermissionChecker.REQUEST_MAIN_PERMISSION_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EnvironmentHelper.updateInfoFromFile();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
