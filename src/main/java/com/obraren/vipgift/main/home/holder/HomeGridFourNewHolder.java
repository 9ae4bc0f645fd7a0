/*
 * Binds one home-page module into a two-by-two grid of cells under a title bar. Each cell gets a
 * name, description, image, tags and a click target from the module's item list. The constructor
 * resolves every child view once. bindGridData then walks items 3 down to 0, and for each item
 * calls the name, description, image and tag helpers before attaching the click listener. The
 * upper two cells can show a split pair of top tags, while the lower two have only the full-width
 * top tag and hide it when the item has a description.
 */
package com.obraren.vipgift.main.home.holder;

import android.graphics.Color;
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

/**
 * 2*2的布局类
 *
 */
public class HomeGridFourNewHolder extends RecyclerView.ViewHolder {

    /**
     * Title bar above the grid; bindGridData fills it from the whole module, not from a single
     * item.
     */
    HomeHolderTitleBar mTitleView;

    /**
     * Clickable containers of the four cells; each holds its bound item in its plain view tag for
     * the click listener.
     */
    View mLayout1;
    View mLayout2;
    View mLayout3;
    View mLayout4;

    GifImageView mIvImg1;
    GifImageView mIvImg2;
    GifImageView mIvImg3;
    GifImageView mIvImg4;

    TextView mTvName1;
    TextView mTvName2;
    TextView mTvName3;
    TextView mTvName4;

    ImageView mIvName1;
    ImageView mIvName2;
    ImageView mIvName3;
    ImageView mIvName4;

    TextView mTvDesc1;
    TextView mTvDesc2;
    TextView mTvDesc3;
    TextView mTvDesc4;

    /**
     * Split top tags exist only for cells 1 and 2; cells 3 and 4 pass null in their place when
     * binding tags.
     */
    TextView mTvTagFirst1;
    TextView mTvTagFirst2;

    TextView mTvTagTwice1;
    TextView mTvTagTwice2;

    /**
     * Full-width top tag, shown instead of the split pair when only a position-1 tag can be used.
     */
    TextView mTvTagFirstFull1;
    TextView mTvTagFirstFull2;
    TextView mTvTagFirstFull3;
    TextView mTvTagFirstFull4;

    /**
     * Bottom tags, filled from tags at positions 3 (left) and 4 (right).
     */
    TextView mTvTagBottomLeft1;
    TextView mTvTagBottomRight1;

    TextView mTvTagBottomLeft2;
    TextView mTvTagBottomRight2;

    TextView mTvTagBottomLeft3;
    TextView mTvTagBottomRight3;

    TextView mTvTagBottomLeft4;
    TextView mTvTagBottomRight4;

    public HomeGridFourNewHolder(View itemView) {
        super(itemView);
        // Keeps layout params the inflater already attached; otherwise gives the row match_parent
        // width (-1) and wrap_content height (-2).
        RecyclerView.LayoutParams layoutManager = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        itemView.setLayoutParams(layoutManager == null ? new RecyclerView.LayoutParams(-1, -2) : layoutManager);
        mTitleView = itemView.findViewById(R.id.view_title_bar);
        mLayout1 = itemView.findViewById(R.id.layout_1);
        mLayout2 = itemView.findViewById(R.id.layout_2);
        mLayout3 = itemView.findViewById(R.id.layout_3);
        mLayout4 = itemView.findViewById(R.id.layout_4);
        mIvImg1 = itemView.findViewById(R.id.iv_img_1);
        mIvImg2 = itemView.findViewById(R.id.iv_img_2);
        mIvImg3 = itemView.findViewById(R.id.iv_img_3);
        mIvImg4 = itemView.findViewById(R.id.iv_img_4);

        mTvName1 = itemView.findViewById(R.id.tv_name_1);
        mTvName2 = itemView.findViewById(R.id.tv_name_2);
        mTvName3 = itemView.findViewById(R.id.tv_name_3);
        mTvName4 = itemView.findViewById(R.id.tv_name_4);

        mIvName1 = itemView.findViewById(R.id.iv_name_1);
        mIvName2 = itemView.findViewById(R.id.iv_name_2);
        mIvName3 = itemView.findViewById(R.id.iv_name_3);
        mIvName4 = itemView.findViewById(R.id.iv_name_4);

        mTvDesc1 = itemView.findViewById(R.id.tv_desc_1);
        mTvDesc2 = itemView.findViewById(R.id.tv_desc_2);
        mTvDesc3 = itemView.findViewById(R.id.tv_desc_3);
        mTvDesc4 = itemView.findViewById(R.id.tv_desc_4);

        mTvTagFirst1 = itemView.findViewById(R.id.tv_tag_1_1);
        mTvTagFirst2 = itemView.findViewById(R.id.tv_tag_2_1);

        mTvTagTwice1 = itemView.findViewById(R.id.tv_tag_1_2);
        mTvTagTwice2 = itemView.findViewById(R.id.tv_tag_2_2);

        mTvTagFirstFull1 = itemView.findViewById(R.id.tv_tag_1_1_full);
        mTvTagFirstFull2 = itemView.findViewById(R.id.tv_tag_2_1_full);
        mTvTagFirstFull3 = itemView.findViewById(R.id.tv_tag_3_1_full);
        mTvTagFirstFull4 = itemView.findViewById(R.id.tv_tag_4_1_full);

        mTvTagBottomLeft1 = itemView.findViewById(R.id.tv_tag_1_3);
        mTvTagBottomRight1 = itemView.findViewById(R.id.tv_tag_1_4);

        mTvTagBottomLeft2 = itemView.findViewById(R.id.tv_tag_2_3);
        mTvTagBottomRight2 = itemView.findViewById(R.id.tv_tag_2_4);

        mTvTagBottomLeft3 = itemView.findViewById(R.id.tv_tag_3_3);
        mTvTagBottomRight3 = itemView.findViewById(R.id.tv_tag_3_4);

        mTvTagBottomLeft4 = itemView.findViewById(R.id.tv_tag_4_3);
        mTvTagBottomRight4 = itemView.findViewById(R.id.tv_tag_4_4);
    }

