// Stand-in for Tencent X5's QbSdk: the X5 engine is not here (its WebView stand-in is Android's), so its
// settings have nothing to set.
package com.tencent.smtt.sdk;

import java.util.Map;

public class QbSdk {
    public static void initTbsSettings(Map<String, Object> settings) {
    }
}
