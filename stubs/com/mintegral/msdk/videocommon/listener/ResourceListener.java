// Stand-in for the Mintegral ad SDK's resource-load callback (vendor SDK).
package com.mintegral.msdk.videocommon.listener;

public interface ResourceListener {

    void onSuccess(String unitId);

    void onFailed(String unitId, String message);
}