    /**
     * Binds only cells that have an item: with three items, cells 1 to 3 are filled and cell 4
     * keeps whatever its views last showed. getItems() is read without a null check, so the module
     * must carry a list.
     */
    public void bindGridData(HomeModuleBean gridData) {
        mTitleView.setData(gridData);
        List<HomeItemBean> itemList = gridData.getItems();
        final int size = itemList.size();
        if (size > 3) {
            HomeItemBean itemBean = itemList.get(3);
            updateNameView(mTvName4, mIvName4, itemBean);
            updateDescView(mTvDesc4, itemBean);
            updateImgView(mIvImg4, itemBean);
            // Lower cells pass no split-tag views and let a non-empty description block the top
            // tag, e.g. description "x" hides a position-1 tag in this cell.
            updateTagView(null, null, mTvTagFirstFull4, mTvTagBottomLeft4,
                mTvTagBottomRight4, itemBean, !TextUtils.isEmpty(itemBean.getDescription()));
            setClickListener(mLayout4, itemBean);
        }
        if (size > 2) {
            HomeItemBean itemBean = itemList.get(2);
            updateNameView(mTvName3, mIvName3, itemBean);
            updateDescView(mTvDesc3, itemBean);
            updateImgView(mIvImg3, itemBean);
            updateTagView(null, null, mTvTagFirstFull3, mTvTagBottomLeft3,
                mTvTagBottomRight3, itemBean, !TextUtils.isEmpty(itemBean.getDescription()));
            setClickListener(mLayout3, itemBean);
        }
        if (size > 1) {
            HomeItemBean itemBean = itemList.get(1);
            updateNameView(mTvName2, mIvName2, itemBean);
            updateDescView(mTvDesc2, itemBean);
            updateImgView(mIvImg2, itemBean);
            // Upper cells pass false, so their top tags show whether or not the item has a
            // description.
            updateTagView(mTvTagFirst2, mTvTagTwice2, mTvTagFirstFull2, mTvTagBottomLeft2,
                mTvTagBottomRight2, itemBean, false);
            setClickListener(mLayout2, itemBean);
        }
        if (size > 0) {
            HomeItemBean itemBean = itemList.get(0);
            updateNameView(mTvName1, mIvName1, itemBean);
            updateDescView(mTvDesc1, itemBean);
            updateImgView(mIvImg1, itemBean);
            updateTagView(mTvTagFirst1, mTvTagTwice1, mTvTagFirstFull1, mTvTagBottomLeft1,
                mTvTagBottomRight1, itemBean, false);
            setClickListener(mLayout1, itemBean);
        }
    }

