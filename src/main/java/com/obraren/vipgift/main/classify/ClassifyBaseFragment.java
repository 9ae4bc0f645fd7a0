package com.obraren.vipgift.main.classify;

import com.obraren.vipgift.business.fragment.LayoutBaseFragment;

/**
 * 分类页签里的一页（今日推荐、各分类、排行榜）；分类页按这个类型统一通知选中、取消选中和新的 Intent
 */
public abstract class ClassifyBaseFragment extends LayoutBaseFragment {
}
