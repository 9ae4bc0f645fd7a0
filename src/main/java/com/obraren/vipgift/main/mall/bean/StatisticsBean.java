/*
 * Plain holder for tracking data tied to a product. Module, page and ad ids and names are strings,
 * source and grouping values are ints, and there are three double scores. It also holds rebate red
 * packets as a list plus one selected entry. The accessors only store and return values.
 */
package com.obraren.vipgift.main.mall.bean;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import java.util.List;

public class StatisticsBean {

    /**
     * moduleId and pageId are Strings here, while ShopParams keeps the same names as ints, so
     * moving values between them needs a conversion.
     */
    private String moduleId;
    private String moduleName;
    private String pageId;
    private String pageName;
    private String adId;
    private String adName;
    /**
     * These ints default to 0, so 0 also covers the unset case.
     */
    private int sourceShop;
    private int activityModuleId;
    private int productGroupId;
    /**
     * productSocre keeps this spelling in the field and in both accessors.
     */
    private double productSocre;
    private double searchKeywordScore;
    private double similarity;
    /**
     * Kept by reference: getAllRedpacks returns the same list, so a caller's edits change it here.
     * It is null until set.
     */
    private List<RebateRedpacksBean> allRedpacks;
    /**
     * A single RebateRedpacksBean, null when none was set. Nothing here checks that it is also in
     * allRedpacks.
     */
    private RebateRedpacksBean useRedpack;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public int getSourceShop() {
        return sourceShop;
    }

    public void setSourceShop(int sourceShop) {
        this.sourceShop = sourceShop;
    }

    public int getActivityModuleId() {
        return activityModuleId;
    }

    public void setActivityModuleId(int activityModuleId) {
        this.activityModuleId = activityModuleId;
    }

    public int getProductGroupId() {
        return productGroupId;
    }

    public void setProductGroupId(int productGroupId) {
        this.productGroupId = productGroupId;
    }

    public double getProductSocre() {
        return productSocre;
    }

    public void setProductSocre(double productSocre) {
        this.productSocre = productSocre;
    }

    public double getSearchKeywordScore() {
        return searchKeywordScore;
    }

    public void setSearchKeywordScore(double searchKeywordScore) {
        this.searchKeywordScore = searchKeywordScore;
    }

    public double getSimilarity() {
        return similarity;
    }

    public void setSimilarity(double similarity) {
        this.similarity = similarity;
    }

    public List<RebateRedpacksBean> getAllRedpacks() {
        return allRedpacks;
    }

    public void setAllRedpacks(List<RebateRedpacksBean> allRedpacks) {
        this.allRedpacks = allRedpacks;
    }

    public RebateRedpacksBean getUseRedpack() {
        return useRedpack;
    }

    public void setUseRedpack(RebateRedpacksBean useRedpack) {
        this.useRedpack = useRedpack;
    }
}
