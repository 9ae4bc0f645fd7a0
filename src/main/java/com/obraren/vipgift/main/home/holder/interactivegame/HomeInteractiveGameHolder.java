/*
 * A home row with one top image and two bottom images, made by newHomeInteractiveGame and bound
 * with ButterKnife; it sets no images or listeners itself.
 */
package com.obraren.vipgift.main.home.holder.interactivegame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;

/**
 * 交互式趣味游戏坑位: one image on top and two below. The feed binds no data to it.
 */
public class HomeInteractiveGameHolder extends RecyclerView.ViewHolder {

    /**
     * Bound through R2 ids, because ButterKnife annotations need constant ids.
     */
    @BindView(R2.id.rl_bottom) View rlBottom;
    @BindView(R2.id.iv_top) ImageView ivTop;
    @BindView(R2.id.iv_bot_left) ImageView ivBotLeft;
    @BindView(R2.id.iv_bot_right) ImageView ivBotRight;

    public HomeInteractiveGameHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields from itemView; they are null before this call.
        ButterKnife.bind(this, itemView);
    }

    public static HomeInteractiveGameHolder newHomeInteractiveGame(ViewGroup parent) {
        return new HomeInteractiveGameHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_holder_interactive_game, parent, false));
    }
}
