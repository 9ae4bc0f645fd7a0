/*
 * Shows a two-level category screen: a narrow left list of level-one categories and a
 * pull-to-refresh right list. updateList fills both from the same ClassifyBean list, so position i
 * means the same category in each. CategoryPresenter loads the data and answers through updateList
 * or showErrorView, and both hide the loading view started in firstInit. Selecting a left item
 * smooth-scrolls the right list to it, while a user-driven scroll of the right list recomputes
 * which left item is highlighted; mIsHandScroll keeps these two paths apart. EventBus events
 * trigger a reload or a red-packet dialog, and lifecycle calls are forwarded to the presenter.
 */
package com.obraren.vipgift.main.category;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.StatusBarUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.utils.PersonalEvent;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.QuanLinearLayoutManager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.category.adapter.CategoryLv1Adapter;
import com.obraren.vipgift.main.category.adapter.CategoryLv2Adapter;
import com.obraren.vipgift.main.category.callback.CategoryCallback;
import com.obraren.vipgift.main.category.presenter.CategoryPresenter;
import com.obraren.vipgift.main.category.scroller.SlowSmoothScroller;
import com.obraren.vipgift.main.category.scroller.TopSmoothScroller;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.red.RedpackDialog;
import com.obraren.vipgift.main.red.RedEvent;
import com.obraren.vipgift.main.red.RedpackManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryFragment extends BaseFragment implements OnRefreshListener, CategoryCallback {

    /**
     * Root view from onCreateView. firstInit finds every child through it, so it must be set
     * before firstInit runs.
     */
    private View mView;

    /**
     * 一级分类列表
     */
    private RecyclerView mRecyclerViewLv1;
    /**
     * 一级分类列表适配器
     */
    private CategoryLv1Adapter mAdapterLv1;
    /**
     * 二级分类列表
     */
    private RecyclerView mRecyclerViewLv2;
    private SwipeToLoadLayout mSwipeLayoutLv2;
    /**
     * 二级分类列表适配器
     */
    private CategoryLv2Adapter mAdapterLv2;

    private QuanLinearLayoutManager mLayoutManagerLv1;
    private QuanLinearLayoutManager mLayoutManagerLv2;

    private CategoryPresenter mPresenter;

    private CommonErrorView mErrorView;

    private PreferenceUtils mAccountPreference;

    /**
     * True from a DRAGGING state until the next IDLE, so a fling that settles after the finger
     * lifts still updates the highlight. A smooth scroll started by selectCategoryLv1 never sets
     * it.
     */
    private boolean mIsHandScroll = false;

    private boolean mWaitRefreshHint = false;

    /**
     * 当前选中的一级分类
     */
    private int mCurrentPositionLv1;

    private View mLoadingLayout;
    private View mProgressView;

    /**
     * Tab id matched against incoming RedEvents and handed to the red-packet dialog and manager.
     */
    private String mRedpackTabId = String.valueOf(2010);

	@Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.main_fragment_fake_category, null);
        mAccountPreference = PreferenceUtils.getSingleAccountPrivatePreference(getContext());

        // Initialised here at once: hasInit tells the base not to run firstInit again and onDestroy to unregister.
        hasInit = true;
        // Runs before onViewCreated, so initLayout there can size the level-one list created here.
        firstInit();

        return mView;
    }

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initLayout();
	}

	@SuppressLint("WrongViewCast")
	@Override
    public void firstInit() {
        // Guarded because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mPresenter = new CategoryPresenter(getContext(), this);

        mErrorView = mView.findViewById(R.id.layout_error);

        View emptyView =  mView.findViewById(R.id.empty_view);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        // The spacer's params object is changed in place. The view is not laid out yet, so the
        // status-bar height applies at its first layout without requesting one.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getContext());

        mRecyclerViewLv1 = mView.findViewById(R.id.list_category_lv1);
        mLayoutManagerLv1 = new QuanLinearLayoutManager(getContext());
        mRecyclerViewLv1.setLayoutManager(mLayoutManagerLv1);
        // No item animator, so selection and data changes redraw at once instead of animating.
        mRecyclerViewLv1.setItemAnimator(null);
        mAdapterLv1 = new CategoryLv1Adapter(this);
        mRecyclerViewLv1.setAdapter(mAdapterLv1);

        mRecyclerViewLv2 = mView.findViewById(R.id.swipe_target);
        mLayoutManagerLv2 = new QuanLinearLayoutManager(getContext());
        mRecyclerViewLv2.setLayoutManager(mLayoutManagerLv2);
        mRecyclerViewLv2.setItemAnimator(null);
        mAdapterLv2 = new CategoryLv2Adapter();
        mRecyclerViewLv2.setAdapter(mAdapterLv2);

        mSwipeLayoutLv2 = mView.findViewById(R.id.swipe_layout_category_lv2);
		mSwipeLayoutLv2.setOnRefreshListener(this);

        mLoadingLayout = mView.findViewById(R.id.loading_layout);
        mProgressView = mView.findViewById(R.id.animationView);

        //重新刷新
        mPresenter.initData();
        initListener();
        showLoadingView();
    }

	private void initListener() {
    	mErrorView.setRefrshBtClickListner(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				mErrorView.startLoading();
				// The retry result comes back through updateList or showErrorView, like the first
				// load.
				mPresenter.loadNetData();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		mRecyclerViewLv2.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);

				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					mIsHandScroll = false;
				} else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
					mIsHandScroll = true;
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// Only user-driven scrolls re-pick the highlighted level-one item. Otherwise the
				// highlight set by a tap would be overwritten while the list travels to it.
				if (mIsHandScroll) {
					computeCurrentCategoryLv1();
				}
			}
		});
	}

	/**
	 * 初始化布局参数
	 */
	private void initLayout() {
		//二级分类施形布局的父布局是自定义流式布局，只有宽度正确施形布局的自动换行才能正常工作
		int screenShortSize = Math.min(ScreenUtils2.getScreenWidth(), ScreenUtils2.getScreenHeight());
		// Multiplies before dividing to keep integer precision: a 1080px short side gives 1080*330
		// = 356400, which divided by 1500 is 237px after truncation.
		int categoryLv1Width = screenShortSize*330/(2*750);
		mRecyclerViewLv1.getLayoutParams().width = categoryLv1Width;
	}

	@Override
    public void onSelected() {
        super.onSelected();
    }

    private void hideFreshHead() {
        // The pull header is closed right away, so no refresh indicator stays visible while
        // loadNetData runs.
        if (mSwipeLayoutLv2 != null && mSwipeLayoutLv2.isRefreshing()) {
            mSwipeLayoutLv2.setRefreshing(false);
        }
    }

	@Override
	public void onRefresh() {
		hideFreshHead();
		mPresenter.loadNetData();
	}

	@Override
    public void updateList(List<ClassifyBean> classifyBeanList) {
        mErrorView.hide();
	    hideLoadingView();

        mAdapterLv1.setData(classifyBeanList);

        //设置二级列表
        mAdapterLv2 = new CategoryLv2Adapter();
        mRecyclerViewLv2.setAdapter(mAdapterLv2);
        mAdapterLv2.setData(classifyBeanList);

	    mRecyclerViewLv1.setVisibility(View.VISIBLE);
	}

    @Override
    public void showErrorView() {
	    hideLoadingView();
        mErrorView.show();
    }

	/**
	 * 选中一级目录
	 * @param position
	 */
	@Override
	public void selectCategoryLv1(int position) {
		// Stored first so that a later computeCurrentCategoryLv1 landing on the same position
		// skips the level-one scroll.
		mCurrentPositionLv1 = position;
		mAdapterLv1.setSelectedPosition(position);

		// The level-one index is used as a level-two target, which holds only because both
		// adapters got the same list in updateList. A smooth scroll moves through SETTLING, not
		// DRAGGING, so it leaves mIsHandScroll false.
		TopSmoothScroller topSmoothScroller = new TopSmoothScroller(getActivity());
		topSmoothScroller.setTargetPosition(position);

		mLayoutManagerLv2.startSmoothScroll(topSmoothScroller);
	}

    @Override
    public void updateHintTextView(String hint) {
        TextUtils.isEmpty(hint);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenter resume and pause mirror the fragment's own lifecycle.
        mPresenter.resume();

        if (mWaitRefreshHint) {
            updateHintTextView(mPresenter.getCurrentSearchHint());
            mWaitRefreshHint = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!hasInit) {
            return;
        }
        EventBus.getDefault().unregister(this);
        if (mErrorView != null) {
            mErrorView.clean();
        }
        if (mAdapterLv1 != null) {
            mAdapterLv1.clean();
            // Adapter and presenter are nulled after release, so the null checks make a second
            // pass through onDestroy skip them.
            mAdapterLv1 = null;
        }
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }

	    if (mProgressView != null) {
    		// Stops the loading animation in case the fragment is destroyed before data arrived.
    		mProgressView.clearAnimation();
	    }
    }

	/**
	 * 计算当前课显示范围内的哪个一级分类在起主要作用
	 */
	private void computeCurrentCategoryLv1() {
		// Scans the visible level-two items from the top and picks the first whose bottom is below
		// half the list height. Item 0 wins early while less than 15dp of it has scrolled off the
		// top. With a 1000px list, an item at position 3 ending at 300px is skipped and one at
		// position 4 ending at 700px is chosen. If no visible item qualifies, firstPos is kept.
		int firstPos = mLayoutManagerLv2.findFirstVisibleItemPosition();
		int lastPos = mLayoutManagerLv2.findLastVisibleItemPosition();
		int destPos = firstPos;	//目标位置
		for (int i = firstPos; i <= lastPos; i++) {
			View view = mLayoutManagerLv2.findViewByPosition(i);
			if (view == null) {
				continue;
			}

			if (i == 0 && view.getTop() > -ScreenUtils2.dip2px(15)) {
				//如果是第一个元素，并且top明显大于-15dp，说明当前在一级分类目录列表项上
				destPos = i;
				break;
			} else if (view.getBottom() > mRecyclerViewLv2.getHeight()/2) {
				//只要有一个item在主要显示范围内，则找到了主要显示的一级分类
				destPos = i;
				break;
			}
		}

		// The middle rule may never pick a short last category. So when the last item's bottom is
		// within 15dp below the list's bottom, the last item is selected, overriding the scan.
		if (lastPos == mAdapterLv2.getItemCount() - 1) {
			//如果是最后一个元素，并且bottom小于列表高度加15dp，说明已滚动到底部，选中最后一个分类
			View view = mLayoutManagerLv2.findViewByPosition(lastPos);
			if (view.getBottom() < mRecyclerViewLv2.getHeight() + ScreenUtils2.dip2px(15)) {
				destPos = lastPos;
			}
		}

		// The adapter highlight is set on every call, while scrollCategoryLv1InScreen skips
		// unchanged positions.
		mAdapterLv1.setSelectedPosition(destPos);
		scrollCategoryLv1InScreen(destPos);
	}

	/**
	 * 如果 CategoryLv1 不在屏幕显示范围内，需要滚动列表使其可见
	 * @param position
	 */
	private void scrollCategoryLv1InScreen(int position) {
    	if (position == mCurrentPositionLv1) {
    		// 无需滚动
    		return;
	    }
		mCurrentPositionLv1 = position;

		// Using completely visible bounds means a half-shown item still counts as off-screen and
		// triggers a scroll.
		int firstPos = mLayoutManagerLv1.findFirstCompletelyVisibleItemPosition();
		int lastPos = mLayoutManagerLv1.findLastCompletelyVisibleItemPosition();

		if (position < firstPos || position > lastPos) {
			SlowSmoothScroller slowSmoothScroller = new SlowSmoothScroller(getActivity());
			slowSmoothScroller.setTargetPosition(position);
			mLayoutManagerLv1.startSmoothScroll(slowSmoothScroller);
		}
	}

    private void showLoadingView() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mProgressView.startAnimation(AnimationUtils.loadAnimation(getContext(), com.obraren.vipgift.business.R.anim.business_loading_dialog_anim));
    }

    private void hideLoadingView() {
        mProgressView.clearAnimation();
        mLoadingLayout.setVisibility(View.INVISIBLE);
    }

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handlePersonalEvent(PersonalEvent event) {
		// Any PersonalEvent, whatever its content, reloads the data unless the fragment is
		// destroyed.
		if (event == null || isDestroy) {
			return;
		}
		onRefresh();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleEvent(RedEvent event) {
		if (event == null) {
			return;
		}

		if (!event.equalsTabId(mRedpackTabId)) {
			return;
		}

		// Only type 2 events open a dialog, and an empty list opens none.
		if (event.type == 2) {
			List<RebateRedpacksBean> list = event.rebateRedpacksBean;
			if (list != null && list.size() <= 0) {
				return;
			}
			// The string tab id is parsed back to an int for the dialog.
			RedpackDialog redpackDialog = new RedpackDialog(getContext(), list, Integer.valueOf(mRedpackTabId));
			redpackDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
					// Pop data for this tab is removed only once the dialog is on screen, so a
					// dialog that never shows leaves it in RedpackManager.
					RedpackManager.getInstance().removePopDataByTabId(mRedpackTabId);
				}
			});
			redpackDialog.show();
		}
	}

    @Override
    public boolean onBackPressed() {
        // Always returns false; the fragment has no back handling of its own.
        return false;
    }
}
