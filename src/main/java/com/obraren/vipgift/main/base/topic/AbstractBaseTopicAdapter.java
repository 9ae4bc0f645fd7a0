/*
 * Builds the list adapter for a category topic page, whose header area stacks optional views above
 * a sort bar inside the list. The constructor creates the in-list sort bar and links it both ways
 * to a sort bar owned by the page, so the two share the sort options and the click listener.
 * setCanUsedReturnRedData and setOptimal add, update or remove two optional header views as their
 * lists turn non-empty or empty. Their insert positions keep the order: return-red layer, optimal
 * view, sort bar. Item holders are left to subclasses through createBaseViewHolder.
 */
package com.obraren.vipgift.main.base.topic;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.TBVulnerabilityTicketSortEnums;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.AProductView;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketCanUsedReturnRedLayout;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketOptimalView;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketSortEnumsView;
import com.obraren.vipgift.main.red.view.CanUsedReturnRedLayer;

import java.util.List;

public abstract class AbstractBaseTopicAdapter<V extends AProductView> extends BaseQuickAdapter<ClassifyInfosBean, CommonNewProductHolder<V>> {

    /**
     * Null whenever the optimal header is not in the header layout. setOptimal uses the null check
     * to decide between creating the view and updating it.
     */
    protected TBVulnerabilityTicketOptimalView pageOptimalView;
    /**
     * Null whenever the return-red header is absent. setOptimal reads it to place the optimal view
     * directly below this layer.
     */
    protected CanUsedReturnRedLayer canUsedReturnRedLayer;

    public AbstractBaseTopicAdapter(Context mContext, List<TBVulnerabilityTicketSortEnums> sortEnums, TBVulnerabilityTicketSortEnumsView sortEnumsView, TBVulnerabilityTicketSortEnumsView.OnSortClickListener onSortClickListener) {
        // Passes layout id 0 because subclasses create every holder themselves in
        // createBaseViewHolder.
        super(0);
        // mContext must be set before createListSortEnumsView runs on the next line, because that
        // method builds its view from mContext.
        this.mContext = mContext;
        TBVulnerabilityTicketSortEnumsView listSortEnumsView = createListSortEnumsView();
        // Each sort bar is registered as the other's counterpart, so the list copy and the page
        // copy are tied together. Both also get the same options and the same listener below.
        listSortEnumsView.setSynchronousTbVulnerabilityTicketSortEnumsView(sortEnumsView);
        sortEnumsView.setSynchronousTbVulnerabilityTicketSortEnumsView(listSortEnumsView);
        listSortEnumsView.setTBVulnerabilityTicketSortEnums(sortEnums);
        sortEnumsView.setTBVulnerabilityTicketSortEnums(sortEnums);
        listSortEnumsView.setOnSortClickListener(onSortClickListener);
        sortEnumsView.setOnSortClickListener(onSortClickListener);
        // This header is appended first, so any header inserted later at index 0 or 1 ends up
        // above it. The sort bar therefore stays the last header.
        addHeaderView(listSortEnumsView);
    }

    /**
     * Null or empty input removes the optimal header and clears the field. A later non-empty call
     * then builds it again instead of reusing the removed view.
     */
    public void setOptimal(List<ClassifyInfosBean> optimal) {
        if (optimal == null || optimal.isEmpty()) {
            if (pageOptimalView != null) {
                removeHeaderView(pageOptimalView);
                pageOptimalView = null;
            }
            return;
        }
        if (pageOptimalView == null) {
            pageOptimalView = createPageOptimalView();
            if (canUsedReturnRedLayer == null) {
                addHeaderView(pageOptimalView, 0);
            } else {
                // Puts the optimal view right after the return-red layer. For example, if the
                // layer is at child 0, the optimal view goes to index 1 and the sort bar moves to
                // 2. If the layer is missing from the header layout, the optimal view goes to
                // index 0.
                int indexOfChild = getHeaderLayout().indexOfChild(canUsedReturnRedLayer);
                if (indexOfChild == -1) {
                    addHeaderView(pageOptimalView, 0);
                } else {
                    addHeaderView(pageOptimalView, indexOfChild + 1);
                }
            }
        }
        pageOptimalView.setTBVulnerabilityTicketOptimal(optimal);
    }

    /**
     * Empty or null input removes the return-red header. Otherwise the layer is created once at
     * header index 0 and then refreshed with each new list.
     */
    public void setCanUsedReturnRedData(List<RebateRedpacksBean> redpacksBeanList) {
        if (redpacksBeanList == null || redpacksBeanList.isEmpty()) {
            if (canUsedReturnRedLayer != null) {
                removeHeaderView(canUsedReturnRedLayer);
                canUsedReturnRedLayer = null;
            }
            return;
        }
        // Clears hasShow on the first entry only, before the layer receives the list.
        redpacksBeanList.get(0).hasShow = false;
        if (canUsedReturnRedLayer == null) {
            canUsedReturnRedLayer = new TBVulnerabilityTicketCanUsedReturnRedLayout(mContext);
            addHeaderView(canUsedReturnRedLayer, 0);
            // Scrolls to the top only when the layer is first inserted, so the new top header
            // comes into view.
            getRecyclerView().scrollToPosition(0);
        }
        canUsedReturnRedLayer.setRebateRedpacksData(redpacksBeanList);
    }

    /**
     * Subclasses can override this to supply a different optimal view. It is called at most once
     * for each time the header is added.
     */
    protected TBVulnerabilityTicketOptimalView createPageOptimalView() {
        return new TBVulnerabilityTicketOptimalView(mContext);
    }

    protected TBVulnerabilityTicketSortEnumsView createListSortEnumsView() {
        TBVulnerabilityTicketSortEnumsView view = new TBVulnerabilityTicketSortEnumsView(mContext);
        // Gives the in-list sort bar an opaque background, so list content does not show through
        // it.
        view.setBackgroundResource(R.color.business_common_bg_color);
        return view;
    }

    @Override
    protected abstract CommonNewProductHolder<V> createBaseViewHolder(ViewGroup parent, int viewType);
}
