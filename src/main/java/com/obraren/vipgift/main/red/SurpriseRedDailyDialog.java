/*
 * Builds the daily surprise red packet dialog in two stages. The constructor fills every text view
 * from the packet and shows only the closed packet image; a tap on that image swaps in the result
 * layout and decides whether the Taobao authorisation tip appears. The other taps start that
 * authorisation, jump to the classify tab, or just dismiss. Views are bound by ButterKnife, so the
 * bind must come after setContentView and before any field is used.
 */
package com.obraren.vipgift.main.red;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.MainTabConstants;

/**
 * The daily surprise red packet: a closed packet to open, then its value, condition and expiry,
 * with a button to use it (or to authorise Taobao first, where it is needed).
 */
public class SurpriseRedDailyDialog extends Dialog {

    @BindView(R.id.layout_open)
    ImageView mLayoutOpen;
    @BindView(R.id.layout_result)
    RelativeLayout mLayoutResult;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_unit_money)
    TextView mTvUnitMoney;
    @BindView(R.id.tv_rebate_money)
    TextView mTvRebateMoney;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_unit_money_nolimit)
    TextView mTvUnitMoneyNolimit;
    @BindView(R.id.tv_rebate_money_nolimit)
    TextView mTvRebateMoneyNolimit;
    @BindView(R.id.tv_time_nolimit)
    TextView mTvTimeNolimit;
    @BindView(R.id.tip_taobao_autho)
    TextView mTvTaobaoAutho;
    @BindView(R.id.btn_use)
    TextView mBtnUse;

    private final RebateRedpacksBean mRedpack;

    public SurpriseRedDailyDialog(@NonNull Context context, RebateRedpacksBean redpack, int money) {
        super(context, R.style.common_dialog);
        mRedpack = redpack;
        setContentView(R.layout.dialog_surprise_red_daily);
        ButterKnife.bind(this);
        // With no packet the value falls back to the money argument, e.g. redpack null and money 5
        // gives "5". The condition is then null and the expiry empty, so the no-limit form is
        // chosen.
        String value = redpack == null ? String.valueOf(money) : String.valueOf(redpack.getReceivedValue());
        String condition = redpack == null ? null : redpack.getUseConditionTag();
        String time = redpack == null ? "" : redpack.getExipireTimeTag();
        mTvTitle.setText(R.string.surprise_red_title);
        // Both the normal and the no-limit views get the same value and expiry, so choosing a form
        // below only needs visibility changes.
        mTvRebateMoney.setText(value);
        mTvRebateMoneyNolimit.setText(value);
        mTvDesc.setText(condition);
        mTvTime.setText(time);
        mTvTimeNolimit.setText(time);
        // A packet with no use condition shows the "no limit" form of the value and expiry.
        boolean noLimit = condition == null || condition.isEmpty();
        mTvDesc.setVisibility(noLimit ? View.GONE : View.VISIBLE);
        mTvUnitMoney.setVisibility(noLimit ? View.GONE : View.VISIBLE);
        mTvRebateMoney.setVisibility(noLimit ? View.GONE : View.VISIBLE);
        mTvTime.setVisibility(noLimit ? View.GONE : View.VISIBLE);
        mTvUnitMoneyNolimit.setVisibility(noLimit ? View.VISIBLE : View.GONE);
        mTvRebateMoneyNolimit.setVisibility(noLimit ? View.VISIBLE : View.GONE);
        mTvTimeNolimit.setVisibility(noLimit ? View.VISIBLE : View.GONE);
        // The dialog opens on the closed packet; the result stays hidden until layout_open is
        // tapped.
        mLayoutResult.setVisibility(View.GONE);
        mLayoutOpen.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.layout_open, R.id.tip_taobao_autho, R.id.btn_use, R.id.btn_close})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_open) {
            mLayoutOpen.setVisibility(View.GONE);
            mLayoutResult.setVisibility(View.VISIBLE);
            // Authorisation is read at the moment of opening, not at construction, and the tip
            // shows only when it is missing.
            boolean authorised = ServiceLocator.getInstance().getMallService().isTaobaoAutho();
            mTvTaobaoAutho.setVisibility(authorised ? View.GONE : View.VISIBLE);
        } else if (id == R.id.tip_taobao_autho) {
            // The authorisation request carries the dialog's own label and a null second argument.
            ServiceLocator.getInstance().getMallService().authorizationTaobao("惊喜红包", null);
        } else if (id == R.id.btn_use) {
            dismiss();
            WebUrls.jumpMainPage(MainTabConstants.TabId.CLASSIFY_TAB, 0);
        } else if (id == R.id.btn_close) {
            dismiss();
        }
    }
}
