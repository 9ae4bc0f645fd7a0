/*
 * Contract for opening a page from already-parsed launch parameters.
 */
package com.obraren.vipgift.main.scenead;

import android.content.Context;

public interface LaunchHandle {
    void jumpPage(Context context, LaunchParamsBean launchParamsBean);
}
