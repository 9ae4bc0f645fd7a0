/*
 * Turns text the user copied into a one-time product recommendation. checkClipboardText reads the
 * first clip item and keeps it as a pending keyword unless it is blank or equals the last keyword
 * stored in preferences. checkSearchRecommend then takes that pending keyword, stores it as the
 * last one, requests recommendations for it and, when asked to show, pops up a
 * SearchRecommendDialog with the first product. checkSearchRecommend does nothing unless
 * setCheckSearchRecommend(true) was called and checkClipboardText has left a keyword pending, so
 * the calls must come in that order.
 */
package com.obraren.vipgift.main.search;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.constants.ServicePaths;
import com.obraren.vipgift.business.search.ISearchService;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.main.search.api.SearchApi;
import com.obraren.vipgift.main.search.view.SearchRecommendDialog;

import org.json.JSONObject;

import java.util.List;

/**
 * The search module's service: reads text the user copied and, once allowed, searches it and pops
 * up the product it found.
 */
@Route(path = ServicePaths.SEARCH_SERVICE)
public class SearchServiceImpl implements ISearchService {

    /**
     * Preference key for the last keyword that checkSearchRecommend handled; checkClipboardText
     * compares new copied text against it so the same text is not offered twice.
     */
    private static final String KEY_LAST_CLIPBOARD_TEXT = "search_last_clipboard_text";

    private Context mContext;
    /**
     * False until setCheckSearchRecommend(true), so by default checkSearchRecommend returns at
     * once.
     */
    private boolean mCheckSearchRecommend;
    /**
     * Pending keyword: set by checkClipboardText, cleared by checkSearchRecommend; null or empty
     * means nothing to search.
     */
    private String mClipboardText;

    @Override
    public void init(Context context) {
        // Keeps the application context instead of the caller's, so this service never holds on to
        // an Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Keeps copied text not handled before as the next recommendation's keyword.
     */
    @Override
    public void checkClipboardText(Activity activity) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard or no clip, any keyword already pending is left as it is.
        if (clipboardManager == null || !clipboardManager.hasPrimaryClip()) {
            return;
        }
        ClipData clip = clipboardManager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return;
        }
        // Trimmed first, so "  shoes " becomes "shoes" and is compared with the stored last
        // keyword "shoes" as equal and skipped; a skipped text does not clear an earlier pending
        // one.
        String text = clip.getItemAt(0).getText().toString().trim();
        String last = PreferenceUtils.getDefaultSharedPreference(activity).getString(KEY_LAST_CLIPBOARD_TEXT, "");
        if (!TextUtils.isEmpty(text) && !text.equals(last)) {
            mClipboardText = text;
        }
    }

    /**
     * Searches the kept copied text and, when isShow, pops up the first product found. Each copied
     * text is searched once.
     */
    @Override
    public void checkSearchRecommend(final Activity activity, final boolean isShow) {
        if (!mCheckSearchRecommend || TextUtils.isEmpty(mClipboardText) || activity == null) {
            return;
        }
        // The keyword is cleared and recorded before the request, so a failed or empty search
        // still counts the text as handled and a second call does not send it again.
        final String keyword = mClipboardText;
        mClipboardText = null;
        PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(activity);
        preference.putString(KEY_LAST_CLIPBOARD_TEXT, keyword);
        preference.commit();
        try {
            // The request is made with 1 and 1 as its numeric arguments; any exception thrown
            // while building or sending it is only printed below.
            new SearchApi(activity.getApplicationContext()).getSearchRecommendList(keyword, 1, 1, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A response without productList parses "[]" to an empty list, which ends here
                    // without a dialog.
                    final List<ProductInfo> list = JSON.parseArray(response.optString("productList", "[]"), ProductInfo.class);
                    // With isShow false the request still runs and the text is still marked
                    // handled; only the dialog is skipped.
                    if (!isShow || list == null || list.isEmpty()) {
                        return;
                    }
                    // The dialog is created through ThreadUtils.runInUIThread rather than directly
                    // in the response callback.
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The activity may have finished while the request ran, so the dialog
                            // is only shown on one still running.
                            if (!activity.isFinishing()) {
                                new SearchRecommendDialog(activity, list.get(0)).show();
                            }
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setCheckSearchRecommend(boolean checkSearchRecommend) {
        mCheckSearchRecommend = checkSearchRecommend;
    }
}
