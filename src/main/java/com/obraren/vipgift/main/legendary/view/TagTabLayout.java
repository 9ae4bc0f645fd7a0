/*
 * Shows a tab's tags as a horizontal row of item views with one selected, and keeps that selection
 * in step with every other instance that has the same tab id through the default EventBus. A tap
 * selects locally and then posts "tagId:tabId". Each registered instance, the poster included,
 * receives that post on the main thread and selects the matching tag only when the tab id part
 * equals its own. The tab id both stamps outgoing posts and filters incoming ones, so setTabId
 * must be called before taps or events matter. Registration starts in the constructor and ends
 * when a clean-up message names this tab.
 */
package com.obraren.vipgift.main.legendary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.home.event.ArticleEvent;
import com.obraren.vipgift.main.home.event.HomeMessage;
import com.obraren.vipgift.main.home.view.ArticleTagItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-tags of a feed page's topic: a tap picks a tag (ArticleEvent 2, "tagId:tabId"), which
 * the page's loader and the other tag bars of the same tab follow.
 */
public class TagTabLayout extends HorizontalScrollView {

    /**
     * Holds one child per tag, in the same order as mTags, so a child index is also a tag index.
     */
    private final LinearLayout mTagList;
    /**
     * Copy of the last bound list; sameTags compares against it and the event handler looks up ids
     * in it.
     */
    private final List<ArticleTagBean> mTags = new ArrayList<>();
    private int mTabId;
    /**
     * Index of the highlighted child; a real rebind resets it to 0.
     */
    private int mSelectedIndex;

    public TagTabLayout(Context context) {
        this(context, null);
    }

    public TagTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTagList = new LinearLayout(context);
        addView(mTagList, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        EventBus.getDefault().register(this);
    }

    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    /** Unless forced, the same tags (ids and names in order) keep the current selection. */
    public void bindData(List<ArticleTagBean> tags, boolean needForce) {
        // sameTags treats an empty current list as different, so the first bind always builds
        // views.
        if (!needForce && sameTags(tags)) {
            return;
        }
        mTags.clear();
        mTags.addAll(tags);
        // After a rebind the first tag is selected again; with an empty list there is no child, so
        // nothing shows as selected.
        mSelectedIndex = 0;
        mTagList.removeAllViews();
        for (int i = 0; i < mTags.size(); i++) {
            ArticleTagItemView itemView = new ArticleTagItemView(getContext());
            itemView.setData(mTags.get(i));
            itemView.setSelected(i == mSelectedIndex);
            // Captured per item so the listener knows its own position; a tap on the tag already
            // selected posts nothing.
            final int index = i;
            itemView.setOnClickListener(v -> {
                if (index != mSelectedIndex) {
                    select(index);
                    // Example: tag id 12 on tab 3 posts "12:3", which this instance also receives,
                    // selecting the same index again with no visible change.
                    EventBus.getDefault().post(new ArticleEvent(ArticleEvent.WHAT_TAG_SELECT, mTags.get(index).getId() + ":" + mTabId));
                }
            });
            mTagList.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private boolean sameTags(List<ArticleTagBean> tags) {
        if (mTags.isEmpty() || tags.size() != mTags.size()) {
            return false;
        }
        for (int i = 0; i < tags.size(); i++) {
            // Names go through String.valueOf, so two null names match, both becoming "null".
            if (tags.get(i).getId() != mTags.get(i).getId() || !String.valueOf(tags.get(i).getLabelName()).equals(String.valueOf(mTags.get(i).getLabelName()))) {
                return false;
            }
        }
        return true;
    }

    private void select(int index) {
        mSelectedIndex = index;
        // Walks the children rather than mTags; both have the same length because bindData builds
        // one child per tag.
        for (int i = 0; i < mTagList.getChildCount(); i++) {
            mTagList.getChildAt(i).setSelected(i == index);
        }
    }

    /** A tag of this tab picked elsewhere is selected here too. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleArticleEvent(ArticleEvent event) {
        if (event == null || event.getWhat() != ArticleEvent.WHAT_TAG_SELECT || !(event.getData() instanceof String)) {
            return;
        }
        // Example: "12:3" splits into "12" and "3"; a payload with no colon, or with more than
        // one, gives a length other than 2 and is ignored.
        String[] parts = ((String) event.getData()).split(":");
        if (parts.length != 2 || !parts[1].equals(String.valueOf(mTabId))) {
            return;
        }
        for (int i = 0; i < mTags.size(); i++) {
            // Ids are compared as strings because the payload is text; the first match wins, and
            // an unknown id leaves the selection unchanged.
            if (String.valueOf(mTags.get(i).getId()).equals(parts[0])) {
                select(i);
                return;
            }
        }
    }

    /** The page of this tab (or every page, 1000) is cleaned up. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleHomeEvent(HomeMessage event) {
        // The tab id is boxed so it compares with the event data through Integer.equals; data of
        // any other type never matches.
        if (event != null && event.getWhat() == HomeMessage.WHAT_CLEAN_BY_DESTROY
                && (Integer.valueOf(mTabId).equals(event.getData()) || Integer.valueOf(1000).equals(event.getData()))) {
            EventBus.getDefault().unregister(this);
        }
    }
}
