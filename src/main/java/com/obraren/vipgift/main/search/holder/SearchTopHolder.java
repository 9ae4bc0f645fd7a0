/*
 * Shows the search box at the top of the search tab. bindData keeps the hint and tab id, and a
 * click on the box or the search button opens the search page with them, while the course link
 * opens a web page through ARouter.
 */
package com.obraren.vipgift.main.search.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.business.constants.WebUrls;
import com.obraren.vipgift.main.R;

/**
 * The top of the search tab: the search box (opens the search page), its search button and the
 * save-money course link.
 */
public class SearchTopHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_search_content)
    TextView mTvSearchContent;

    /**
     * Kept for the click handler, which passes them on to the search page.
     */
    private String mHintText;
    private int mTabId;

    public SearchTopHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(String hintText, int tabId) {
        mHintText = hintText;
        mTabId = tabId;
        // An empty hint leaves the text the layout already shows.
        if (!TextUtils.isEmpty(hintText)) {
            mTvSearchContent.setText(hintText);
        }
    }

    @OnClick({R.id.search_content_layout, R.id.search_product_btn, R.id.tv_save_money_course})
    void click(View view) {
        // The course link goes to the URL from WebUrls.getSaveMoneyUrl(); the box and the search
        // button both fall through to the search page.
        if (view.getId() == R.id.tv_save_money_course) {
            ARouter.getInstance().build(Uri.parse(WebUrls.getSaveMoneyUrl())).navigation();
            return;
        }
        // SearchActivity's injector reads these three as string extras; the path id is "T" plus
        // the tab id, e.g. tab 3 gives "T3", and a null hint is passed as null.
        ARouter.getInstance().build(PagePaths.SEARCH_PAGE)
                .withString("hint", mHintText)
                .withString("searchEntrance", "搜索tab")
                .withString("pathId", "T" + mTabId)
                .navigation();
    }
}
