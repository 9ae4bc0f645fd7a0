/*
 * Inflates a layout holding a RecyclerView and shows category entries in a non-scrolling
 * three-column grid of square cells sized from the screen width. Entries reach the adapter through
 * setCategoryTopicFeaturedListView, and a SpaceItemDecoration shifts each column left by a growing
 * offset.
 */
package com.obraren.vipgift.main.categorytopic;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;

import java.util.List;

/**
 * @name CategoryTopicFeaturedListView
 * @description 专题列表中推荐分类三列网格列表控件
 */

public class CategoryTopicFeaturedListView extends FrameLayout {

    @BindView(R.id.rl_featured_list)
    RecyclerView rlFeaturedList;

    private CategoryTopicFeaturedListViewAdapter adapter;


    public CategoryTopicFeaturedListView(@NonNull Context context) {
        this(context, null);
    }

    public CategoryTopicFeaturedListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryTopicFeaturedListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.view_category_topic_featured_list, this);
        ButterKnife.bind(this);

        int spacingPx = getResources().getDimensionPixelOffset(R.dimen.cpt_12dp);
        int screenWidth = ScreenUtils2.getScreenWidth();
        // Three cells share the width left after four gaps: a 1080px screen with 36px spacing
        // gives (1080 - 144) / 3 = 312px per cell, which the adapter uses as both width and
        // height.
        int itemW = (screenWidth - spacingPx * 4) / 3;
        adapter = new CategoryTopicFeaturedListViewAdapter(itemW);
        // Scrolling is disabled in both directions, so the grid never scrolls on its own.
        rlFeaturedList.setLayoutManager(new GridLayoutManager(context, 3){
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlFeaturedList.setAdapter(adapter);
        // A third of the spacing by integer division: 36px gives 36*2/6 = 12px.
        int pdSpace = spacingPx * 2 / 6;
        rlFeaturedList.addItemDecoration(new SpaceItemDecoration(pdSpace, 3));
    }

    public void setCategoryTopicFeaturedListView(List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> data) {
        adapter.setNewData(data);
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;//间隔
        private final int column;//列数

        public SpaceItemDecoration(int space, int column) {
            this.space = space;
            this.column = column;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // The left offset grows with the column index: a space of 12 gives columns 0, 12 and
            // 24px; the right, top and bottom offsets stay untouched.
            int index = childAdapterPosition % column;
            //按所在列设置左侧的space间隔
            outRect.left = space * index;
        }
    }
}
