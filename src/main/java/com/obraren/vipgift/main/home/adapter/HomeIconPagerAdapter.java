/*
 * Splits a flat icon list into pages of mEachPageCount items, each shown as a five-column
 * WrapHeightGridView backed by a HomeIconGridAdapter cached per page position. setData only swaps
 * the list; because getItemPosition returns POSITION_NONE, every page is rebuilt when the pager is
 * notified of a change, refilling the cached adapters with the new slices.
 */
package com.obraren.vipgift.main.home.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.obraren.vipgift.business.view.WrapHeightGridView;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Icon分页适配器，每页一个网格
 *
 */

public class HomeIconPagerAdapter extends PagerAdapter{

	private List<HomeItemBean> mDatas = new ArrayList<>();
	private int mEachPageCount = 1;
	private SparseArray<HomeIconGridAdapter> mAdapters = new SparseArray<>();

	private final LayoutInflater mLayoutInflater;
	public HomeIconPagerAdapter(Context pContext, int pEachPageCount) {
		mLayoutInflater = LayoutInflater.from(pContext.getApplicationContext());
		mEachPageCount = pEachPageCount;
	}

	public void setData(List<HomeItemBean> pDatas) {
		mDatas = pDatas;
	}

	@Override
	public int getCount() {
		// Rounds up: 12 items at 5 per page gives ceil(2.4) = 3 pages, and an empty list gives 0.
		return (int)Math.ceil(1.0f * mDatas.size() / mEachPageCount);
	}

	@Override
	public Object instantiateItem(ViewGroup parent, int position) {
		Context context = parent.getContext();
		WrapHeightGridView gv = new WrapHeightGridView(context);
		final int numColumns = 5;
		gv.setNumColumns(numColumns);
		parent.addView(gv);

		HomeIconGridAdapter adapter = mAdapters.get(position);
		if (adapter == null) {
			adapter = new HomeIconGridAdapter(context);
			mAdapters.put(position, adapter);
		}
		gv.setAdapter(adapter);

		ArrayList<HomeItemBean> datas = new ArrayList<>();
		// Page 2 at 5 per page covers indexes 10 up to min(size, 15), so the last page holds only
		// the remainder.
		final int startPosition = mEachPageCount * position;
		final int endPosition = Math.min(mDatas.size(), mEachPageCount * (position + 1));
		for (int i = startPosition; i < endPosition; i++) {
			datas.add(mDatas.get(i));
		}
		// The limit passed is the column count, so a page shows at most five icons even when
		// mEachPageCount is larger.
		adapter.setData(datas, numColumns);
		adapter.notifyDataSetChanged();
		return gv;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg1 == arg0;
	}

}
