// Stand-in for Umeng share's WeChat callback activity (com.umeng.socialize.weixin.view.WXCallbackActivity),
// the base of the program's WXEntryActivity screens.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
