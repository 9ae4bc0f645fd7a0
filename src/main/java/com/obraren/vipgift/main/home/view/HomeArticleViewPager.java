package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the article lists, one list per article tag.
 */
public class HomeArticleViewPager extends ViewPager {

    public HomeArticleViewPager(Context context) {
        super(context);
    }

    public HomeArticleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
