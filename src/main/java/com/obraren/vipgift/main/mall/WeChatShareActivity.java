/*
 * Presents a share sheet for WeChat friends and Moments over a background that closes the screen
 * when tapped. initView parses a fixed JSON default into a ShareBean, finishing if parsing fails.
 * It also styles three tip lines so that each leading digit is drawn as a circular badge by
 * CircleBadgeSpan. A tap on a WeChat option builds a ShareAction, fills its content with a web
 * link built from the bean, and hands it to the Umeng share API. The share listener reports the
 * outcome by toast using platform display names, activity results are forwarded to the share API,
 * and the API is released in onDestroy.
 */
package com.obraren.vipgift.main.mall;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.activity.BaseActivity;
import com.obraren.vipgift.business.share.ShareBean;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.main.R;

import java.net.URLDecoder;

@Route(path = "/mall/WeChatShareActivity")
public class WeChatShareActivity extends BaseActivity implements View.OnClickListener{

    private View bgLayout;
    private ShareBean mShareBean;
    private TextView mTvTipOne;
    private TextView mTvTipTwo;
    private TextView mTvTipThree;

    /**
     * Default share payload; its keys iconUrl, title, content and webUrl are the ShareBean fields
     * read in loadContent.
     */
    String sharecontent = "{\n" +
            "        \"iconUrl\": \"https://mobile.umeng.com/images/pic/home/social/img-1.png\", \n" +
            "        \"title\": \"默认分享标题\", \n" +
            "        \"content\": \"默认分享内容\", \n" +
            "        \"webUrl\": \"http://www.baidu.com\"\n" +
            "}";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_share);
        initView();
    }

    private void initView(){
        bgLayout = findViewById(R.id.shareBgLayout);
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                WeChatShareActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        try {
            // The field is a non-null literal, so only a parse failure takes the finish path.
            // finish only schedules the close, so the view setup below still runs and mShareBean
            // stays null.
            if (sharecontent != null) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }

        mTvTipOne = (TextView)findViewById(R.id.tv_tip_one);
        SpannableString sp = new SpannableString("1邀请亲朋好友、同学、同事帮忙助力的成功率高；");
        // The span covers only the first character, the tip's digit. Colors are ARGB, with the
        // text color first and the circle fill second.
        sp.setSpan(new CircleBadgeSpan(0xFFEA4A44, 0xFFFFD0C7), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTipOne.setText(sp);

        mTvTipTwo = (TextView)findViewById(R.id.tv_tip_two);
        sp = new SpannableString("2分享到3个以上的微信群，成功邀请好友助力的几率提升200%；");
        sp.setSpan(new CircleBadgeSpan(0xFFEA4A44, 0xFFFFD0C7), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTipTwo.setText(sp);

        mTvTipThree = (TextView)findViewById(R.id.tv_tip_three);
        // The app name is read from resources at run time and spliced into the tip.
        sp = new SpannableString("3可以告诉您的朋友：别再淘宝原价购物啦！90%的淘宝商品" + AppHelper.getApplicationContext().getResources().getString(R.string.app_name) + "都有隐藏优惠券！");
        sp.setSpan(new CircleBadgeSpan(0xFFEA4A44, 0xFFFFD0C7), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTipThree.setText(sp);

        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        ShareAction shareAction = new ShareAction(this);
        ShareContent shareContent = new ShareContent();
        // Without a parsed bean nothing is shared, and only the click is tracked.
        if (mShareBean != null) {
            if (id == R.id.wechatLayout) {
                // The platform is set only when WeChat is installed; otherwise a toast says the
                // client is missing.
                if (AppHelper.isWeixinInstall(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                } else {
                    ToastUtils2.showSingleToast(this, "微信客户端没有安装");
                }
            } else if (id == R.id.wechatcircleLayout) {
                if (AppHelper.isWeixinInstall(this)) {
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                } else {
                    ToastUtils2.showSingleToast(this, "微信客户端没有安装");
                }
            }
            // The same ShareContent object is attached first and filled by loadContent afterwards.
            shareAction.setShareContent(shareContent);
            loadContent(shareContent);

            try {
                // Exceptions from the share call are logged and swallowed, and the sheet stays
                // open.
                UMShareAPI.get(this).doShare(this, shareAction, umAuthListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded so the share SDK can process results coming back from the external client.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void loadContent(ShareContent shareContent) {
        ShareBean shareBean = mShareBean;
        String decode = null;
        try {
            // Percent-encoding is undone, so %2F becomes /. If decoding throws, the method returns
            // and shareContent gets no media.
            decode = URLDecoder.decode(shareBean.getWebUrl(), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb web = new UMWeb(decode);
        web.setDescription(shareBean.getContent());
        web.setTitle(shareBean.getTitle());
        // The thumbnail is attached only when an icon URL is present; a null or empty URL skips
        // it.
        if (!TextUtils.isEmpty(shareBean.getIconUrl())) {
            UMImage thumb = new UMImage(getApplicationContext(), shareBean.getIconUrl());
            web.setThumb(thumb);
        }
        shareContent.mMedia = web;
    }

    /**
     * Toasts success, failure or cancel with the platform's display name; onStart does nothing.
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils2.makeText(WeChatShareActivity.this, getShareName(platform) + " 分享成功", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils2.makeText(WeChatShareActivity.this, getShareName(platform) + " 分享失败", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils2.makeText(WeChatShareActivity.this, getShareName(platform) + " 分享取消", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /**
     * Maps the five listed platforms to Chinese display names; any other platform falls back to
     * its toString.
     */
    private String getShareName(SHARE_MEDIA p) {
        if (p == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return "微信朋友圈";
        } else if (p == SHARE_MEDIA.WEIXIN) {
            return "微信";
        } else if (p == SHARE_MEDIA.SINA) {
            return "新浪微博";
        } else if (p == SHARE_MEDIA.QZONE) {
            return "QQ空间";
        } else if (p == SHARE_MEDIA.QQ) {
            return "QQ";
        } else {
            return p.toString();
        }
    }

    // Draws the leading digit of a tip as text centred on a filled circle
    private class CircleBadgeSpan extends ReplacementSpan {
        /**
         * Sizes are converted to pixels once at construction: 13sp for the text and 8dp for the
         * radius.
         */
        private int textColor;
        private int bgColor;
        private int textSize;
        private int radius;

        public CircleBadgeSpan(int textColor, int bgColor) {
            this.textColor = textColor;
            this.bgColor = bgColor;
            this.textSize = ScreenUtils2.sp2px(13);
            this.radius = ScreenUtils2.dip2px(8);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm){
            // Reserved width is the circle's diameter plus a 5dp gap, which comes to 21dp with the
            // 8dp radius. The font metrics are not changed.
            return 2 * radius + ScreenUtils2.dip2px(5);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setColor(bgColor);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // The circle centre sits at x = radius. Vertically it sits at the middle of the glyph
            // box, y minus (height/2 − descent); with ascent −20 and descent 5, that is y − 7.5.
            canvas.drawCircle(radius, y - ((paint.descent() - paint.ascent()) / 2 - paint.descent()), radius, paint);
            paint.setColor(textColor);
            // Text size is switched only after the circle is placed, so the centring above uses
            // the paint's incoming size.
            paint.setTextSize(textSize);
            // The digit is drawn on baseline y, shifted left by half its width so it centres on x
            // = radius.
            canvas.drawText(text, start, end, radius - paint.measureText(text, start, end)/2, y, paint);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity.
        UMShareAPI.get(this).release();
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }
}
