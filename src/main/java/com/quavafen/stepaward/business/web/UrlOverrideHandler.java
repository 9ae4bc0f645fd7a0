/*
 * Decides how a WebView handles a navigation URI and returns true when the WebView should not load
 * it itself. Addresses starting with "http" are left to the WebView. Any other URI not matching an
 * excluded prefix is first offered to an external app. "intent:" URIs are then parsed and sent to
 * a browsable app, the page's fallback URL, or the package's market page. Every non-http URI
 * returns true even when nothing handles it. excludedUris is static, shared by all callers, and
 * replaced whole by initBlackUriList.
 */
package com.quavafen.stepaward.business.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quavafen.stepaward.base.toast.ToastUtils2;
import com.quavafen.stepaward.business.utils.UrlLogger;

import java.net.URISyntaxException;
import java.util.ArrayList;

public class UrlOverrideHandler {

    /**
     * Holds prefixes that are never opened by the direct ACTION_VIEW path; initBlackUriList
     * replaces this default list instead of adding to it.
     */
    private static ArrayList<String> excludedUris = new ArrayList<String>() {
        {
            add("hap://app/com.VIP.VIPQuickAPP");
        }
    };

    public static boolean handleUri(WebView webView, Uri uri) {
        String uriString = uri.toString();

        UrlLogger.urlLog(uriString);

        // The prefix check covers both http and https, and any other scheme beginning with "http".
        if (uriString.startsWith("http")) {
            return false;
        }

        // The application context has no task of its own, which is why every start below adds
        // FLAG_ACTIVITY_NEW_TASK.
        Context context = webView.getContext().getApplicationContext();
        PackageManager packageManager = context.getPackageManager();

        if (!isExcludedUri(uriString)) {
            Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(uriString));
            if (intent.resolveActivity(packageManager) != null) {
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // If startActivity throws, control falls through to the "intent:" handling and
                    // then to the final return true.
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Only WeChat and Alipay schemes show a toast; other unresolved schemes fail
                // silently.
                showNotInstalledToast(uriString, context);
            }
        }


        if (uriString.startsWith("intent:")) {
            try {
                Intent intent = Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing the component and selector, together with the browsable category,
                // leaves resolution to ordinary intent matching rather than a component chosen by
                // the page.
                intent.setComponent(null);
                intent.setSelector(null);
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    try {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Returns true even if startActivity threw, so the WebView still does not load
                    // the "intent:" URI.
                    return true;
                } else {
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    if (fallbackUrl != null) {
                        webView.loadUrl(fallbackUrl);
                        return true;
                    }
                    Intent intentMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id="
                            + intent.getPackage()));
                    // The null package check is needed because the market URI above is built even
                    // when there is no package.
                    if (intent.getPackage() != null && intentMarket.resolveActivity(packageManager) != null) {
                        intentMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intentMarket);
                        return true;
                    }
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        // Reached for excluded URIs, unhandled schemes and "intent:" URIs that found no handler or
        // failed to parse, so none of them load in the WebView.
        return true;
    }


    private static void showNotInstalledToast(String uriString, Context context) {
        if (TextUtils.isEmpty(uriString)) {
            return;
        }
        if (uriString.startsWith("weixin")) {
            ToastUtils2.showSingleToast(context, "请先安装微信app");
        }
        if (uriString.startsWith("alipays")) {
            ToastUtils2.showSingleToast(context, "请先安装支付宝app");
        }
    }

    private static boolean isExcludedUri(String uriString) {
        // An empty list or URI means nothing is excluded.
        if (TextUtils.isEmpty(uriString) || excludedUris == null || excludedUris.size() == 0) {
            return false;
        }
        for (int i = 0; i < excludedUris.size(); ++i) {
            if (uriString.startsWith(excludedUris.get(i))) {
                return true;
            }
        }
        return false;
    }

    public static void initBlackUriList(ArrayList<String> list) {
        if (list != null) {
            UrlLogger.urlLog("init " + list.toString());
            // The caller's list is stored by reference, so later changes to it change which URIs
            // are excluded.
            UrlOverrideHandler.excludedUris = list;
        }
    }
}
