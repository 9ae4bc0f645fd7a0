/*
 * Shows a module's item titles in a rotating text switcher beside a hot image, and opens the item
 * currently on screen when the row is tapped. setData turns each HomeItemBean into a switcher item
 * with title, id and color, then sets the row background and the image. The switcher's change
 * listener keeps textSwitcherCurrentItem in step with the visible entry. The click handler uses
 * that index against the stored module's item list.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.view.ShopPagerAdvTextSwitcher;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * vip 首页新的跑马灯
 */
public class HomeMarqueeHolder extends RecyclerView.ViewHolder {

    private ShopPagerAdvTextSwitcher mTextSwitcher;
    private ImageView mHotImg;
    private HomeModuleBean mModuleBean;
    //当前positon
    private int textSwitcherCurrentItem = 0;

    public HomeMarqueeHolder(View itemView) {
        super(itemView);
        mTextSwitcher = itemView.findViewById(R.id.text_switcher);
        // Set once per holder, so the index is not reset when setData later supplies a new list.
        // The size check in the click handler covers an index left over from a longer list.
        mTextSwitcher.setOnItemChangeListener(new ShopPagerAdvTextSwitcher.OnItemChangeListener() {
            @Override
            public void onChange(int position) {
                textSwitcherCurrentItem = position;
            }
        });
        mHotImg = itemView.findViewById(R.id.hot_img);
    }

    public void setData(HomeModuleBean moduleBean){
        // An empty module leaves the holder untouched: no data, listener, background or image is
        // changed.
        if (moduleBean.isItemEmpty()){
            return;
        }
        mModuleBean = moduleBean;

        List<ShopPagerAdvTextSwitcher.TextSwitcherItem> datas = new ArrayList<>();

        for (HomeItemBean item: moduleBean.getItems()) {
            ShopPagerAdvTextSwitcher.TextSwitcherItem textSwitcherItem = new ShopPagerAdvTextSwitcher.TextSwitcherItem();
            textSwitcherItem.setTitle(item.getTitle());
            textSwitcherItem.setId(item.getId());
            // A title with no color falls back to opaque dark gray. A non-empty value must be a
            // format Color.parseColor accepts, or it throws.
            if (!TextUtils.isEmpty(item.getTitleColor())){
                textSwitcherItem.setColor(Color.parseColor(item.getTitleColor()));
            }else {
                textSwitcherItem.setColor(0xff222222);
            }
            datas.add(textSwitcherItem);
        }
        mTextSwitcher.setData(datas);
        // Each bind replaces the previous listener. It reads mModuleBean at click time, so it
        // follows the latest module.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mTextSwitcher.getDataList() != null && mTextSwitcher.getDataList().size() > 0) {
                    // If the stored index is past the end of the item list, the click is only
                    // tracked. For example, with 3 items an index of 3 opens nothing.
                    if (mModuleBean == null || mModuleBean.getItems().size() <= textSwitcherCurrentItem) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    HomeClickUtils.handleClick(v.getContext(), mModuleBean.getItems().get(textSwitcherCurrentItem));
                }
                // Each path through onClick ends in this tracking call, including when the
                // switcher has no data.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The background falls back to opaque white, and the hot image falls back to the bundled
        // marquee title drawable.
        if (!TextUtils.isEmpty(moduleBean.getBgColor())){
            itemView.setBackgroundColor(Color.parseColor(moduleBean.getBgColor()));
        }else {
            itemView.setBackgroundColor(0xffffffff);
        }

        if (!TextUtils.isEmpty(moduleBean.getTitleImg())){
            Glide.with(mHotImg.getContext()).load(moduleBean.getTitleImg()).into(mHotImg);
        }else {
            mHotImg.setImageResource(R.drawable.home_marquee_title);
        }
    }


}