    /**
     * Shows either the title image or the text title, never both; INVISIBLE rather than GONE keeps
     * the name row's space whichever is chosen.
     */
    private void updateNameView(TextView tvName, ImageView ivName, HomeItemBean itemBean) {
        if (!TextUtils.isEmpty(itemBean.getTitleImg())) {
            ivName.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.INVISIBLE);
            // Loading through the application context ties the Glide request to the app's
            // lifecycle rather than to one screen's.
            Glide.with(ivName.getContext().getApplicationContext()).load(itemBean.getTitleImg()).into(ivName);
        } else {
            ivName.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(itemBean.getTitle());
            // Styles the text with the item's title colour and #303030.
            HomeClickUtils.setTextStyle(tvName, itemBean.getTitleColor(), Color.parseColor("#303030"), itemBean.getTitle());
        }
    }

    /**
     * An empty description collapses its view with GONE, so it takes no space in the cell.
     */
    private void updateDescView(TextView tvDesc, HomeItemBean itemBean) {
        if (TextUtils.isEmpty(itemBean.getDescription())) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setText(itemBean.getDescription());
            tvDesc.setVisibility(View.VISIBLE);
        }
        // Runs on both branches, with #606060 passed alongside the item's description colour.
        HomeClickUtils.setTextStyle(tvDesc, itemBean.getDescColor(),
            Color.parseColor("#606060"), itemBean.getDescription());
    }

    private void updateImgView(GifImageView imageView, HomeItemBean itemBean) {
        // Hands the item image to HomeClickUtils.updateImg with both numeric arguments 0 and the
        // flag true; the view stays visible whatever getImg() returns.
        HomeClickUtils.updateImg(imageView.getContext().getApplicationContext(), imageView,
            itemBean.getImg(), 0, 0, true);
    }

    /**
     * Places each tag by its position: 1 and 2 feed the top tags, 3 and 4 the bottom-left and
     * bottom-right tags, and any other position is ignored. tvTagFirst and tvTagTwice are passed
     * either both null or both non-null.
     */
    private void updateTagView(TextView tvTagFirst, TextView tvTagTwice, TextView tvTagFirstFull, TextView tvTagBottomLeft,
                               TextView tvTagBottomRight, HomeItemBean itemBean, boolean description) {
        // Hiding every tag first means tags from a previously bound item never stay on a recycled
        // cell.
        if (tvTagFirst != null) {
            tvTagFirst.setVisibility(View.GONE);
        }
        if (tvTagTwice != null) {
            tvTagTwice.setVisibility(View.GONE);
        }
        tvTagFirstFull.setVisibility(View.GONE);
        tvTagBottomLeft.setVisibility(View.GONE);
        tvTagBottomRight.setVisibility(View.GONE);
        // With no tags, the cell stays tag-free after the reset above.
        if (itemBean.isNewTagEmpty()) {
            return;
        }
        String firstName = null;
        String secondName = null;
        final List<HomeItemBean.Tag> tags = itemBean.getNewTagList();
        // When two tags share a position, the later one wins, because names are overwritten and
        // bottom tags are set again.
        for (HomeItemBean.Tag tag : tags) {
            switch (tag.getPosition()) {
                case 1:
                    firstName = tag.getName();
                    break;
                case 2:
                    secondName = tag.getName();
                    break;
                case 3:
                    tvTagBottomLeft.setVisibility(View.VISIBLE);
                    tvTagBottomLeft.setText(tag.getName());
                    break;
                case 4:
                    tvTagBottomRight.setVisibility(View.VISIBLE);
                    tvTagBottomRight.setText(tag.getName());
                    break;
            }
        }
        // Example: tags "A" at 1 and "B" at 2 in cell 1 show A and B in the split tags. The same
        // tags in cell 3 without a description show only "A" full-width, and "B" is dropped. A
        // position-2 tag with none at position 1 shows nothing on top.
        if (firstName != null && !description) {
            if (secondName != null && tvTagFirst != null) {
                tvTagFirst.setVisibility(View.VISIBLE);
                tvTagTwice.setVisibility(View.VISIBLE);
                tvTagFirst.setText(firstName);
                tvTagTwice.setText(secondName);
            } else {
                tvTagFirstFull.setVisibility(View.VISIBLE);
                tvTagFirstFull.setText(firstName);
            }
        }
    }

    /**
     * The listener reads the item from the view tag, so a click acts on the item stored by the
     * latest bind.
     */
    private void setClickListener(View view, HomeItemBean itemBean) {
        view.setTag(itemBean);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
               HomeItemBean itemBean1 =  (HomeItemBean) v.getTag();
                HomeClickUtils.handleClick(v.getContext(), itemBean1);
                // Reports the click to the Sensors analytics helper after the click has been
                // handled.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
