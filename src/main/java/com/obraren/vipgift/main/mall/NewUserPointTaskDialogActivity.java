/*
 * Shows the new-user browse-and-earn task as a dialog-styled activity reached through an ARouter
 * path, with fade transitions on open and close. Two JSON strings from @Autowired extras drive the
 * screen through initData: sign-in info lights the completed day icons and swaps the claim button
 * for the bottom description, and settings fill in the rules text and the payout for each day.
 * Tapping the button asks TaskCenterApi for the task. The reply goes to changeBtnState, which on
 * success broadcasts MessageEvent 1001 on EventBus and swaps the button for the description text.
 * The network helper lives from onCreate until onDestroy.
 */
package com.obraren.vipgift.main.mall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.event.MessageEvent;
import com.obraren.vipgift.business.net.TaskCenterApi;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.SettingBean;
import com.obraren.vipgift.main.mall.bean.UserSignInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @Description 新人赚钱任务
 */
@Route(path = "/mall/NewUserPointTaskDialogActivity")
public class NewUserPointTaskDialogActivity extends BaseActivity {

    /**
     * JSON for UserSignInfoBean. If it is non-empty and parses, the user is treated as already
     * holding the task.
     */
    @Autowired
    protected String userSignInfo;
    /**
     * JSON for SettingBean, which supplies the rules text and the amount for each of the three
     * days.
     */
    @Autowired
    protected String settingStr;


    private PreferenceUtils mPreferencesManager;
    private TextView mDescTv;
    private ImageView mFirstDayIv;
    private ImageView mSecondDayIv;
    private ImageView mThirdDayIv;
    private ImageView mFirstDayIvNormal;
    private ImageView mSecondDayIvNormal;
    private ImageView mThirdDayIvNormal;
    private TextView mFirstDayMoney;
    private TextView mSecondDayMoney;
    private TextView mThirdDayMoney;
    private TextView mGetTaskBtn;
    private TextView mBottomDescTv;

    private TaskCenterApi mTaskNetModel;

