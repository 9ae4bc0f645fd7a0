package com.obraren.vipgift.main.home.bean;

import com.obraren.vipgift.main.legendary.bean.AdvertisingModuleBean;

import java.util.List;

/**
 * One page of a home tab (funid 30001): its modules, the info flow below them and the topic
 * module that heads the classify section.
 */
public class HomeDataBean {

    /** Category leaderboards of the classify section, in page order, for preloading the next one. */
    public List<ShowPositionModuleBean> readyPreloadCategoryList;

    private List<HomeModuleBean> moduleList;
    private HomeModuleBean infoFlowList;
    private String bgImg;
    private int tabId;
    private String tabTitle;
    private String pathId;
    private AdvertisingModuleBean topicModuleDto;

    public List<HomeModuleBean> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<HomeModuleBean> moduleList) {
        this.moduleList = moduleList;
    }

    public HomeModuleBean getInfoFlowList() {
        return infoFlowList;
    }

    public void setInfoFlowList(HomeModuleBean infoFlowList) {
        this.infoFlowList = infoFlowList;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public void setTabTitle(String tabTitle) {
        this.tabTitle = tabTitle;
    }

    public String getPathId() {
        return pathId;
    }

    public void setPathId(String pathId) {
        this.pathId = pathId;
    }

    public AdvertisingModuleBean getTopicModuleDto() {
        return topicModuleDto;
    }

    public void setTopicModuleDto(AdvertisingModuleBean topicModuleDto) {
        this.topicModuleDto = topicModuleDto;
    }
    public int getModuleNum() {
        return moduleList == null ? 0 : moduleList.size();
    }

    public HomeModuleBean getModuleBean(int position) {
        if (moduleList == null || position < 0 || position >= moduleList.size()) {
            return null;
        }
        return moduleList.get(position);
    }

    /** Number of info-flow items. */
    public int getFlowNum() {
        if (infoFlowList == null || infoFlowList.getItems() == null) {
            return 0;
        }
        return infoFlowList.getItems().size();
    }

    public boolean isFlowTitleEmpty() {
        return infoFlowList == null || infoFlowList.isTitleEmpty();
    }

    /** The classify section's title comes from the topic module. */
    public boolean isClassifyTitleEmpty() {
        return topicModuleDto == null || topicModuleDto.isTitleEmpty();
    }
}
