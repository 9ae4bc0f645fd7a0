/*
 * Requests a Youzan token through the AccountService looked up by its ARouter path, showing a
 * loading dialog while it waits. On the callback thread, the response is turned into a
 * YouzanToken. The result is then applied on the UI thread: syncToken on success, or syncNotToken
 * when parsing or the request fails. destroy() cancels the pending request and drops the view, and
 * every UI-thread step checks mView first, so callbacks that arrive after destroy() do nothing.
 */
package com.obraren.vipgift.main.youzanyun;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.net.CancellableRequest;
import com.youzan.androidsdk.YouzanToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gets the signed-in user's Youzan shop token from the app's server and hands it to the shop page.
 */
public class YouzanPresenter {

    /**
     * Set to null by destroy(), which is the signal later callbacks check.
     */
    private YouzanView mView;
    /**
     * The latest token request, kept so destroy() can cancel it.
     */
    private CancellableRequest mRequest;

    public YouzanPresenter(YouzanView view) {
        mView = view;
        // Runs once, as soon as the presenter is created.
        view.updteYouzanPayResultKey();
    }

    /**
     * afterAutoLogin: the user was just signed in for this page, so the page is loaded again once
     * it has the token.
     */
    public void getAccessToken(final boolean afterAutoLogin) {
        AccountService accountService = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
        // With no account service or after destroy(), this returns without showing a dialog or
        // calling the view.
        if (accountService == null || mView == null) {
            return;
        }
        mView.showLoadingDialog();
        mRequest = accountService.postYouzanLogin(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                YouzanToken token = null;
                // A response that does not parse leaves the token null, which is then reported as
                // no token.
                try {
                    token = new YouzanToken(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final YouzanToken youzanToken = token;
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // destroy() may have run between the response and this task, so the view
                        // is checked again on the UI thread.
                        if (mView == null) {
                            return;
                        }
                        mView.hideLoadingDialog();
                        if (youzanToken == null) {
                            mView.syncNotToken();
                            return;
                        }
                        mView.syncToken(youzanToken);
                        // The page is reloaded only after a sign-in made for this page; in other
                        // cases, storing the token is enough.
                        if (afterAutoLogin) {
                            mView.loadPageUrl();
                        }
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ThreadUtils.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.hideLoadingDialog();
                            mView.syncNotToken();
                        }
                    }
                });
            }
        });
    }

    /**
     * Call this when the page goes away, so the request stops and no callback reaches the old
     * view.
     */
    public void destroy() {
        if (mRequest != null) {
            mRequest.cancel();
            mRequest = null;
        }
        mView = null;
    }
}
