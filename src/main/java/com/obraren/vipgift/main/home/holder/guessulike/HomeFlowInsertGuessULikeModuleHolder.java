/*
 * A goods-flow row that opens a module's full guess-you-like list. A tap routes to the legendary
 * second page with subject type 2, the module id as topic id and a localized title. Binding shows
 * the row only for a positive module id and collapses it to zero height otherwise. show sets
 * mModuleBean and hide clears it, and the click reads it, so a tap on a hidden row does nothing.
 */
package com.obraren.vipgift.main.home.holder.guessulike;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.adapter.HomeRecycleAdapter;
import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;

import java.util.List;

/**
 * "猜你喜欢" in the goods flow (show-position module 66): an entry to the full guess-you-like
 * list of the module (LegendarySecondActivity, subject 2). A module without an id takes no room.
 */
public class HomeFlowInsertGuessULikeModuleHolder extends RecyclerView.ViewHolder implements GuessULikeView {

    /**
     * Set by show and cleared by hide; the click listener reads it at tap time.
     */
    private ShowPositionModuleBean mModuleBean;

    private HomeFlowInsertGuessULikeModuleHolder(View itemView) {
        super(itemView);
        // After hide mModuleBean is null, and the tap is ignored.
        itemView.setOnClickListener(v -> {
            if (mModuleBean != null) {
                ARouter.getInstance().build(PagePaths.LEGENDARY_SECOND_ACTIVITY)
                        .withInt("subjectType", 2)
                        .withInt("topicId", mModuleBean.getModuleId())
                        .withString("title", v.getContext().getString(R.string.guess_you_like))
                        .navigation();
            }
        });
    }

    public static HomeFlowInsertGuessULikeModuleHolder newHomeFlowInsertGuessULikeModuleHolder(ViewGroup parent) {
        return new HomeFlowInsertGuessULikeModuleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_holder_insert_guess_u_like, parent, false));
    }

    public void bindDataByClassifyInfosBean(HomeRecycleAdapter adapter, List<ClassifyInfosBean> infosBeanList,
                                            ShowPositionModuleBean showPositionModuleBean) {
        // An id of 0 or below has no list to open; for example, id 0 hides the row.
        if (showPositionModuleBean.getModuleId() > 0) {
            show(showPositionModuleBean);
        } else {
            hide(showPositionModuleBean);
        }
    }

    @Override
    public void show(ShowPositionModuleBean positionModuleBean) {
        mModuleBean = positionModuleBean;
        // Restores the natural height after an earlier hide on this recycled row.
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void hide(ShowPositionModuleBean positionModuleBean) {
        mModuleBean = null;
        setHeight(0);
    }

    /**
     * Height 0 keeps the row in the adapter but takes no space; WRAP_CONTENT gives it back.
     */
    private void setHeight(int height) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = height;
        itemView.setLayoutParams(params);
    }
}
