/*
 * A full-screen dialog that cannot be cancelled by the user and shows a new-user red packet
 * amount. When its confirm button is clicked, it dismisses itself and then either opens a forced
 * sex-selection dialog or routes onward. The constructor inflates the layout, wires the button and
 * records a pop-show analytics event, so every instance created reports one show even if show() is
 * never called. Callers set the amount with setMoney and choose the follow-up path with
 * setIsJumpSexDialog before the button is clicked.
 */
package com.obraren.vipgift.main.main.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.personal.SelectSexDialog;
import com.obraren.vipgift.main.scenead.LaunchHandleFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class NewUserRedPacketDialog extends Dialog {

    private TextView moneyView;
    /**
     * Chooses the confirm button's follow-up path: true (the default) opens SelectSexDialog, and
     * false follows the configured after-auth route or falls back to the sign-in flow.
     */
    private boolean jumpToSexDialog = true;
    
    public NewUserRedPacketDialog(@NonNull Context context) {
        super(context, R.style.choose_sex_dialog);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // Together with the empty onBackPressed override, this leaves the confirm button as the
        // only in-dialog way for the user to close it.
        setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_result_get_new_user_redpacket, null);
        setContentView(view);

        initViews(view);
    }

    private void initViews(View contentView) {
        moneyView = contentView.findViewById(R.id.tv_money);
        TextStyleUtils.setTextFont(moneyView);
        // The click handler works in a fixed order: the dialog is dismissed first, then the
        // pop-click event is tracked, then the follow-up screen opens.
        findViewById(R.id.btn_ok).setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                dismiss();

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("pop_title", "激活弹窗_成功领6.88元微信红包");
                    jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "首页");
                    jsonObject.put("pop_button_element", "我知道了");
                    SensorsDataAPI.sharedInstance().track(EventNames.POP_CLICK, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
                if (jumpToSexDialog) {
                    SelectSexDialog dialog = new SelectSexDialog(getContext());
                    // The sex dialog is forced and flagged as coming from the authorize flow. When
                    // that dialog is dismissed, the search service is told to check search
                    // recommendations.
                    dialog.forceChoose(true);
                    dialog.formTaoBaoAuthorize();
                    dialog.setOnDismissListener(dialog1 -> ServiceLocator.getInstance().getSearchService().setCheckSearchRecommend(true));
                    dialog.show();
                } else {
                    // A null or empty route from AppSettings falls back to the sign-in SDK entry,
                    // with this dialog named as the source. Otherwise RouteNavigator opens the
                    // route.
                    String arouterUrl = com.obraren.vipgift.business.utils.AppSettings.getInstance().getAfterAuthArouter();
                    if (TextUtils.isEmpty(arouterUrl)) {
                        LaunchHandleFactory.jumpSignInSdk("首页激活弹窗");
                    } else {
                        com.obraren.vipgift.business.utils.RouteNavigator.navigation(arouterUrl, getContext());
                        // A sign-in entrance event is recorded only for routes whose text contains
                        // the sign-in scene type, and it carries the current login state. A
                        // JSONException is printed, and the event is still sent with whatever
                        // fields were already set.
                        if (arouterUrl.contains("type=scenesdk_sign")) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                boolean logined = ServiceLocator.getInstance().getAccountProvider().isLogined(AppHelper.getApplicationContext());
                                jsonObject.put(StatisticsKeys.IS_SIGN_IN, logined);
                                jsonObject.put(StatisticsKeys.SIGN_IN_ENTRANCE_SOURCE, "首页激活弹窗");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            SensorsDataAPI.sharedInstance().track(EventNames.CLICK_SIGN_IN_ENTRANCE, jsonObject);
                        }

                        // The welfare dialog check runs only on this non-empty-route branch, after
                        // navigation has started.
                        WelfareDialogUtils.checkWelfareDialog(getContext());
                    }
                }
            }
        });
        
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pop_title", "激活弹窗_成功领6.88元微信红包");
            jsonObject.put(StatisticsKeys.POP_SHOW_BELONG_PAGE_TITLE, "首页");
            SensorsDataAPI.sharedInstance().track(EventNames.POP_SHOW, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setMoney(double money) {
        // String.valueOf prints the double as it is: 6.88 becomes "6.88" and 5.0 becomes "5.0".
        // moneyView is always set by then, because the constructor runs initViews.
        moneyView.setText(String.valueOf(money));
    }

    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Takes effect only if called before the confirm button is clicked, because the flag is read
     * only inside the click handler.
     */
    public void setIsJumpSexDialog(boolean isJumpSexDialog) {
        this.jumpToSexDialog = isJumpSexDialog;
    }
}
