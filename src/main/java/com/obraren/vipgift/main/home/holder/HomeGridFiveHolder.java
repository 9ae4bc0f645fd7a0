/*
 * Binds a module of up to five item cells, each with a name, description, image, tags and click
 * action, under a shared title bar. The constructor ensures the holder has list layout params and
 * finds every cell's views. bindGridData then fills the cells the item list reaches, from the
 * fifth down to the first, through the same per-cell helpers. Only the first cell can show a split
 * pair of top tags, and only cells three to five have a bottom-right tag and hide their
 * description when a top tag shows. Items after the fifth are not shown.
 */
package com.obraren.vipgift.main.home.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.HomeHolderTitleBar;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomeGridFiveHolder extends RecyclerView.ViewHolder {
    HomeHolderTitleBar mTitleView;
    View mLayout1, mLayout2, mLayout3, mLayout4, mLayout5;

    GifImageView mIvImg1, mIvImg2, mIvImg3, mIvImg4, mIvImg5;

    TextView mTvName1, mTvName2, mTvName3, mTvName4, mTvName5;
    ImageView mIvName1, mIvName2, mIvName3, mIvName4, mIvName5;

    TextView mTvDesc1, mTvDesc2, mTvDesc3, mTvDesc4, mTvDesc5;

    /**
     * Split top-tag pair, which exists only for the first cell.
     */
    TextView mTvTagFirst1, mTvTagTwice1;
    TextView mTvTagFirstFull1, mTvTagFirstFull2, mTvTagFirstFull3, mTvTagFirstFull4, mTvTagFirstFull5;
    /**
     * Bottom-right tags, which exist only for cells three to five.
     */
    TextView mTvTagBottomRight3, mTvTagBottomRight4, mTvTagBottomRight5;

    public HomeGridFiveHolder(View itemView) {
        super(itemView);

        // Existing params are kept; a view with none gets full width and wrap-content height, and
        // any existing params must already be RecyclerView.LayoutParams for the cast.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (params == null) {
            // 设置 Holder 的布局大小
            params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        itemView.setLayoutParams(params);

        mTitleView = itemView.findViewById(R.id.view_title_bar);

        mLayout1 = itemView.findViewById(R.id.layout_1);
        mLayout2 = itemView.findViewById(R.id.layout_2);
        mLayout3 = itemView.findViewById(R.id.layout_3);
        mLayout4 = itemView.findViewById(R.id.layout_4);
        mLayout5 = itemView.findViewById(R.id.layout_5);

        mIvImg1 = itemView.findViewById(R.id.iv_img_1);
        mIvImg2 = itemView.findViewById(R.id.iv_img_2);
        mIvImg3 = itemView.findViewById(R.id.iv_img_3);
        mIvImg4 = itemView.findViewById(R.id.iv_img_4);
        mIvImg5 = itemView.findViewById(R.id.iv_img_5);

        mTvName1 = itemView.findViewById(R.id.tv_name_1);
        mTvName2 = itemView.findViewById(R.id.tv_name_2);
        mTvName3 = itemView.findViewById(R.id.tv_name_3);
        mTvName4 = itemView.findViewById(R.id.tv_name_4);
        mTvName5 = itemView.findViewById(R.id.tv_name_5);

        mIvName1 = itemView.findViewById(R.id.iv_name_1);
        mIvName2 = itemView.findViewById(R.id.iv_name_2);
        mIvName3 = itemView.findViewById(R.id.iv_name_3);
        mIvName4 = itemView.findViewById(R.id.iv_name_4);
        mIvName5 = itemView.findViewById(R.id.iv_name_5);

        mTvDesc1 = itemView.findViewById(R.id.tv_desc_1);
        mTvDesc2 = itemView.findViewById(R.id.tv_desc_2);
        mTvDesc3 = itemView.findViewById(R.id.tv_desc_3);
        mTvDesc4 = itemView.findViewById(R.id.tv_desc_4);
        mTvDesc5 = itemView.findViewById(R.id.tv_desc_5);

        mTvTagFirst1 = itemView.findViewById(R.id.tv_tag_1_1);
        mTvTagTwice1 = itemView.findViewById(R.id.tv_tag_1_2);

        mTvTagFirstFull1 = itemView.findViewById(R.id.tv_tag_1_1_full);
        mTvTagFirstFull2 = itemView.findViewById(R.id.tv_tag_2_1_full);
        mTvTagFirstFull3 = itemView.findViewById(R.id.tv_tag_3_1_full);
        mTvTagFirstFull4 = itemView.findViewById(R.id.tv_tag_4_1_full);
        mTvTagFirstFull5 = itemView.findViewById(R.id.tv_tag_5_1_full);

        mTvTagBottomRight3 = itemView.findViewById(R.id.tv_tag_3_4);
        mTvTagBottomRight4 = itemView.findViewById(R.id.tv_tag_4_4);
        mTvTagBottomRight5 = itemView.findViewById(R.id.tv_tag_5_4);

    }

    /**
     * Expects a non-null module with a non-null item list; each cell is filled only when the list
     * has an item at its index.
     */
    public void bindGridData(HomeModuleBean moduleBean) {
        mTitleView.setData(moduleBean);

        List<HomeItemBean> moduleItems = moduleBean.getItems();
        int itemCount = moduleItems.size();

        // Each guard keeps its get call in range, e.g. with three items only cells three, two and
        // one are bound.
        if (itemCount > 4) {
            HomeItemBean itemBean5 = moduleItems.get(4);
            updateNameView(mTvName5, mIvName5, itemBean5);
            // Cells three to five pass one default description color and cells one and two pass
            // another, alongside the item's own description color.
            updateDescView(mTvDesc5, itemBean5, 0xFFFE4D4B);
            updateImgView(mIvImg5, itemBean5);
            // The description view is passed so a shown top tag can hide it in this cell.
            updateTagView(null, null, mTvTagFirstFull5, mTvTagBottomRight5, itemBean5, mTvDesc5);
            setClickListener(mLayout5, itemBean5);
        }

        if (itemCount > 3) {
            HomeItemBean itemBean4 = moduleItems.get(3);
            updateNameView(mTvName4, mIvName4, itemBean4);
            updateDescView(mTvDesc4, itemBean4, 0xFFFE4D4B);
            updateImgView(mIvImg4, itemBean4);
            updateTagView(null, null, mTvTagFirstFull4, mTvTagBottomRight4, itemBean4, mTvDesc4);
            setClickListener(mLayout4, itemBean4);
        }

        if (itemCount > 2) {
            HomeItemBean itemBean3 = moduleItems.get(2);
            updateNameView(mTvName3, mIvName3, itemBean3);
            updateDescView(mTvDesc3, itemBean3, 0xFFFE4D4B);
            updateImgView(mIvImg3, itemBean3);
            updateTagView(null, null, mTvTagFirstFull3, mTvTagBottomRight3, itemBean3, mTvDesc3);
            setClickListener(mLayout3, itemBean3);
        }

        if (itemCount > 1) {
            HomeItemBean itemBean2 = moduleItems.get(1);
            updateNameView(mTvName2, mIvName2, itemBean2);
            updateDescView(mTvDesc2, itemBean2, 0xFF999999);
            updateImgView(mIvImg2, itemBean2);
            // The second cell gets only the full-width tag, no bottom-right tag and no description
            // hiding.
            updateTagView(null, null, mTvTagFirstFull2, null, itemBean2, null);
            setClickListener(mLayout2, itemBean2);
        }

        if (itemCount > 0) {
            HomeItemBean itemBean1 = moduleItems.get(0);
            updateNameView(mTvName1, mIvName1, itemBean1);
            updateDescView(mTvDesc1, itemBean1, 0xFF999999);
            updateImgView(mIvImg1, itemBean1);
            // Only the first cell passes the split pair, so only it can show two top tags side by
            // side.
            updateTagView(mTvTagFirst1, mTvTagTwice1, mTvTagFirstFull1, null, itemBean1, null);
            setClickListener(mLayout1, itemBean1);
        }
    }

    /**
     * 标题名称设置
     */
    private void updateNameView(TextView nameText, ImageView nameImg, HomeItemBean itemBean) {

        // A title image takes priority over text; the hidden view is set INVISIBLE so both keep
        // their space and the cell layout doesn't shift.
        if (!TextUtils.isEmpty(itemBean.getTitleImg())) {
            nameImg.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.INVISIBLE);
            // Loading with the application context means the request isn't tied to the hosting
            // activity's lifecycle.
            Glide.with(nameImg.getContext().getApplicationContext()).load(itemBean.getTitleImg()).into(nameImg);
        } else {
            nameImg.setVisibility(View.INVISIBLE);
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(itemBean.getTitle());
            HomeClickUtils.setTextStyle(nameText, itemBean.getTitleColor(), 0xFF303030, itemBean.getTitle());
        }
    }

    /**
     * 描述信息设置
     */
    private void updateDescView(TextView descView, HomeItemBean itemBean, int textColor) {
        // An empty description hides the view and frees its space; text styling is applied in
        // either case.
        if (TextUtils.isEmpty(itemBean.getDescription())) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setText(itemBean.getDescription());
            descView.setVisibility(View.VISIBLE);
        }
        HomeClickUtils.setTextStyle(descView, itemBean.getDescColor(), textColor, itemBean.getDescription());
    }

    /**
     * 图片设置
     */
    private void updateImgView(GifImageView imgView, HomeItemBean itemBean) {
        // Loads the item image through the shared helper with the application context and fixed
        // size and flag arguments.
        HomeClickUtils.updateImg(imgView.getContext().getApplicationContext(), imgView, itemBean.getImg(), 0, 0, true);
    }

    /**
     * 标签设置
     */
    private void updateTagView(TextView firstView1, TextView twiceView1, TextView fullView1, TextView rightView, HomeItemBean itemBean, TextView descView) {

        // Every tag view is reset to GONE first so a recycled holder never keeps tags from an
        // earlier bind.
        if (firstView1 != null) {
            firstView1.setVisibility(View.GONE);
        }
        if (twiceView1 != null) {
            twiceView1.setVisibility(View.GONE);
        }
        fullView1.setVisibility(View.GONE);
        if (rightView != null) {
            rightView.setVisibility(View.GONE);
        }

        // With no tags, all tag views stay hidden and the description is left as updateDescView
        // set it.
        if (itemBean.isNewTagEmpty()) {
            return;
        }

        String tag1 = null;
        String tag2 = null;
        // When several tags share a position, the last one wins; positions other than 1, 2 and 4
        // are ignored.
        for (HomeItemBean.Tag tag : itemBean.getNewTagList()) {
            switch (tag.getPosition()) {
                case 1:
                    tag1 = tag.getName();
                    break;
                case 2:
                    tag2 = tag.getName();
                    break;
                case 4:
                    // Only cells three to five pass a bottom-right view, so position-4 tags are
                    // dropped for cells one and two.
                    if (rightView != null) {
                        rightView.setVisibility(View.VISIBLE);
                        rightView.setText(tag.getName());
                    }
            }
        }

        if (tag1 != null) {
            // A split pair shows only when both tags exist and the cell has split views; otherwise
            // tag 1 fills the full-width view, and tag 2 alone never shows, e.g. tags 1 "A" and 2
            // "B" split on cell one but show only "A" on cell three.
            if (tag2 != null && firstView1 != null) {
                firstView1.setVisibility(View.VISIBLE);
                twiceView1.setVisibility(View.VISIBLE);
                firstView1.setText(tag1);
                twiceView1.setText(tag2);
            } else {
                fullView1.setVisibility(View.VISIBLE);
                fullView1.setText(tag1);
            }
            // Runs after updateDescView, so in cells three to five a shown top tag overrides the
            // visible description.
            if (descView != null) {
                descView.setVisibility(View.GONE);
            }
        }
    }

    private void setClickListener(View view, HomeItemBean itemBean) {
        // The item is stored on the view and read back at click time, so the listener always acts
        // on the item from the latest bind.
        view.setTag(itemBean);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                HomeItemBean itemBean = (HomeItemBean) view.getTag();
                HomeClickUtils.handleClick(view.getContext(), itemBean);
                // The auto-track report is sent after the click has been handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
