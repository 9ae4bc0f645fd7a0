/*
 * Hosts the tag picker as an overlay that fades in and out, wrapping an ArticleTagLayout inside a
 * container panel. Tag lists reach the picker through bindData or bindDataByTopicInfoBean, which
 * converts and forwards. A tag tap hides the overlay, passes the index to the local listener, and
 * posts an ArticleEvent carrying "tagId:tabId" on the default EventBus. Each registered layer
 * receives that event, and those whose tabId matches move their own selection to that tag id.
 * Registration happens at construction and is dropped on detach.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.home.event.ArticleEvent;
import com.obraren.vipgift.main.legendary.bean.TopicInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArticleTagLayer extends RelativeLayout {

    private FrameLayout layoutContainer;
    private ArticleTagLayout tagLayout;

    private OnTagItemSelectListener onTagItemSelectListener;
    /**
     * Set while a fade is running. show and hide both return early while it is true, so a hide
     * requested during the show fade is dropped rather than queued.
     */
    private boolean animating = false;
    /**
     * When true, a negative scrollY in show places the panel below the status bar instead of at
     * the very top.
     */
    private boolean hasStatusBarHeight;
    /**
     * Tab this layer belongs to. It is written into posted events and compared against incoming
     * ones, so selections only sync between layers of the same tab.
     */
    private int tabId;

    public ArticleTagLayer(Context context) {
        super(context);
        initView(context);
    }

    public ArticleTagLayer(Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ArticleTagLayer(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    private void initView(Context context) {
        // Registers in the constructor, so every instance receives ArticleEvent posts from
        // creation until onDetachedFromWindow unregisters it.
        EventBus.getDefault().register(this);
        // Inflating with this as root attaches the layout directly and returns the root, so view
        // is this layer itself. Its click listener below therefore covers the whole area outside
        // the panel.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_article_tags, this);
        layoutContainer = view.findViewById(R.id.layout_article_tag);
        tagLayout = view.findViewById(R.id.view_article_tag);
        view.findViewById(R.id.btn_close_layout).setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                hide();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tagLayout.setOnItemSelect(new ArticleTagLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(final int index, final ArticleTagBean articleTagBean) {
                // Hides before notifying, then broadcasts the choice. This layer also receives its
                // own event, but setSelectId skips it because the tapped index was already
                // selected in onTouchEvent.
                hide();
                if(onTagItemSelectListener != null){
                    onTagItemSelectListener.onTagItemSelect(index);
                }

                // Example: tag id 12 chosen in a layer with tabId 3 posts the data "12:3".
                EventBus.getDefault().post(new ArticleEvent(2, articleTagBean.getId() + ":" + tabId));
            }
        });

        // Making the panel clickable lets it consume taps inside it, so they do not fall through
        // to the outer click listener that hides the overlay.
        layoutContainer.setClickable(true);
        view.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(final View v) {
                hide();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnTagItemSelect(OnTagItemSelectListener onTagItemSelectListener) {
        this.onTagItemSelectListener = onTagItemSelectListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Matches the register call in initView, so the EventBus stops holding this detached view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Converts each TopicInfoBean to an ArticleTagBean from its id and title, keeping the order.
     * Null or empty input leaves the current tags untouched.
     */
    public void bindDataByTopicInfoBean(List<TopicInfoBean> tagBeanList,boolean hasAll) {
        if (tagBeanList == null || tagBeanList.size() <= 0) {
            return;
        }
        List<ArticleTagBean> articleTagBeanList = new ArrayList<>();
        for (TopicInfoBean topicInfoBean : tagBeanList) {
            articleTagBeanList.add(new ArticleTagBean(topicInfoBean.getId(), topicInfoBean.getTitle()));
        }
        bindData(articleTagBeanList,hasAll);
    }

    /**
     * Returns early on null or empty lists, which keeps ArticleTagLayout from selecting index 0 in
     * an empty tag list.
     */
    public void bindData(List<ArticleTagBean> tagBeanList,boolean isNeedAll) {
        if (tagBeanList == null || tagBeanList.size() <= 0) {
            return;
        }
        tagLayout.setAllList(tagBeanList,isNeedAll);
    }

    /**
     * 设置是否需要计算status vheight
     * @param b
     */
    public void setHasStatusBarHeight(final boolean b) {
        hasStatusBarHeight = b;
    }

    public void setSelectTag(int position) {
        tagLayout.setSelectIndex(position);
    }

    /**
     * scrollY becomes the panel's top margin. A negative value pins the panel to the top, or below
     * the status bar. A value that would push the panel past the layer's bottom is clamped so the
     * panel ends flush with it.
     */
    public void show(int scrollY) {

        if (animating) {
            return;
        }

        animating = true;

        if (scrollY < 0) {
            scrollY = hasStatusBarHeight ? StatusBarUtils.getStatusBarHeight(getContext().getApplicationContext()) : 0;
        } else if (layoutContainer.getHeight() + scrollY > getHeight()) {
            scrollY = getHeight() - layoutContainer.getHeight();
        }
        ((LayoutParams) layoutContainer.getLayoutParams()).topMargin = scrollY;

        // The new margin only takes effect after a layout pass.
        requestLayout();

        // Each animation is created on first use and then reused, so its listener is attached only
        // once.
        if (showAnimation == null) {
            showAnimation = new AlphaAnimation(0, 1);
            showAnimation.setDuration(300);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) {
                    // Visibility is switched on when the fade starts, so the layer stays hidden
                    // until it begins fading in.
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    // The flag is cleared only here, so later show or hide calls stay blocked for
                    // the full 300 ms.
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {

                }
            });
        }

        startAnimation(showAnimation);
    }

    public void hide() {
        if (animating) {
            return;
        }

        animating = true;

        if (hideAnimation == null) {
            hideAnimation = new AlphaAnimation(1, 0);
            hideAnimation.setDuration(300);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) {
                    // Makes sure the layer is visible while it fades out.
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    // After the fade the layer is INVISIBLE rather than GONE, so it keeps its
                    // place in layout.
                    setVisibility(INVISIBLE);
                    animating = false;
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {

                }
            });
        }

        startAnimation(hideAnimation);
    }

    AlphaAnimation showAnimation;
    AlphaAnimation hideAnimation;

    /**
     * 切换item监听
     */
    public interface OnTagItemSelectListener {
        void onTagItemSelect(int index);
    }

    /**
     * Delivered on the main thread, where the tag view's selection and redraw must run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleArticleEvent(final ArticleEvent articleEvent) {
        if (articleEvent == null) {
            return;
        }

        // Only code 2 carries a tag selection. Other codes are ignored here.
        if (articleEvent.getWhat() == 2) {
            // data is "tagId:tabId"
            String[] strings = ((String)articleEvent.getData()).split(":");
            // The event applies only when its tab id matches this layer's. For "12:3", a layer
            // with tabId 3 selects tag id 12 and other layers ignore it.
            if(!TextUtils.isEmpty(strings[1])){
               int tabId = Integer.parseInt(strings[1]);
               if(tabId==this.tabId){
                   int tagId = Integer.parseInt(strings[0]);
                   tagLayout.setSelectId(tagId);
               }
            }

        }
    }

}
