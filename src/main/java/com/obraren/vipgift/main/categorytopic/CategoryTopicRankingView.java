/*
 * List view helper typed to the ranking rows, their holder and CategoryTopicRankingAdapter.
 */
package com.obraren.vipgift.main.categorytopic;

import com.obraren.vipgift.business.list.BaseRefreshListView;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;

public class CategoryTopicRankingView extends BaseRefreshListView<ClassifyInfosBean, CommonNewProductHolder, CategoryTopicRankingAdapter> {
}
