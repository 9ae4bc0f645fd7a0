// Stand-in for the Mintegral ad SDK's download manager (vendor SDK): remembers where a downloaded
// resource (a template, a video) lies on disk, by its url.
package com.mintegral.msdk.videocommon.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, String> localPaths = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Records that the resource at url is saved at localPath. */
    public void put(String url, String localPath) {
        localPaths.put(url, localPath);
    }

    /** The local path of a downloaded resource, or null when it was not downloaded. */
    public String get(String url) {
        return url == null ? null : localPaths.get(url);
    }
}
