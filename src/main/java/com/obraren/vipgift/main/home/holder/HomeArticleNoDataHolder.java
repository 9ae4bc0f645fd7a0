/*
 * Shows an empty-state page for the article list, in either a no-network or a no-data variant. The
 * constructor sizes the row to fill the screen height left after the status bar and three fixed
 * bars. bindData only swaps the image, title and description between the two variants.
 */
package com.obraren.vipgift.main.home.holder;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.main.R;

public class HomeArticleNoDataHolder extends RecyclerView.ViewHolder {

    ImageView mIvErrorImg;
    TextView mTvErrorTitle;
    TextView mTvErrorDesc;

    public HomeArticleNoDataHolder(View itemView) {
        super(itemView);
        mIvErrorImg = itemView.findViewById(R.id.iv_error_img);
        mTvErrorTitle = itemView.findViewById(R.id.tv_error_title);
        mTvErrorDesc = itemView.findViewById(R.id.tv_error_desc);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (layoutParams == null){
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        Context context = itemView.getContext();
        // Starts from the real screen height in pixels, for example 2340. Subtracting a status bar
        // of 80 leaves 2260, and the three dimension resources are then subtracted from that.
        int height = ScreenUtils2.getsRealHeightPixels();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            height -= StatusBarUtils.getStatusBarHeight(context);
        }
        height = height - context.getResources().getDimensionPixelSize(R.dimen.cpt_44dp) - context.getResources().getDimensionPixelSize(R.dimen.main_action_bar_height);
        height = height - context.getResources().getDimensionPixelSize(R.dimen.main_article_bar_height);
        layoutParams.height = height;
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * true selects the no-network image and texts; false selects the no-data ones.
     */
    public void bindData(boolean isNetWorkError) {
        if (isNetWorkError){
            mIvErrorImg.setImageResource(R.drawable.home_article_empty_no_network);
            mTvErrorTitle.setText(R.string.article_empty_no_network_title);
            mTvErrorDesc.setText(R.string.article_empty_no_network_desc);
        }else{
            mIvErrorImg.setImageResource(R.drawable.home_article_empty_no_data);
            mTvErrorTitle.setText(R.string.article_empty_no_data_title);
            mTvErrorDesc.setText(R.string.article_empty_no_data_desc);
        }
    }
}
