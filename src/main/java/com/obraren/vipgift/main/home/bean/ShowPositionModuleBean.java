package com.obraren.vipgift.main.home.bean;

import java.util.Objects;

/**
 * A module inserted into the goods flow at a position: 66 guess-you-like, 67 category leaderboard.
 * The adapter notes where it was laid out.
 */
public class ShowPositionModuleBean {

    public int realFlowPosition;
    public int layoutPosition;
    public CategoryTopicModuleBean categoryTopicModuleBean;

    private int type;
    private int moduleId;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getModuleId() {
        return moduleId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    /** Two modules are the same when type, module and category agree. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowPositionModuleBean)) {
            return false;
        }
        ShowPositionModuleBean that = (ShowPositionModuleBean) o;
        String categoryId = categoryTopicModuleBean == null ? null : categoryTopicModuleBean.categoryId;
        String thatCategoryId = that.categoryTopicModuleBean == null ? null : that.categoryTopicModuleBean.categoryId;
        return type == that.type && moduleId == that.moduleId && Objects.equals(categoryId, thatCategoryId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, moduleId, categoryTopicModuleBean == null ? null : categoryTopicModuleBean.categoryId);
    }
}
