/*
 * Horizontal bar of selectable article tags for one home tab, kept in step with other bars of the
 * same tab over EventBus. bindData builds one ArticleTagItemView per tag unless the list is
 * unchanged. A tap selects a tag and posts ArticleEvent 2 with "tagId:tabId", and a scroll that
 * rests for 500 ms posts ArticleEvent 1 with "scrollX:tabId". handleArticleEvent applies those
 * events when they carry this bar's tab id, so selection and scroll mirror across instances. The
 * bar registers on the bus when built and unregisters when HomeMessage 14 names its tab or 1000.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.ObservableHorizontalScrollView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.home.event.ArticleEvent;
import com.obraren.vipgift.main.home.event.HomeMessage;
import com.obraren.vipgift.main.legendary.bean.TopicInfoBean;
import com.obraren.vipgift.main.legendary.view.TagTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * className: ArticleTagBar
 * package:   com.obraren.vipgift.main.home.view
 * describe:  文章标签bar
 * <p>
 */
public class ArticleTagBar extends RelativeLayout {
    View gradientView;
    ObservableHorizontalScrollView scrollView;
    LinearLayout tagList;
    private View contentView;
    private RelativeLayout classifyTabLayout; // 话题标签
    /**
     * Position, in both tags and tagList's children, of the highlighted tag; every rebuild resets
     * it to 0.
     */
    private int selectedIndex;
    private List<ArticleTagBean> tags;
    private ImageView showAllButton; // 查看全部话题按钮
    private TagTabLayout tagTabLayout;

    /**
     * Every event payload's second half is compared with this value, which stays 0 until setTabId
     * is called.
     */
    private int tabId;

    public ArticleTagBar(Context context) {
        super(context);
        initView(context);
    }

