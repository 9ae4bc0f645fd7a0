/*
 * Feeds one grid of home icons. setData stores the list and caps how many positions the grid sees,
 * and getView binds each position's title, icon and click handling, reusing row views through a
 * ViewHolder kept as the view tag. The bound item is also stored under a separate tag key, so the
 * click listener reads the bean from the clicked view instead of from the adapter's list.
 */
package com.obraren.vipgift.main.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.types.HomeItemTypes;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomeIconGridAdapter extends BaseAdapter {

	private List<HomeItemBean> items = new ArrayList<>();
	private final LayoutInflater inflater;

	private int count = 0;
	public HomeIconGridAdapter(Context context) {
		inflater = LayoutInflater.from(context.getApplicationContext());
	}
	public void setData(List<HomeItemBean> pDatas, int pLimitCount) {
		items = pDatas;
		// The count is the smaller of list size and limit, e.g. 7 items with limit 5 gives 5;
		// items past that stay in the list but are never requested by the grid.
		count = Math.min(pDatas.size(), pLimitCount);
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	private class ViewHolder {
		GifImageView iconView;
		TextView titleView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Context context = parent.getContext();
		ViewHolder viewHolder;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.home_icon_onepage_gridview_item, null);
			viewHolder.iconView = convertView.findViewById(R.id.home_gridview_item_img);
			viewHolder.titleView = convertView.findViewById(R.id.home_gridview_item_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		HomeItemBean item = items.get(position);
		viewHolder.titleView.setText(item.getTitle());
		// The icon is loaded from getImg unless the item is FLOW_GOODS_ONE with a non-empty movie
		// image, in which case this method leaves the image view as it was.
		if (item.getType() != HomeItemTypes.FlowImageType.FLOW_GOODS_ONE || TextUtils.isEmpty(item.getMovieImg())) {
			HomeClickUtils.updateImg(context.getApplicationContext(), viewHolder.iconView, item.getImg(), 0, 0, true);
		}


		convertView.setTag(R.id.icon_gridview, item);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				HomeItemBean itemBean = (HomeItemBean) v.getTag(R.id.icon_gridview);
				HomeClickUtils.handleClick(v.getContext(), itemBean);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		// 0xff606060 is passed to setTextStyle as the default title colour. Show statistics are
		// uploaded on every getView call, so a reused view that is bound again reports again.
		HomeClickUtils.setTextStyle(viewHolder.titleView, item.getTitleColor(), 0xff606060, item.getTitle());
		HomeClickUtils.uploadShowStatistics(context.getApplicationContext(), item);
		return convertView;
	}
}
