/*
 * Parcelable category node that holds ids, names, images and topic data. It can also hold an
 * optional list of leaf categories of the same type, so a whole category tree travels in one
 * parcel. isFristTab marks the first-tab bean, which the adapters title specially.
 */
package com.obraren.vipgift.main.classify.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class ClassifyBean implements Parcelable {

    /**
     * Public and without accessors, unlike the other fields, yet still parceled with them.
     */
    public String recommendId;
    private int id;
    private String categoryName;
    private String lastCategoryName;
    private String img;
    private int topicId;
    private String topicTitleImg;
    private boolean isFristTab;
    private List<ClassifyBean> leafCategories;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getLastCategoryName() {
        return lastCategoryName;
    }

    public void setLastCategoryName(String lastCategoryName) {
        this.lastCategoryName = lastCategoryName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitleImg() {
        return topicTitleImg;
    }

    public void setTopicTitleImg(String topicTitleImg) {
        this.topicTitleImg = topicTitleImg;
    }

    public void setIsFristTab(boolean isFristTab) {
        this.isFristTab = isFristTab;
    }

    public List<ClassifyBean> getLeafCategories() {
        return leafCategories;
    }

    public void setLeafCategories(List<ClassifyBean> leafCategories) {
        this.leafCategories = leafCategories;
    }

    public boolean getIsFristTab() {
        return isFristTab;
    }

    /**
     * Leaves every field at its default, so isFristTab is false.
     */
    public ClassifyBean() {
    }

    /**
     * @param isFristTab 是否是第一个"今日推荐"页签
     */
    public ClassifyBean(boolean isFristTab) {
        this.isFristTab = isFristTab;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same position on
     * both sides, or every later value is read misaligned.
     */
    protected ClassifyBean(Parcel in) {
        id = in.readInt();
        categoryName = in.readString();
        lastCategoryName = in.readString();
        img = in.readString();
        topicId = in.readInt();
        topicTitleImg = in.readString();
        // The boolean travels as one byte: 1 for true, 0 for false, and any non-zero byte reads
        // back as true.
        isFristTab = in.readByte() != 0;
        recommendId = in.readString();
        // Children are rebuilt through this class's CREATOR, so nesting recurses to any depth. A
        // null list written by writeTypedList comes back null, and an empty one comes back empty.
        leafCategories = in.createTypedArrayList(CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(categoryName);
        dest.writeString(lastCategoryName);
        dest.writeString(img);
        dest.writeInt(topicId);
        dest.writeString(topicTitleImg);
        dest.writeByte((byte) (isFristTab ? 1 : 0));
        dest.writeString(recommendId);
        dest.writeTypedList(leafCategories);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    public static final Creator<ClassifyBean> CREATOR = new Creator<ClassifyBean>() {
        @Override
        public ClassifyBean createFromParcel(Parcel in) {
            return new ClassifyBean(in);
        }

        @Override
        public ClassifyBean[] newArray(int size) {
            return new ClassifyBean[size];
        }
    };
}
