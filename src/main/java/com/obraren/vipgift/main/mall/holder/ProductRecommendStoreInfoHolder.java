/*
 * Shows a store's name, a platform icon and up to three rating labels with scores parsed from one
 * free-text rating string. bindData sets the name and icon, and then updateScore splits the string
 * on whitespace and sorts the tokens into numbers and labels. Each shown label is paired with the
 * score at the same index in the number list. An empty string, or the exact no-reviews sentence,
 * hides the whole score block.
 */
package com.obraren.vipgift.main.mall.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;

import java.util.ArrayList;

public class ProductRecommendStoreInfoHolder extends RecyclerView.ViewHolder {

    private TextView mTvStoreTitle;
    private TextView mTvScoreBaby;
    private TextView mTvScoreService;
    private TextView mTvScoreLogistics;

    private TextView mTvTitleScoreBaby;
    private TextView mTvTitleScoreService;
    private TextView mTvTitleScoreLogistics;

    private FrameLayout mScoreLayout;

    private ImageView mIvImg;

    private ArrayList<String> mScores;
    private ArrayList<String> mTexts;

    public ProductRecommendStoreInfoHolder(View itemView) {
        super(itemView);
        mTvStoreTitle = itemView.findViewById(R.id.tv_store_title);
        mTvScoreBaby = itemView.findViewById(R.id.tv_score_baby);
        mTvScoreService = itemView.findViewById(R.id.tv_score_service);
        mTvScoreLogistics = itemView.findViewById(R.id.tv_score_logistics);
        mTvTitleScoreBaby = itemView.findViewById(R.id.tv_title_score_baby);
        mTvTitleScoreService = itemView.findViewById(R.id.tv_title_score_service);
        mTvTitleScoreLogistics = itemView.findViewById(R.id.tv_title_score_logistics);

        mScoreLayout = itemView.findViewById(R.id.score_layout);
        mIvImg = itemView.findViewById(R.id.iv_img);

        ScreenUtils2.setTextRegular(mTvStoreTitle);
    }

    public void bindData(ProductInfo productInfo) {
        mTvStoreTitle.setText(productInfo.getShopInfo().getShopName());
        // Only the exact string "淘宝" selects the taobao icon. Every other non-null source type
        // shows the tmall icon.
        if (productInfo.getSourceType().equals("淘宝")) {
            mIvImg.setImageResource(R.drawable.taobao_icon);
        } else {
            mIvImg.setImageResource(R.drawable.tmall_icon);
        }
        updateScore(productInfo.getShopInfo().getShopDsr());
    }

    private void updateScore(String scoreText) {
        if (TextUtils.isEmpty(scoreText) || scoreText.equals("该店铺尚未收到评价")) {
            mScoreLayout.setVisibility(View.GONE);
            return;
        }
        mScoreLayout.setVisibility(View.VISIBLE);

        // Labels and scores are collected separately and then paired by position, not by
        // adjacency. For example, "宝贝描述 4.8 卖家服务 4.7 物流服务 4.9" gives labels [宝贝描述, 卖家服务, 物流服务] and
        // scores [4.8, 4.7, 4.9].
        String[] splitArray = scoreText.split("\\s+");
        mTexts = new ArrayList<>();
        mScores = new ArrayList<>();

        for (int i = 0; i < splitArray.length; i++) {
            if (isNumber(splitArray[i])) {
                mScores.add(splitArray[i]);
            } else {
                mTexts.add(splitArray[i]);
            }
        }
        // All six views are cleared first, so a recycled holder shows no leftover label or score
        // when the new string has fewer than three.
        mTvTitleScoreBaby.setText("");
        mTvTitleScoreService.setText("");
        mTvTitleScoreLogistics.setText("");
        mTvScoreBaby.setText("");
        mTvScoreService.setText("");
        mTvScoreLogistics.setText("");
        // Only the first three labels are shown. A label without a score at the same index leaves
        // that score view empty.
        for (int i = 0; i < mTexts.size(); i++) {
            if (i == 0) {
                mTvTitleScoreBaby.setText(mTexts.get(i));
                if (mScores.size() > i) {
                    mTvScoreBaby.setText(mScores.get(i));
                }
            } else if (i == 1) {
                mTvTitleScoreService.setText(mTexts.get(i));
                if (mScores.size() > i) {
                    mTvScoreService.setText(mScores.get(i));
                }
            } else if (i == 2) {
                mTvTitleScoreLogistics.setText(mTexts.get(i));
                if (mScores.size() > i) {
                    mTvScoreLogistics.setText(mScores.get(i));
                }
            }
        }
    }

    private boolean isNumber(String s) {
        // A token counts as a number when it is digits, optionally followed by one character and
        // more digits. So "4.8" and "48" match, while "4.", ".8" and "-1" are treated as labels.
        return s.matches("^[0-9]+(.[0-9]+)?$");
    }
}
