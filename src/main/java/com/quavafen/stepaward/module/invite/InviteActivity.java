/*
 * Invite screen that loads the user's invite data through InvitePresenter and lets the user copy
 * the code, share a snapshot or read the rules. initView creates the presenter and the list
 * adapter before the first request, because results update that adapter. getInviteInfoResult fills
 * the coin text, a QR code of the invite link, the code, the invitee list and two styled texts.
 * Sharing requires login; the login screen is opened for a result, and a successful return reloads
 * the data. The presenter is destroyed in onDestroy.
 */
package com.quavafen.stepaward.module.invite;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.toast.DensityUtils;
import com.quavafen.stepaward.base.utils.QrCodeUtils;
import com.quavafen.stepaward.business.account.AccountManager;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.analytics.AnalyticsTracker;
import com.quavafen.stepaward.business.product.ProtocolType;
import com.quavafen.stepaward.business.net.NetworkParams;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.business.net.bean.invite.InviteInfoBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 邀请界面
 *
 */
@Route(path = "/main/invite")
public class InviteActivity extends BaseActivity implements InviteView {

    @BindView(R.id.fl_share)
    RelativeLayout shareContentLayout;
    @BindView(R.id.iv_qr_code)
    ImageView qrCode;
    @BindView(R.id.rv_invite_list)
    RecyclerView rvInviteList;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.tv_share_invite_code)
    TextView tvShareInviteCode;
    @BindView(R.id.tv_invite_nums)
    TextView tvInviteNums;
    @BindView(R.id.tv_invitate_coin)
    TextView tvInvitateCoin;
    @BindView(R.id.btn_invite)
    Button btnInvite;

    private InviteListAdapter inviteListAdapter;
    /**
     * Owned here and handed by reference to the adapter; results refill it in place, so the
     * adapter always reads this same list.
     */
    private List<InviteInfoBean.InviteListBean> inviteListBeanList = new ArrayList<>();
    private InvitePresenter invitePresenter;
    /**
     * Request code for the login screen; onActivityResult reloads data only when this code comes
     * back with RESULT_OK.
     */
    public static final int REQ_LOGIN_CODE = 101;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initView() {
        // The presenter and adapter must exist before getInviteInfo, because getInviteInfoResult
        // calls notifyDataSetChanged on the adapter.
        invitePresenter = new InvitePresenter(this, this);
        initListView();
        invitePresenter.getInviteInfo();

        // Posted so the animation starts once the button is attached; it pulses between 97% and
        // 101% of its size around its centre, 300 ms each way, reversing forever.
        btnInvite.post(() -> {
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.97f, 1.01f, 0.97f, 1.01f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(300);
            scaleAnimation.setRepeatCount(Animation.INFINITE);
            scaleAnimation.setRepeatMode(Animation.REVERSE);
            btnInvite.startAnimation(scaleAnimation);
        });
    }

    private void initListView() {
        inviteListAdapter = new InviteListAdapter(inviteListBeanList);
        rvInviteList.setLayoutManager(new LinearLayoutManager(InviteActivity.this));
        rvInviteList.setAdapter(inviteListAdapter);
    }


    /**
     * Every path reports the click through trackViewOnClick; early returns call it themselves
     * because they skip the call at the end.
     */
    @OnClick({R.id.iv_back, R.id.tv_copy, R.id.btn_invite, R.id.tv_invite_2, R.id.tv_rule})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the code exactly as shown in tvInviteCode, so before data loads it copies
                // the layout's placeholder text.
                cmb.setPrimaryClip(ClipData.newPlainText(null, tvInviteCode.getText().toString()));
                ToastUtils.showShort("已复制到粘贴板");
                break;
            case R.id.btn_invite:
            case R.id.tv_invite_2:
                AnalyticsTracker.trackAPPClicked("分享邀请", "微信分享");
                // Not logged in: open login for a result and stop; onActivityResult then reloads
                // the invite data.
                if (!AccountManager.isLogin(getApplicationContext())) {
                    ARouter.getInstance()
                            .build("/account/login")
                            .navigation(this, REQ_LOGIN_CODE);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showShort(R.string.toast_platform_not_install);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                ShareAction shareAction = new ShareAction(InviteActivity.this);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                // Clears focus and pressed state so the snapshot shows the layout in its resting
                // look.
                shareContentLayout.clearFocus();
                shareContentLayout.setPressed(false);
                // Saves the cache flag and background colour, then caches with background 0. An
                // old cache built with a non-zero background is destroyed so the rebuild uses the
                // new one. Both settings are restored after the copy.
                boolean willNotCacheDrawing = shareContentLayout.willNotCacheDrawing();
                shareContentLayout.setWillNotCacheDrawing(false);
                int color = shareContentLayout.getDrawingCacheBackgroundColor();
                shareContentLayout.setDrawingCacheBackgroundColor(0);
                if (color != 0) {
                    shareContentLayout.destroyDrawingCache();
                }
                shareContentLayout.buildDrawingCache();
                Bitmap bitmap = shareContentLayout.getDrawingCache();
                // getDrawingCache can return null, for example when the layout has no size;
                // sharing is then dropped silently.
                if (bitmap == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // 这里一定要复制一个bitmap ,否则下面的 destroyDrawingCache 会导致缓存重置，bitmap无法显示
                bitmap = Bitmap.createBitmap(bitmap);
                shareContentLayout.destroyDrawingCache();
                shareContentLayout.setWillNotCacheDrawing(willNotCacheDrawing);
                shareContentLayout.setDrawingCacheBackgroundColor(color);
                // The same copied bitmap serves as both the shared image and its thumbnail.
                UMImage image = new UMImage(this, bitmap);
                image.setThumb(new UMImage(this, bitmap));
                shareAction.withMedia(image);
                shareAction.withText("邀请送好礼");
                shareAction.share();
                break;
            case R.id.tv_rule:
                // The rules dialog gets the coin text currently displayed, which is only the
                // server value after a result has arrived.
                InviteRuleDialog inviteRuleDialog = new InviteRuleDialog(InviteActivity.this, tvInvitateCoin.getText().toString());
                inviteRuleDialog.show();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQ_LOGIN_CODE) {
            invitePresenter.getInviteInfo();
        }
    }

    /**
     * No paging or pull-to-refresh on this screen, so these view callbacks are left empty.
     */
    @Override
    public void finishLoadMore() {

    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public void getInviteInfoResult(InviteInfoBean inviteInfoBean) {
        // A null result leaves everything on screen as it was.
        if (inviteInfoBean == null) {
            return;
        }
        tvInvitateCoin.setText(inviteInfoBean.getInvitateCoin() + "");
        // The link ends with "&nickname=". A non-empty nickname is appended URL-encoded; for
        // example "A B" becomes "A+B". Without user info or a nickname, the parameter stays empty.
        String downloadUrl= NetworkParams.getWebUrl(ProtocolType.INVITE_PAGE + "&code=" + inviteInfoBean.getInvitateCode()+"&nickname=");
        try {
            if(AccountManager.getUserInfo()!=null
                    && !TextUtils.isEmpty(AccountManager.getUserInfo().getNickName())){
                downloadUrl+= URLEncoder.encode(AccountManager.getUserInfo().getNickName(), "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The QR bitmap is 92 dp, converted to pixels for the current screen.
        qrCode.setImageBitmap(QrCodeUtils.create2DCode(downloadUrl, DensityUtils.dip2px(92)));
        tvInviteCode.setText(inviteInfoBean.getInvitateCode());
        String nums;
        // A null list shows 0 and leaves earlier rows in the adapter untouched; otherwise the
        // shared list is replaced in place.
        if (inviteInfoBean.getInviteList() != null) {
            nums = String.format(Locale.CHINESE, "当前成功邀请人数: %d 人", inviteInfoBean.getInviteList().size());
            inviteListBeanList.clear();
            inviteListBeanList.addAll(inviteInfoBean.getInviteList());
            inviteListAdapter.notifyDataSetChanged();
        } else {
            nums = "当前成功邀请人数: 0 人";
        }
        SpannableStringBuilder invitNumsBuilder = new SpannableStringBuilder(nums);
        // The span runs from just after the colon to just before the last "人". For "当前成功邀请人数: 3 人"
        // it covers " 3 ", enlarging and colouring the number.
        invitNumsBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5500")), nums.indexOf(":") + 1, nums.lastIndexOf("人"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        invitNumsBuilder.setSpan(new RelativeSizeSpan(1.17f), nums.indexOf(":") + 1, nums.lastIndexOf("人"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvInviteNums.setText(invitNumsBuilder);
        String myInvite = String.format(Locale.CHINA, "我的邀请码:%s", inviteInfoBean.getInvitateCode());
        SpannableStringBuilder inviteCodeBuilder = new SpannableStringBuilder(myInvite);
        // Colours everything after the colon, which is the invite code itself.
        inviteCodeBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8B00")), myInvite.indexOf(":") + 1, myInvite.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvShareInviteCode.setText(inviteCodeBuilder);
    }

    @Override
    public void verifyResult(LoginResultBean.CheckInviteResponse response) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {
        ToastUtils.showShort("获取信息失败，请返回重试");
    }

    /**
     * The presenter is released only if initView created it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (invitePresenter != null) {
            invitePresenter.destroy();
        }
    }
}
