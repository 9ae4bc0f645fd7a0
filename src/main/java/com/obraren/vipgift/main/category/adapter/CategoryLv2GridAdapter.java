/*
 * Fills a grid with the leaf categories of one ClassifyBean and shows each leaf's image and name.
 * Tapping a cell opens the multi-level category screen through ARouter for that leaf and records a
 * category-click analytics event that names both the parent and the leaf. Cells are reused through
 * a holder kept as the view's default tag. The leaf bound to the cell is kept under a separate tag
 * key, so a click reads the item the cell currently shows.
 */
package com.obraren.vipgift.main.category.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类的二级目录的adapter
 */
public class CategoryLv2GridAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private ClassifyBean category;
    /**
     * Leaf count captured in setData; it stays 0 until data is set, so an empty grid never reads
     * the null category.
     */
    private int count = 0;

    public CategoryLv2GridAdapter(Context context) {
        // Inflation uses the application context, so the adapter keeps no reference to the
        // screen's context.
        this.inflater = LayoutInflater.from(context.getApplicationContext());
    }

    /**
     * category and its leaf list must be non-null; the count is taken here, so later changes to
     * the leaf list do not change getCount until setData runs again.
     */
    public void setData(ClassifyBean category) {
        this.count = category.getLeafCategories().size();
        this.category = category;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int i) {
        return category.getLeafCategories().get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Glide is bound to the grid's own context rather than the application one, so image loads
        // follow that context's lifecycle.
        final Context context = viewGroup.getContext();
        ViewHolder holder = null;
        if (view == null) {

            holder = new ViewHolder();
            view = inflater.inflate(R.layout.category_holder_lv2_grid_item, null);
            holder.icon = (ImageView) view.findViewById(R.id.gridview_item_img);
            holder.name = (TextView) view.findViewById(R.id.gridview_item_name);
            TextStyleUtils.setTextRegular(holder.name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ClassifyBean item = (ClassifyBean) category.getLeafCategories().get(i);
        holder.name.setText(item.getCategoryName());
        if (!TextUtils.isEmpty(item.getImg())) {

            Glide.with(context).load(item.getImg()).centerCrop().placeholder(R.drawable.default_img_category).into(holder.icon);
        } else {
            // Loading null with a placeholder clears any image left from a recycled cell and shows
            // the default category image.
            Glide.with(context).load((String) null).placeholder(R.drawable.default_img_category).into(holder.icon);
        }
        // Stored under a separate key so it does not overwrite the holder kept in the default tag.
        view.setTag(R.id.icon_gridview, item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
               ClassifyBean classifyBean = (ClassifyBean) view.getTag(R.id.icon_gridview);
               // For a leaf with id 35, the route receives categoryId 35, the leaf's name as title
               // and pathId "T2010_C35".
               ARouter.getInstance().build("/mall_main/classify/MultipleLevelCategoryActivity").withInt("categoryId", classifyBean.getId())
                       .withString("title", classifyBean.getCategoryName()).withString("pathId", "T2010_C" + classifyBean.getId()).navigation();
               JSONObject jsonObject = new JSONObject();
               try {
                   // category is the parent shared by all cells, so FIRST_TYPE is the same for
                   // every cell and SECOND_TYPE names the tapped leaf.
                   jsonObject.put(StatisticsKeys.FIRST_TYPE, category.getCategoryName());
                   jsonObject.put(StatisticsKeys.SECOND_TYPE, classifyBean.getCategoryName());
                   SensorsDataAPI.sharedInstance().track(EventNames.CATEGORY_PAGE_CLICK, jsonObject);
               } catch (JSONException e) {
                   e.printStackTrace();
               }
               SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }

    private class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
