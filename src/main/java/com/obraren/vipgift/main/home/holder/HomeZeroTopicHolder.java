/*
 * Shows a zero-price promotion card: a background image with two product pictures that change
 * together every 3.5 seconds, plus an animated button. The constructor sizes every child as a
 * fraction of a 690-unit-wide design and wires the click and attach listeners. bindData sets the
 * background and either takes the module's product list or fetches one once through loadData. Both
 * paths post a message to myHandler, which calls updatePruductView for the current pair and then
 * reposts itself. Detaching the item from the window cancels the loop, and attaching it again
 * restarts it.
 */
package com.obraren.vipgift.main.home.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.business.view.ViewUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.activity.ActivityApi;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 0元购专题
 */

public class HomeZeroTopicHolder extends RecyclerView.ViewHolder {
    /**
     * 轮播刷新商品的消息
     */
    private final int HANDLER_MAG_UPDATE_DATA = 1;
    private FrameLayout mBgView;
    private HomeModuleBean mModuleBean;
    private List<ProductInfo> mProductList;
    /**
     * Index of the pair now on screen; the pair holds products 2*g and 2*g+1, and the click
     * listeners read it to pick which product to open.
     */
    private int mCurrentGroup;
    /**
     * Pair that the next updatePruductView call will show; resetting it to 0 makes the next tick
     * start from the first pair.
     */
    private int mNextGroup;
    private ImageView mIvProduct1;
    private ImageView mIvProduct2;
    private ImageView mIvBtn;

    private int mBgWidth;
    private int mBgHeight;
    private int mProductWidth;
    private int mProductHeight;
    private ImageView mIvZero1;
    private ImageView mIvZero2;
    /**
     * True while a getZeroTopicList request is pending, so loadData will not start another one.
     */
    private boolean mIsLoadDataing = false;

