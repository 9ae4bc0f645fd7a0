/*
 * Shows a screen for entering an invite code. onCreate wires the views, registers with EventBus
 * and asks the shared AccountModel for the title text. handleLoginEvent then reacts to the
 * AccountMessage events the model posts back. The commit button checks the input locally, shows a
 * loading dialog and sends the code. The matching success or failure event hides that dialog and
 * either closes the screen or shows the reason in the error line.
 */
package com.obraren.vipgift.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.activity.BaseLoadingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 输入邀请码：标题与说明来自服务器（10041），提交邀请码（10002）成功后关闭页面，失败时显示原因。
 */
@Route(path = "/mall_account/InputInviteCodeActivity")
public class InputInviteCodeActivity extends BaseLoadingActivity {

    private AccountModel mModel;
    private TextView mTvTitle;
    private TextView mTvContent;
    private EditText mEtInviteCode;
    private TextView mTvError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_input_invite_code);
        // EventBus drops events that have no subscriber, so registration comes before any request
        // this screen starts.
        EventBus.getDefault().register(this);
        mModel = AccountModel.getInstance(getApplicationContext());
        mTvTitle = findViewById(R.id.tv_invite_title);
        mTvContent = findViewById(R.id.tv_invite_content);
        mEtInviteCode = findViewById(R.id.et_invite_code);
        mTvError = findViewById(R.id.tv_invite_error);
        findViewById(R.id.btn_invite_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_invite_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a code of only spaces count as empty, so it is refused without a
                // request.
                String inviteCode = mEtInviteCode.getText().toString().trim();
                if (TextUtils.isEmpty(inviteCode)) {
                    mTvError.setText(R.string.account_invite_code_empty);
                    mTvError.setVisibility(View.VISIBLE);
                    return;
                }
                // INVISIBLE rather than GONE keeps the error line's space, so the form does not
                // shift when an error appears.
                mTvError.setVisibility(View.INVISIBLE);
                // Only the success or fail event in handleLoginEvent hides this dialog.
                showLoadingDialog();
                mModel.commitInviteCode(inviteCode);
            }
        });
        // If this request fails, the model only logs it and posts nothing, so the layout's own
        // title and content stay.
        mModel.getInputInviteTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(AccountMessage message) {
        // Events are delivered on the main thread and can arrive after the screen is torn down;
        // those are ignored.
        if (message == null || isDestroy) {
            return;
        }
        switch (message.getWhat()) {
            case AccountMessage.WHAT_GET_INVITE_CODE_TITLE: {
                // The data is the raw server response. optString gives "" for a missing key, so a
                // missing title keeps the layout's title, while a missing content clears the
                // content text.
                JSONObject data = (JSONObject) message.getData();
                if (!TextUtils.isEmpty(data.optString("title"))) {
                    mTvTitle.setText(data.optString("title"));
                }
                mTvContent.setText(data.optString("content"));
                break;
            }
            case AccountMessage.WHAT_COMMIT_INVITE_CODE_SUCCESS:
                hideLoadingDialog();
                ToastUtils2.makeText(getApplicationContext(), R.string.account_invite_code_success, Toast.LENGTH_SHORT).show();
                finish();
                break;
            case AccountMessage.WHAT_COMMIT_INVITE_CODE_FAIL:
                hideLoadingDialog();
                String msg = (String) message.getData();
                // The failure data is the server's msg or the network error message, and either
                // may be empty or null; both fall back to the generic error text.
                mTvError.setText(TextUtils.isEmpty(msg) ? getString(R.string.account_invite_code_error) : msg);
                mTvError.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
