/*
 * Robolectric tests of the growing-analytics pieces, run on a plain Application. They cover
 * BackupStorage's write, overwrite, read and clean cycle on mounted external storage, and the
 * short JSON keys of PlatformInfo and UserInfo2. They also cover CacheEntry's JSON round trip, the
 * database version, and an EventBinding whose listener receives the host view, the event name and
 * the debounce flag.
 */
package com.youzan.mobile.growinganalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.view.View;

import com.youzan.mobile.growinganalytics.a.CacheEntry;
import com.youzan.mobile.growinganalytics.b.EventBinding;
import com.youzan.mobile.growinganalytics.b.PathFinder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GrowingAnalyticsTest {

    @Test
    public void backupStorageKeepsABackupAndReadsItBack() throws Exception {
        // Storage is marked as mounted first, because the backup file lives under the external
        // storage directory, as the check below shows.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        BackupStorage storage = new BackupStorage("growing_backup");
        assertNull(storage.readFromBackup("prefs"));
        storage.backupPrefs("prefs", "{\"a\":1}");
        assertEquals("{\"a\":1}", storage.readFromBackup("prefs"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "growing_backup"), storage.getBackupFile());
        storage.backupPrefs("prefs", "{\"a\":2}");
        assertEquals("{\"a\":2}", storage.readFromBackup("prefs"));
        // cleanBackup reports true, and after that a read gives null, just as before any write.
        assertTrue(storage.cleanBackup("prefs"));
        assertNull(storage.readFromBackup("prefs"));
    }

    @Test
    public void beansWriteTheirShortKeysAndCacheEntriesReadThemBack() throws Exception {
        // The expected text is compared as a whole, so key order matters; Android's JSONObject
        // keeps keys in insertion order.
        assertEquals("{\"st\":\"android\",\"yai\":\"app1\",\"sv\":\"1.0\"}",
                new PlatformInfo("app1", "android", "1.0").toJson().toString());
        assertEquals("{\"did\":\"d1\",\"ftime\":5,\"li\":\"\",\"m\":\"\"}", new UserInfo2("d1", 5L, "", "").toJson().toString());

        CacheEntry entry = CacheEntry.Companion.fromJSON(new CacheEntry("k1", "v1", 99L).toJSON());
        assertEquals("k1|v1|99", entry.getKey() + "|" + entry.getValue() + "|" + entry.getDeadTime());
        // An object that has only the k key gives null rather than an entry.
        assertNull(CacheEntry.Companion.fromJSON(new JSONObject("{\"k\":\"k1\"}")));
        assertEquals(4, DbContract.DB_VERSION);
    }

    @Test
    public void eventBindingFiresItsEventNameAndDebounceFlag() {
        List<String> events = new ArrayList<>();
        View view = new View(RuntimeEnvironment.getApplication());
        // accumulate is overridden to fire at once for the given root view. The listener records
        // the event name, the debounce flag and whether the host is that view, so one call yields
        // click_buy:true:true.
        EventBinding binding = new EventBinding(new PathFinder(), "click_buy",
                (host, eventName, debounce) -> events.add(eventName + ":" + debounce + ":" + (host == view)), true) {
            @Override
            public void accumulate(View rootView) {
                fireEvent(rootView);
            }
        };
        binding.accumulate(view);
        assertEquals(List.of("click_buy:true:true"), events);
    }
}