    public HomeZeroTopicHolder(View itemView) {
        super(itemView);
        mBgView = itemView.findViewById(R.id.iv_Bg);
        mIvProduct1 = itemView.findViewById(R.id.iv_prodict_1);
        mIvProduct2 = itemView.findViewById(R.id.iv_prodict_2);
        mIvBtn = itemView.findViewById(R.id.btn_zero);
        // The button's drawable must be an AnimationDrawable or this cast throws; starting it here
        // plays the frame animation once the holder is created.
        AnimationDrawable animationDrawable = (AnimationDrawable) mIvBtn.getDrawable();
        animationDrawable.start();


        Context context = itemView.getContext();
        // The card width comes from the shorter screen side, so it is the same in landscape, minus
        // a 15dp gutter on each side. The height keeps a 690:180 ratio; for example, a width of
        // 1035 gives 1035*180/690 = 270.
        mBgWidth = Math.min(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight()) - context.getResources().getDimensionPixelSize(R.dimen.cpt_15dp) * 2;
        mBgHeight = (int) (mBgWidth * 180 * 1.0 / 690);
        if (mBgView.getLayoutParams() == null) {
            mBgView.setLayoutParams(new LinearLayout.LayoutParams(mBgWidth, mBgHeight));
        } else {
            ((LinearLayout.LayoutParams) mBgView.getLayoutParams()).height = mBgHeight;
        }


        // Each product picture is a square 139/690 of the card width. Integer division truncates,
        // so a width of 1035 gives 208, and its top margin of 1035*21/690 is 31.
        mProductWidth = mBgWidth * 139 / 690;
        mProductHeight = mProductWidth;
        FrameLayout.LayoutParams params;
        if (mIvProduct1.getLayoutParams() == null) {
            params = new FrameLayout.LayoutParams(mProductWidth, mProductHeight);
        } else {
            params = (FrameLayout.LayoutParams) mIvProduct1.getLayoutParams();
            params.width = mProductWidth;
            params.height = mProductHeight;
        }
        params.topMargin = mBgWidth * 21 / 690;
        params.rightMargin = mBgWidth * 243 / 690;



        if (mIvProduct2.getLayoutParams() == null) {
            params = new FrameLayout.LayoutParams(mProductWidth, mProductHeight);
        } else {
            params = (FrameLayout.LayoutParams) mIvProduct2.getLayoutParams();
            params.width = mProductWidth;
            params.height = mProductHeight;
        }
        params.topMargin = mBgWidth * 21 / 690;
        // The second picture uses the same size and top margin as the first but sits 83 units from
        // the right edge instead of 243.
        params.rightMargin = mBgWidth * 83 / 690;


        // The button is 198x52 design units, placed 13 units above the bottom and 81 units from
        // the left.
        int iv_btn_width = mBgWidth * 198 / 690;
        int iv_btn_height = mBgWidth * 52 / 690;
        if (mIvBtn.getLayoutParams() == null) {
            params = new FrameLayout.LayoutParams(iv_btn_width, iv_btn_height);
        } else {
            params = (FrameLayout.LayoutParams) mIvBtn.getLayoutParams();
            params.width = iv_btn_width;
            params.height = iv_btn_height;
        }
        params.bottomMargin = mBgWidth * 13 / 690;
        params.leftMargin = mBgWidth * 81 / 690;

        mIvZero1 = itemView.findViewById(R.id.iv_zero_1);
        mIvZero2 = itemView.findViewById(R.id.iv_zero_2);

        // Each zero badge is a 54-unit square. It sits 6 units lower and 6 units further right
        // than the picture it overlays, at 27/249 and 27/89.
        int zeroSize = mBgWidth * 54 / 690;
        if (mIvZero1.getLayoutParams() == null) {
            params = new FrameLayout.LayoutParams(zeroSize, zeroSize);
        } else {
            params = (FrameLayout.LayoutParams) mIvZero1.getLayoutParams();
            params.width = zeroSize;
            params.height = zeroSize;
        }
        params.topMargin = mBgWidth * 27 / 690;
        params.rightMargin = mBgWidth * 249 / 690;


        if (mIvZero2.getLayoutParams() == null) {
            params = new FrameLayout.LayoutParams(zeroSize, zeroSize);
        } else {
            params = (FrameLayout.LayoutParams) mIvZero2.getLayoutParams();
            params.width = zeroSize;
            params.height = zeroSize;
        }
        params.topMargin = mBgWidth * 27 / 690;
        params.rightMargin = mBgWidth * 89 / 690;


        mBgView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // The background opens the module's first item, the same item whose image bindData
                // draws as the background.
                HomeClickUtils.handleClick(v.getContext(), mModuleBean.getItems().get(0));
            }
        });

        mIvProduct1.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                if (mProductList != null && mProductList.size() > 0) {
                    // Opens the first product of the pair on screen. The size check only guards
                    // against an empty list.
                    HomeClickUtils.handleClick(v.getContext(), mProductList.get(mCurrentGroup * 2), mModuleBean);
                }
            }
        });

        mIvProduct2.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                // Opens the second product of the pair, but only when that index exists; with an
                // odd count, the last pair has no second product.
                if (mProductList != null && mCurrentGroup * 2 + 1 < mProductList.size()) {
                    HomeClickUtils.handleClick(v.getContext(), mProductList.get(mCurrentGroup * 2 + 1), mModuleBean);
                }
            }
        });

        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Restarts the rotation on reattach only if products are already loaded and no
                // tick is queued, so the loop never runs twice.
                if (mProductList != null && !myHandler.hasMessages(HANDLER_MAG_UPDATE_DATA)) {
                    myHandler.sendEmptyMessage(HANDLER_MAG_UPDATE_DATA);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Dropping the queued tick stops the rotation while the item is off screen.
                myHandler.removeMessages(HANDLER_MAG_UPDATE_DATA);
            }
        });

        // In the test all-rebate channel, this replaces the drawable started above with a
        // different button image.
        if (AppSettings.isTestAllRebateChannel(context)) {
            mIvBtn.setImageResource(R.drawable.home_holder_zero_topic_btn_allrebate);
        }
    }

    /**
     * Reads item 0 of the module without a check, so the module must have at least one item.
     */
    public void bindData(HomeModuleBean moduleBean) {
        this.mModuleBean = moduleBean;
        HomeItemBean homeItemBean = moduleBean.getItems().get(0);
        // Loads the background at the card's computed size and sets it as the FrameLayout
        // background, not as an ImageView source.
        Glide.with(mBgView.getContext()).load(homeItemBean.getImg())
                .override(mBgWidth, mBgHeight)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mBgView.setBackgroundDrawable(resource);
                    }
                });
        // A product list supplied with the module replaces any earlier list and restarts the
        // rotation from the first pair. Clearing pending ticks first stops two loops from running
        // at once.
        if (moduleBean.getProductInfoList() != null && moduleBean.getProductInfoList().size() > 0) {
            mProductList = moduleBean.getProductInfoList();
            mCurrentGroup = 0;
            mNextGroup = 0;
            myHandler.removeMessages(HANDLER_MAG_UPDATE_DATA);
            myHandler.sendEmptyMessage(HANDLER_MAG_UPDATE_DATA);
        } else {
            // Without module products, the list is fetched only while none has been loaded yet, so
            // rebinding does not fetch again.
            if (mProductList == null) {
                loadData();
            }

        }


    }

    private void loadData() {
        // Stops a second request while one is in flight. The flag is cleared on the null and
        // success paths of onResponse and when the call throws or the request fails.
        if (mIsLoadDataing) {
            return;
        }
        mIsLoadDataing = true;
        ActivityApi activityApi = new ActivityApi(itemView.getContext());
        try {
            activityApi.getZeroTopicList(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject resultJson) {
                    // The response's "productList" string is parsed into ProductInfo objects. If
                    // the parse yields null, the method returns early and the rotation is never
                    // started.
                    mProductList = JSON.parseArray(resultJson.optString("productList"), ProductInfo.class);
                    if (mProductList == null) {
                        mIsLoadDataing = false;
                        return;
                    }
                    String action = null;
                    // When the module's first item has a non-empty action, each fetched product
                    // gets that action. Each product also gets its list index as its position; for
                    // example, the third product gets position 2.
                    if (mModuleBean.getItems() != null && mModuleBean.getItems().size() > 0) {
                        action = mModuleBean.getItems().get(0).getAction();
                    }
                    for (int i = 0; i < mProductList.size(); i++) {
                        mProductList.get(i).setPosition(i);
                        if (!TextUtils.isEmpty(action)) {
                            mProductList.get(i).setAction(action);
                        }
                    }
                    // This restarts the rotation from the pair in mNextGroup, the same way
                    // bindData does.
                    myHandler.removeMessages(HANDLER_MAG_UPDATE_DATA);
                    myHandler.sendEmptyMessage(HANDLER_MAG_UPDATE_DATA);
                    mIsLoadDataing = false;


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mIsLoadDataing = false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mIsLoadDataing = false;
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the holder, so the
     * ticks and view updates run on that thread.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == HANDLER_MAG_UPDATE_DATA) {
                // Returning without reposting stops the rotation loop; attaching the view again
                // restarts it.
                if (checkDestory() || itemView.getWindowToken() == null) {
                    return;
                }
                updatePruductView();
                // Only full pairs count toward the cycle. For example, 6 products give groupCount
                // 3, so the pairs shown are 0, 1, 2, 0 and so on. With fewer than 2 products,
                // groupCount is 0 and the index always returns to 0.
                int groupCount = mProductList.size() / 2;
                mNextGroup = mCurrentGroup + 1;
                if (mNextGroup >= groupCount) {
                    mNextGroup = 0;
                }
                // The next pair is shown 3.5 seconds later, as long as the item is still attached
                // and its activity is alive.
                myHandler.sendEmptyMessageDelayed(HANDLER_MAG_UPDATE_DATA, 3500);

            }
        }
    };

    /**
     * Makes mNextGroup the current pair and loads its two pictures. A product's topic image is
     * used when it is not empty; otherwise its regular image is used.
     */
    private void updatePruductView() {
        mCurrentGroup = mNextGroup;
        if (mCurrentGroup * 2 < mProductList.size()) {
            ProductInfo productInfo = mProductList.get(mCurrentGroup * 2);
            String imageUrl;
            if (TextUtils.isEmpty(productInfo.getTopicImg())) {
                imageUrl = productInfo.getImg();
            } else {
                imageUrl = productInfo.getTopicImg();
            }

            Glide.with(mIvProduct1.getContext())
                    .load(imageUrl)
                    .override(mProductWidth, mProductHeight)
                    .priority(Priority.IMMEDIATE)
                    .centerCrop()
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The picture and its zero badge both fade in from transparent. The
                            // picture takes 500 ms; the badge takes 600 ms and accelerates, so it
                            // finishes just after the picture.
                            mIvProduct1.setImageDrawable(resource);
                            mIvProduct1.setAlpha(0f);
                            mIvProduct1.animate().alpha(1).setDuration(500);

                            mIvZero1.setAlpha(0f);
                            mIvZero1.animate().alpha(1).setDuration(600).setInterpolator(new AccelerateInterpolator());
                        }
                    });


        }
        // The second slot loads only if the pair has a second product; otherwise it keeps the
        // image it already shows.
        if (mCurrentGroup * 2 + 1 < mProductList.size()) {
            ProductInfo productInfo1 = mProductList.get(mCurrentGroup * 2 + 1);
            String imageUrl1;
            if (TextUtils.isEmpty(productInfo1.getTopicImg())) {
                imageUrl1 = productInfo1.getImg();
            } else {
                imageUrl1 = productInfo1.getTopicImg();
            }

            Glide.with(mIvProduct2.getContext())
                    .load(imageUrl1)
                    .override(mProductWidth, mProductHeight)
                    .priority(Priority.IMMEDIATE)
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            mIvProduct2.setImageDrawable(resource);
                            mIvProduct2.setAlpha(0f);
                            mIvProduct2.animate().alpha(1).setDuration(500);

                            mIvZero2.setAlpha(0f);
                            mIvZero2.animate().alpha(1).setDuration(600).setInterpolator(new AccelerateInterpolator());

                        }
                    });
        }
    }

    /**
     * 动作处理前检查
     *
     * @return true：已经销毁
     */
    private boolean checkDestory() {
        // A missing view or context counts as destroyed. If no Activity can be found from the
        // view, the view counts as alive.
        if (mIvProduct1 == null || mIvProduct1.getContext() == null) {
            return true;
        }

        Activity activity = ViewUtils.getActivity(mIvProduct1);
        if (activity == null) {
            return false;
        } else if (activity.isDestroyed()) {
            return true;
        }
        return false;
    }
}
