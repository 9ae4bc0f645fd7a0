// Stand-in for SceneAdSdk's lock-screen page (not rebuilt); the app only checks for it by type.
package com.obraren.sceneadsdk.lockscreen;

import android.app.Activity;

public class LockScreenActivity extends Activity {
}