    public ArticleTagBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ArticleTagBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.home_holder_article_tab, this);
        classifyTabLayout = (RelativeLayout) contentView.findViewById(R.id.classify_tab_layout);
        scrollView = (ObservableHorizontalScrollView) contentView.findViewById(R.id.scroll_view);
        // Debounce: each scroll change restarts a 500 ms timer, so only the position where
        // scrolling stops is broadcast.
        scrollView.setScrollViewListener(new ObservableHorizontalScrollView.ScrollViewListener() {

            @Override
            public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollHandler.removeMessages(scrollMessage);
                scrollHandler.sendEmptyMessageDelayed(scrollMessage, 500);
            }
        });
        tagList = (LinearLayout) contentView.findViewById(R.id.tag_list);
        gradientView = contentView.findViewById(R.id.white_gradient_layout);
        tagTabLayout = contentView.findViewById(R.id.tag_tab_layout);
        showAllButton = (ImageView) contentView.findViewById(R.id.btn_show_all);
        // The bar stays registered until handleHomeEvent unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Also passes the tab to tagTabLayout and installs the show-all click, which posts HomeMessage
     * 12 carrying this tab id.
     */
    public void setTabId(int tabId) {
        this.tabId = tabId;
        tagTabLayout.setTabId(tabId);

        showAllButton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventBus.getDefault().post(new HomeMessage(12, tabId));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Maps each topic's id and title to an ArticleTagBean, keeping the order, then hands the list
     * to bindData.
     */
    public void bindDataByTopicInfoBean(List<TopicInfoBean> tags, boolean needForce) {
        List<ArticleTagBean> data = new ArrayList<>();
        for (TopicInfoBean tag : tags) {
            data.add(new ArticleTagBean(tag.getId(), tag.getTitle()));
        }
        bindData(data, needForce);
    }

    public void bindData(List<ArticleTagBean> tags, boolean needForce) {
        // Without needForce, an existing non-empty list is compared with the new one by id and
        // label at each position. Old [1 A, 2 B] and new [1 A, 2 C] differ at index 1, so the bar
        // rebuilds. An identical list returns early and keeps the current selection and item
        // views.
        if (!needForce && this.tags != null && this.tags.size() > 0) {
            // 数量不同即视为已变化
            boolean isTagChanged = tags.size() != this.tags.size();
            for (int i = 0; !isTagChanged && i < tags.size(); i++) {
                if (this.tags.get(i).getId() != tags.get(i).getId() || !this.tags.get(i).getLabelName().equals(tags.get(i).getLabelName())) {
                    isTagChanged = true;
                    break;
                }
            }

            if (!isTagChanged) {
                return;
            }
        }
        // The classify layout shows only when there are two or more tags.
        if (tags != null && tags.size() > 1) {
            classifyTabLayout.setVisibility(VISIBLE);
        } else {
            classifyTabLayout.setVisibility(GONE);
        }
        // A rebuild discards the old item views and selects the first tag; a null list leaves the
        // row empty.
        this.tags = tags;
        selectedIndex = 0;
        tagList.removeAllViews();
        if (this.tags == null) {
            return;
        }
        int index = 0;
        Context context = getContext();
        for (ArticleTagBean tag : this.tags) {
            ArticleTagItemView tagItemView = new ArticleTagItemView(context);
            tagItemView.setData(tag);
            if (index == selectedIndex) {
                tagItemView.setSelected(true);
            }
            // The view's tag stores its position, so the shared click handler can tell which item
            // was tapped.
            tagItemView.setTag(index);
            tagItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    selectTag(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tagList.addView(tagItemView);
            index++;
        }
    }

    /**
     * Feeds tagTabLayout instead of the item row. A null or empty list only hides that layout and
     * does not rebind it.
     */
    public void bindDataByTagTab(List<ArticleTagBean> tags, boolean needForce) {
        if (tags == null || (tags != null && tags.size() == 0)) {
            tagTabLayout.setVisibility(GONE);
        } else {
            tagTabLayout.setVisibility(VISIBLE);
            tagTabLayout.bindData(tags, needForce);
        }


    }

    /**
     * Handles local taps. Tapping the current tag does nothing. Any other tag is highlighted,
     * scrolled into view and broadcast; tag id 7 on tab 3 posts "7:3" as ArticleEvent 2.
     */
    private void selectTag(int index) {
        if (selectedIndex == index) {
            return;

        }
        setSelectedIndex(index);

        //发送通知
        EventBus.getDefault().post(new com.obraren.vipgift.main.home.event.ArticleEvent(2, tags.get(index).getId() + ":" + tabId));
    }

    /**
     * Splits the payload on ':' into a value and a tab id. Events of kind 3 and events for other
     * tabs are ignored. Kind 2 selects the tag whose id matches the value; an unknown id falls
     * back to index 0. It returns early when that tag is already selected, which makes a bar's own
     * broadcast a no-op. Kind 1 scrolls to the x in the value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleArticleEvent(com.obraren.vipgift.main.home.event.ArticleEvent event) {
        if (event == null) {
            return;
        }
        String[] s = ((String) event.getData()).split(":");

        int what = event.getWhat();
        if (what != 3 && !TextUtils.isEmpty(s[1])
                && Integer.parseInt(s[1]) == tabId) {
            if (what == 2) {
                int i = indexOfTagId(Integer.parseInt(s[0]));
                if (i == selectedIndex) {
                    return;
                }
                setSelectedIndex(i);
            } else if (what == 1) {
                int scrollX = Integer.parseInt(s[0]);
                scrollView.scrollTo(scrollX, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeEvent(HomeMessage event) {
        if (event == null) {
            return;
        }
        // HomeMessage 14 ends this bar's subscription when its data equals this tab id or 1000.
        if (event.getWhat() == 14) {
            int tabId = (int) event.getData();
            if (tabId == this.tabId || tabId == 1000) {
                EventBus.getDefault().unregister(this);
            }
        }

    }

    /**
     * Moves the highlight from the old child to the new one, skipping either step when the index
     * has no child, then brings the new one into view.
     */
    private void setSelectedIndex(int index) {
        if (tagList.getChildAt(selectedIndex) != null) {
            ((ArticleTagItemView) tagList.getChildAt(selectedIndex)).setSelected(false);
        }
        selectedIndex = index;
        if (tagList.getChildAt(selectedIndex) != null) {
            ((ArticleTagItemView) tagList.getChildAt(selectedIndex)).setSelected(true);
        }
        scrollToSelected();
    }

    private void scrollToSelected() {
        View child = tagList.getChildAt(selectedIndex);
        if (child == null) {
            return;
        }
        // Left edge relative to the visible window. The bar scrolls only when the child is fully
        // off the left edge or starts within the last 50dp, and then centers it. With width 400
        // and a child at left 900 and width 100, moveX = 900 - (200 - 50) = 750; for children near
        // the start, moveX is clamped at 0.
        int tagViewStart = child.getLeft() - scrollView.getScrollX();
        if (tagViewStart + child.getWidth() < 0 || tagViewStart > getWidth() - ScreenUtils2.dip2px(50)) {
            int moveX = Math.max(0, child.getLeft() - (getWidth() / 2 - child.getWidth() / 2));
            scrollView.scrollTo(moveX, 0);
        }
    }

    /**
     * Linear search by id; when no tag matches it returns 0, the first tag.
     */
    private int indexOfTagId(int tagId) {
        for (int i = 0; i < tags.size(); i++) {
            if (tags.get(i).getId() == tagId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * A constant so it can serve as the case label in scrollHandler's switch.
     */
    private final int scrollMessage = 1;

    Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case scrollMessage:
                    // Broadcasts the scroll x at rest as "x:tabId"; bars on the same tab scroll to
                    // it in handleArticleEvent.
                    EventBus.getDefault().post(new com.obraren.vipgift.main.home.event.ArticleEvent(1, scrollView.getScrollX() + ":" + tabId));
                    break;
            }

            super.handleMessage(msg);
        }
    };

}
