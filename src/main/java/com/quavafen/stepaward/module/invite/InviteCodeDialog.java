/*
 * Dialog where the user types an invite code that InvitePresenter then verifies. Confirm trims the
 * input, rejects empty text and calls verify. verifyResult shows a coin reward dialog for code 0,
 * an error dialog for any other code, or a toast for a null response. The dialog then dismisses
 * itself, and dismissal destroys the presenter. The optional DismissListener fires right away for
 * a null response, or later when the reward or error dialog is dismissed.
 */
package com.quavafen.stepaward.module.invite;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.invite.InviteInfoBean;

/**
 * 输入邀请码弹窗
 *
 */
public class InviteCodeDialog extends Dialog implements InviteView {

    /**
     * Optional; when null, the end of the flow is not reported to anyone.
     */
    private DismissListener listener;
    private InvitePresenter presenter;

    public InviteCodeDialog(@NonNull Context context) {
        super(context,R.style.common_dialog_with_dim);
    }


    public void setDialogDismissListener(DismissListener listener){
        this.listener=listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, so the presenter exists only once the dialog has been shown.
        presenter=new InvitePresenter(getContext(),this);
        // Only outside touches are blocked; cancelability is not changed here.
        setCanceledOnTouchOutside(false);
        View contentView= LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_invite_code_input,null,false);
        Button confirmBtn= contentView.findViewById(R.id.btn_confirm);
        EditText inviteCodeInput=contentView.findViewById(R.id.et_code);
        contentView.findViewById(R.id.btn_cancel)
                .setOnClickListener(this::onCancelClicked);
        confirmBtn.setOnClickListener(v -> onConfirmClicked(inviteCodeInput,v));
        setContentView(contentView);
        // Any dismissal, including the one at the end of verifyResult, destroys the presenter.
        setOnDismissListener(this::onDialogDismiss);
    }


    @SensorsDataInstrumented
    private void onCancelClicked(View v){
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onConfirmClicked(EditText inviteCodeInput,View v){
        // Input made only of spaces trims to empty and gets the toast instead of a request.
        String inviteCode=inviteCodeInput.getText().toString().trim();
        if(TextUtils.isEmpty(inviteCode)){
            ToastUtils.showShort("请输入邀请码");
            return;
        }
        presenter.verify(inviteCode);
    }

    private void onDialogDismiss(DialogInterface dialog){
        if(presenter!=null){
            presenter.destroy();
        }
    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void getInviteInfoResult(InviteInfoBean inviteInfoBean) {

    }

    /**
     * The follow-up dialog is shown before this dialog dismisses itself, so the user sees it
     * replace the input.
     */
    @Override
    public void verifyResult(LoginResultBean.CheckInviteResponse response) {
        if(response==null){
            ToastUtils.showShort("网络出错，稍后再试");
            if(listener!=null){
                listener.dismiss();
            }
        }else if(response.getCode()==0){
            CoinRewardDialog coinRewardDialog=new CoinRewardDialog(getContext(),response.getCoin());
            coinRewardDialog.setOnDismissListener(dialog -> onSuccessDialogDismiss(dialog));
            coinRewardDialog.show();
        }else{
            // An empty server message falls back to "邀请码无效".
            InviteErrorDialog inviteErrorDialog=new InviteErrorDialog(getContext(), TextUtils.isEmpty(response.getMsg())?"邀请码无效":response.getMsg());
            inviteErrorDialog.setOnDismissListener(dialog -> onErrorDialogDismiss(dialog));
            inviteErrorDialog.show();
        }
        dismiss();
    }

    /**
     * Closes the reward dialog, then reports the end of the flow.
     */
    private void onSuccessDialogDismiss(DialogInterface dialog){
        dialog.dismiss();
        if(listener!=null){
            listener.dismiss();
        }
    }

    private void onErrorDialogDismiss(DialogInterface dialog){
        dialog.dismiss();
        if(listener!=null){
            listener.dismiss();
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }


    /**
     * Signals that the whole invite-code flow has finished, whether after an error, a reward or a
     * network failure.
     */
    public interface DismissListener{
        void dismiss();
    }
}
