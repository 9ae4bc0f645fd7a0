/*
 * Feeds a RecyclerView a fixed list of 20 article rows. Each row is inflated from
 * home_holder_article_item and set to 128dp tall by its view holder, and no per-position data is
 * bound.
 */
package com.obraren.vipgift.main.home.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;

/**
 *
 * @Description   首页文章view适配器
 */
public class HomeArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // With a null parent, the root element's layout_ attributes are dropped. That is why the
        // holder usually finds no params and builds its own.
        View view = inflater.inflate(R.layout.home_holder_article_item, null);
        return new ArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 20;
    }

    class ArticleViewHolder extends RecyclerView.ViewHolder {

        public ArticleViewHolder(View view) {
            super(view);

            //设置高度128dp
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // dip2px turns 128dp into pixels for the current density, so the row keeps the same dp
            // height while its pixel height differs by device.
            lp.height = ScreenUtils2.dip2px(128f);
            view.setLayoutParams(lp);
        }
    }
}
