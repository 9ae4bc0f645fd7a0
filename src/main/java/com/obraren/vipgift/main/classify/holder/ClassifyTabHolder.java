/*
 * Binds the tab row. It hands the tabs to ClassifyTabLayout, installs a listener that posts a
 * type-1 ClassifyEvent when a tab is selected, and then highlights the current position.
 */
package com.obraren.vipgift.main.classify.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.event.ClassifyEvent;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;
import com.obraren.vipgift.main.view.ClassifyTabLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分类页tab
 */
public class ClassifyTabHolder extends RecyclerView.ViewHolder {

    private ClassifyTabLayout mTabLayout;

    public ClassifyTabHolder(View itemView) {
        super(itemView);
        mTabLayout = itemView.findViewById(R.id.tab_layout);
    }

    public void setData(List<ClassifyTabBean> list, int currentPosition, int classifyId,int sourceTabId) {
        mTabLayout.setTabList(list);
        mTabLayout.setClickListener(new ClassifyTabLayout.OnTabSelectListener() {
            @Override
            public void onSelect(int position) {
                // Same payload format as the header's expand event, with the ids run together
                // after the dash. For example, position 0, classifyId 12 and sourceTabId 5 give
                // "0-125".
                ClassifyEvent classifyEvent = new ClassifyEvent(1, position + "-" + classifyId + sourceTabId);
                EventBus.getDefault().post(classifyEvent);
            }
        });
        // Called after setTabList so the highlight targets the tabs just supplied.
        mTabLayout.changeSelectTvColor(currentPosition);
    }
}
