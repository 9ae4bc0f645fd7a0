package com.quavafen.stepaward.module.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.fragment.BaseFragment;
import com.obraren.sceneadsdk.news.home.fragment.NewsHomeFragment;

/**
 * 仅为使用提交一次的包裹类
 */
public class NewsWrapperFragment extends BaseFragment {
    
    private boolean isViewCreated = false;
    private boolean isCommit = false;
    private boolean isVisibleToUser = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_wrapper, container, false);
        isViewCreated = true;
        tryCommit();
        return view;
    }
    
    /**
     * Adds the news fragment only when the view exists and the page is visible. isCommit and the
     * "news" tag lookup keep it to one add per child fragment manager.
     */
    private void tryCommit() {
        if (isVisibleToUser && isViewCreated && !isCommit) {
            if (getChildFragmentManager().findFragmentByTag("news") != null) {
                isCommit = true;
                return;
            }
            NewsHomeFragment fragment = new NewsHomeFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_content, fragment, "news")
                    .commitNow();
            isCommit = true;
            // commitNow runs synchronously, so the child is already added when this is called.
            fragment.setExchangeBtnVisible(false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryCommit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting both flags lets a recreated view re-check for the child on its next visible pass.
        isViewCreated = false;
        isCommit = false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void firstInit() {

    }
}
