/*
 * Shows one banner image, scaled to screen width, and decides where a tap leads from login state
 * and a server-reported status. bindData takes the first bean, loads its image, records a show
 * event and installs the click listener. A tap when logged out clears the bean action, passes it
 * to HomeClickUtils and requests auto login; when logged in, checkJumpUrl asks ActivityApi for
 * status and, in the response callback, stores one of three URLs as the action before handling the
 * click. mBean is shared between bindData and that asynchronous callback.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.utils.PageTracker;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.activity.ActivityApi;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.List;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class HomeZeroFissionHolder extends RecyclerView.ViewHolder {
    GifImageView mImageView;
    private HomeItemBean mBean;
    private int mWidth;
    private int mHeight;
    private ActivityApi mModel;

    public HomeZeroFissionHolder(View itemView) {
        super(itemView);
        mImageView = (GifImageView)itemView;
        // Width is 345/375 of screen width and height keeps a 345:90 ratio; on a 1080 px screen,
        // width is 993 (from 993.6) and height is 993*90/345 = 259.
        mWidth = (int)((1.0 * 345 * ScreenUtils2.getScreenWidth()) / 375);
        mHeight =  mWidth * 90 / 345;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.height = mHeight;
        itemView.setLayoutParams(layoutParams);
        mModel = new ActivityApi(itemView.getContext());
    }

    public void bindData(List<HomeItemBean> list){
        // Only the first element is used; an empty list throws IndexOutOfBoundsException here.
        mBean = list.get(0);
        //加载图片
        HomeClickUtils.updateImg(mImageView.getContext(), mImageView, mBean.getImg(), mWidth, mHeight, false);

        //埋点
        HomeClickUtils.uploadShowStatistics(itemView.getContext(), list.get(0));
        mImageView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // The account service is looked up through ARouter by path on every tap, then
                // cast.
                AccountService accountService = (AccountService)ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
                if (!accountService.isLogined(v.getContext().getApplicationContext())) {
                    // The action is emptied so the click is handled without a URL left from an
                    // earlier logged-in tap; login is then requested.
                    mBean.setAction("");
                    HomeClickUtils.handleClick(mImageView.getContext(), mBean);
                    ServiceLocator.getInstance().getAccountProvider().authorizeAutoLogin(PageTracker.getInstance().getCurrentPageTitle(), mImageView.getContext(), null);
                } else
                    checkJumpUrl();
            }
        });
    }

    /**
     * Picks the target URL from the server's answer and navigates; on failure a toast is shown and
     * mBean keeps its previous action.
     */
    private void checkJumpUrl(){
        try{
            mModel.getZeroFissionStatus(new Response.Listener<JSONObject>(){
                @Override
                public void onResponse(JSONObject response) {
                    if(mImageView == null)
                        return;

                    // optInt gives 0 for missing keys, so a response without fissionCount goes to
                    // the home page with 0.
                    int fissionCount = response.optInt("fissionCount"); //裂变次数, 0表示未参与过
                    int buyAvailableCount = response.optInt("buyAvailableCount");
                    int buyAvailablePid = response.optInt("buyAvailablePid");
                    String url;
                    // Example: fissionCount 2, buyAvailableCount 1, buyAvailablePid 57 opens the
                    // detail page for "57"; the same with buyAvailablePid 0 opens the home page
                    // with 1.
                    if(fissionCount <= 0)
                        url = WebUrls.getZeroFissionHome(0); //如果没有参与，全部跳裂变首页
                    else if(buyAvailableCount == 1 && buyAvailablePid > 0)
                        url = WebUrls.getZeroFissionDetail(String.valueOf(buyAvailablePid)); //如果可以购买，则跳转商品页
                    else
                        url = WebUrls.getZeroFissionHome(1); //已经参与，其它跳裂变首页
                    mBean.setAction(url);
                    HomeClickUtils.handleClick(mImageView.getContext(), mBean);
                }
            }, new Response.ErrorListener(){
                @Override
                public void onErrorResponse(VolleyError error) {
                    if(mImageView == null)
                        return;
                    ToastUtils2.showSingleToast(mImageView.getContext(), "网络异常，请稍后重试");
                }
            });
        }catch (Exception e){
            // Only exceptions thrown while starting the request land here; they are printed and no
            // navigation happens.
            e.printStackTrace();
        }
    }
}