    /**
     * These match the values UserSignInfoBean.getTotalCount returns and select a case in
     * switchDay.
     */
    private final int FirstDay = 1;
    private final int SecondDay = 2;
    private final int ThridDay = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        setContentView(R.layout.activity_new_user_point_task_dialog);
        mTaskNetModel = new TaskCenterApi(this);
        initView();
        initData();
    }

    private void initView() {
        mDescTv = (TextView) findViewById(R.id.desc_tv);
        mFirstDayIv = (ImageView) findViewById(R.id.first_day_iv);
        mFirstDayIvNormal = (ImageView) findViewById(R.id.first_day_iv_normal);
        mFirstDayMoney = (TextView) findViewById(R.id.first_day_money);
        mSecondDayIv = (ImageView) findViewById(R.id.second_day_iv);
        mSecondDayIvNormal = (ImageView) findViewById(R.id.second_day_iv_normal);
        mSecondDayMoney = (TextView) findViewById(R.id.second_day_money);
        mThirdDayIv = (ImageView) findViewById(R.id.third_day_iv);
        mThirdDayIvNormal = (ImageView) findViewById(R.id.third_day_iv_normal);
        mThirdDayMoney = (TextView) findViewById(R.id.third_day_money);
        mGetTaskBtn = (TextView) findViewById(R.id.get_task_btn);
        mBottomDescTv = (TextView) findViewById(R.id.bottom_desc_tv);

        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mGetTaskBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The request passes the debug flag, and the outcome is judged only by
                    // opStatus: 1 means success, and any other value counts as failure.
                    mTaskNetModel.getNewUserBrowseTask(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // A null response ends quietly, with no toast and the button left
                            // visible.
                            if (response == null) {
                                return;
                            }
                            int opStatus = response.optInt("opStatus");
                            if (opStatus == 1) {
                                changeBtnState(1);
                            } else {
                                changeBtnState(0);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            error.printStackTrace();
                            changeBtnState(0);
                        }
                    }, DebugConfig.isDebug());
                } catch (Exception e) {
                    e.printStackTrace();
                    changeBtnState(0);
                }
            }
        });
    }

    /**
     * Both branches post their UI work through ThreadUtils.runInUIThread, so this can be called
     * from whichever thread delivers the network callback. INVISIBLE keeps the button's layout
     * space, so the description takes its place without shifting the rest of the layout.
     */
    private void changeBtnState(int status) {
        if (status == 1) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new MessageEvent(1001));
                    ToastUtils2.showSingleToast(NewUserPointTaskDialogActivity.this, "领取任务成功");
                    mGetTaskBtn.setVisibility(View.INVISIBLE);
                    mBottomDescTv.setVisibility(View.VISIBLE);
                }
            });
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.showSingleToast(NewUserPointTaskDialogActivity.this, "领取任务失败");
                }
            });
        }
    }

    private void initData() {
        LogUtils2.cptLog("userSignInfo=" + userSignInfo);
        LogUtils2.cptLog("settingStr=" + settingStr);
        // The button starts visible, and the branches below decide the final state of both the
        // button and the bottom description.
        mGetTaskBtn.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(userSignInfo)) {
            // If parsing returns null, this is handled like missing sign info: the button stays
            // and the description is hidden.
            UserSignInfoBean userSignInfoBean = JSON.parseObject(userSignInfo, UserSignInfoBean.class);
            if (userSignInfoBean != null) {
                switchDay(userSignInfoBean.getTotalCount());
                mGetTaskBtn.setVisibility(View.INVISIBLE);
                mBottomDescTv.setVisibility(View.VISIBLE);
            } else {
                mGetTaskBtn.setVisibility(View.VISIBLE);
                mBottomDescTv.setVisibility(View.INVISIBLE);
            }
        } else {
            mGetTaskBtn.setVisibility(View.VISIBLE);
            mBottomDescTv.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(settingStr)) {
            SettingBean settingBean = JSON.parseObject(settingStr, SettingBean.class);
            // The view time is treated as milliseconds and divided by 1000 to show seconds. The
            // three amounts get "元" added after them.
            if (settingBean != null) {
                mDescTv.setText("每天浏览不少于" + settingBean.getProductNum() + "件商品，每件浏览" + settingBean.getViewTime() / 1000 + "秒以上");
                mFirstDayMoney.setText(settingBean.getMoneyFirstDay() + "元");
                mSecondDayMoney.setText(settingBean.getMoneySecondDay() + "元");
                mThirdDayMoney.setText(settingBean.getMoneyThirdDay() + "元");
            }
        }

    }

    /**
     * Lights the first N day icons for a total count N from 1 to 3 and shows the plain icon for
     * the rest. Each case sets all six views. Any other count, including 0, leaves the icons as
     * the layout defines them.
     */
    public void switchDay(int day) {
        switch (day) {
            case FirstDay:
                mFirstDayIv.setVisibility(View.VISIBLE);
                mFirstDayIvNormal.setVisibility(View.INVISIBLE);
                mSecondDayIv.setVisibility(View.INVISIBLE);
                mSecondDayIvNormal.setVisibility(View.VISIBLE);
                mThirdDayIv.setVisibility(View.INVISIBLE);
                mThirdDayIvNormal.setVisibility(View.VISIBLE);
                break;
            case SecondDay:
                mFirstDayIv.setVisibility(View.VISIBLE);
                mFirstDayIvNormal.setVisibility(View.INVISIBLE);
                mSecondDayIv.setVisibility(View.VISIBLE);
                mSecondDayIvNormal.setVisibility(View.INVISIBLE);
                mThirdDayIv.setVisibility(View.INVISIBLE);
                mThirdDayIvNormal.setVisibility(View.VISIBLE);
                break;
            case ThridDay:
                mFirstDayIv.setVisibility(View.VISIBLE);
                mFirstDayIvNormal.setVisibility(View.INVISIBLE);
                mSecondDayIv.setVisibility(View.VISIBLE);
                mSecondDayIvNormal.setVisibility(View.INVISIBLE);
                mThirdDayIv.setVisibility(View.VISIBLE);
                mThirdDayIvNormal.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Applies the fade after super.finish() so closing matches the fade used on opening.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Releases the network helper created in onCreate and drops the reference to it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTaskNetModel.destroy();
        mTaskNetModel = null;

    }

}
