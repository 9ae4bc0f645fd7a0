/*
 * Checks the upgrade path from the update check to the download queue. The installed version is
 * lowered first, so the server's version counts as newer. The manager's JSON answer is checked for
 * opStatus, and its updateData is parsed into ApkUpdateData and given to ApkUpgradeDialog. Tapping
 * download must close the dialog and queue exactly one DownloadManager request for the server's
 * APK.
 */
package com.obraren.vipgift.main.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.update.ApkUpdateManager;
import com.obraren.vipgift.main.upgrade.data.ApkUpdateData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class ApkUpgradeDialogTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own server; tearDown
     * stops it.
     */
    private final StandinServer server = MallTests.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newerVersionFromTheServerIsShownAndItsPackageDownloaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The installed app is older than the server's latest 1.9.5.
        PackageInfo installed = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // Both the int versionCode and the long version code are set to 190, so the manager sees
        // the same older version whichever one it reads.
        installed.versionCode = 190;
        installed.setLongVersionCode(190);
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        // The answer can arrive on another thread; the AtomicReference makes it visible to the
        // polling waitFor below.
        ApkUpdateManager.getInstance(activity).getApkFromNet(activity, answer::set, null);
        MallTests.waitFor(() -> answer.get() != null);
        // The test requires opStatus 1 before it reads updateData from the same answer.
        assertEquals(1, answer.get().optInt("opStatus"));

        ApkUpdateData data = JSON.parseObject(answer.get().optString("updateData"), ApkUpdateData.class);
        ApkUpgradeDialog dialog = new ApkUpgradeDialog(activity);
        dialog.setData(data);
        dialog.show();
        assertEquals("V1.9.5", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());

        dialog.findViewById(R.id.btn_download).performClick();
        // Besides queuing the download, the click must dismiss the dialog.
        assertFalse(dialog.isShowing());
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // An empty Query matches every queued download, and since exactly one request exists, the
        // first row is the one the click queued.
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        assertEquals(server.getBaseUrl() + "download/vipgift-1.9.5.apk",
                queued.getString(queued.getColumnIndexOrThrow(DownloadManager.COLUMN_URI)));
    }
}
