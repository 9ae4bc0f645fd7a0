/*
 * Shows a Taobao order-list screen opened through the router, with optional title and open-type
 * fields marked for route injection. On creation it binds the views and wires the back button. It
 * then checks Taobao authorization through the Alibc login instance: authorized users go straight
 * to the order page, and others see an authorize layout. That layout's button asks the mall
 * service to authorize and, on success, hides the layout and loads the orders. A second button
 * shows a hint dialog, and Taobao entry is triggered only after this setup in onCreate.
 */
package com.obraren.vipgift.main.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils2;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.mall.AuthorizationCallBack;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.dialog.TaobaoOrderListHintDialog;
import com.obraren.vipgift.main.mall.taobao.TaobaoEntry;

@Route(path = "/mall/TaobaoOrderListPage")
public class TaobaoOrderListActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    SuperCommonActionbar mTitleBar;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.authorize_layout)
    View mAuthorizeLayout;


    @Autowired
    protected String title;

    @Autowired
    protected int alibcOpenType;

    /**
     * Values compared against alibcOpenType. 1 selects the native path when Taobao is installed;
     * anything else, including the int default 0, takes the H5 branch.
     */
    private final int ALIBC_OPENTYPE_H5 = 0;
    private final int ALIBC_OPENTYPE_NATIVE = 1;

    private AlibcLogin mAlibcLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils2.setTranslate(this, false);

        setContentView(R.layout.activity_taobao_order_list);
        // Binding must run before init, which reads mTitleBar and mAuthorizeLayout.
        ButterKnife.bind(this);
        init();

        // Runs after init, so the authorization check and any order-page launch have already
        // happened.
        TaobaoEntry.getInstance(this).enterTaobao();
    }

    private void init() {
        // A null or empty title keeps the layout's own title text.
        if (!TextUtils.isEmpty(this.title)) {
            mTitleBar.setTitleText(this.title);
        }
        mTitleBar.getBackImage().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        //下面是APP强制授权
        mAlibcLogin = AlibcLogin.getInstance();

        // Relies on mAlibcLogin being assigned on the line above.
        checkAuthorize();
    }

    private void checkAuthorize() {
        boolean isAuthorized = TaobaoTradeHelper.isTaobaoAutho(mAlibcLogin);
        //已授权
        if (isAuthorized) {
            loadOrderList();
        } else {
            //未授权
            mAuthorizeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadOrderList() {
        boolean isOpenSuccess = false;
        // Only the native branch counts as opened and finishes this activity; in the H5 branch the
        // screen stays open.
        if (this.alibcOpenType == ALIBC_OPENTYPE_NATIVE && AppHelper.isTaobaoInstall()) {
            //Native
            TaobaoTradeHelper.goTaobaoOrderPage(this);
            isOpenSuccess = true;
        } else {
            //H5
            TaobaoTradeHelper.goTaobaoOrderPage(this);
        }

        if (isOpenSuccess) {
            finish();
        }
    }

    @OnClick({R.id.tv_authorize, R.id.tv_how_to_get_hint})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // One handler serves both bound buttons, and the view id tells them apart.
        int i = view.getId();
        if (i == R.id.tv_authorize) {
            //用户授权
            ServiceLocator.getInstance().getMallService().authorizationTaobao("淘宝订单页", new AuthorizationCallBack() {
                @Override
                public void callBack(boolean isSucAuthorize) {
                    // On success the authorize layout is hidden before loading, so it does not
                    // linger if the H5 branch keeps this screen open. On failure only a toast is
                    // shown and the layout stays visible.
                    if (isSucAuthorize) {
                        //授权成功后，加载订单列表
                        mAuthorizeLayout.setVisibility(View.GONE);

                        loadOrderList();
                    } else {
                        ToastUtils2.showSingleToast(TaobaoOrderListActivity.this, "你为什么要取消授权o(╥﹏╥)o");
                    }
                }
            });
        } else if (i == R.id.tv_how_to_get_hint) {

            //弹窗：如何获取订单编号？
            TaobaoOrderListHintDialog.show(this);
        }
        // Analytics tracking runs after either branch, including for unknown ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
