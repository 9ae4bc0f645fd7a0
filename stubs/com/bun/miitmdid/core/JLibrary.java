// Stand-in for the MSA device-identifier SDK's JLibrary (native loader, not rebuilt): nothing to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
