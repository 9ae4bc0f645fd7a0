/*
 * A text view for one article tag, showing the tag name centered with side padding. Its background
 * and its text color come from resources; the color is a state list, so it can follow the view's
 * state.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;

/**
 * One tag of the article tag bar: its name; the selected tag is highlighted.
 */
public class ArticleTagItemView extends AppCompatTextView {

    public ArticleTagItemView(Context context) {
        super(context);
        // Padding is horizontal only; top and bottom stay 0, so the height comes from the layout.
        int padding = getResources().getDimensionPixelSize(R.dimen.article_tag_padding);
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.article_tag_bg);
        setTextColor(getResources().getColorStateList(R.color.article_tag_text));
    }

    public void setData(ArticleTagBean tag) {
        // Shows only the label name; the tag must not be null.
        setText(tag.getLabelName());
    }
}
