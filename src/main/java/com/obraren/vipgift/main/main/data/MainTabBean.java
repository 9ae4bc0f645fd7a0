/*
 * Data holder for one tab with value equality over all eight fields, so two tabs parsed separately
 * compare equal when their content matches. equals and hashCode use the same set of fields, so
 * equal tabs also hash alike.
 */
package com.obraren.vipgift.main.main.data;

import java.util.Objects;

/**
 * One bottom tab of the mall main screen (funid 30000 tabList). Two tabs are equal when every
 * field is, so an unchanged tab list is not rebuilt.
 */
public class MainTabBean {

    /**
     * equals compares the id along with every other field, so the id alone does not decide
     * equality.
     */
    private int id;
    private String tabName;
    private int tabType;
    private String redirectUrl;
    private String searchBarBgImg;
    /**
     * A change in this flag alone makes two otherwise identical tabs unequal.
     */
    private boolean tabDefaultSelected;
    private String iconUrl;
    private String iconSelectedUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getSearchBarBgImg() {
        return searchBarBgImg;
    }

    public void setSearchBarBgImg(String searchBarBgImg) {
        this.searchBarBgImg = searchBarBgImg;
    }

    public boolean isTabDefaultSelected() {
        return tabDefaultSelected;
    }

    public void setTabDefaultSelected(boolean tabDefaultSelected) {
        this.tabDefaultSelected = tabDefaultSelected;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconSelectedUrl() {
        return iconSelectedUrl;
    }

    public void setIconSelectedUrl(String iconSelectedUrl) {
        this.iconSelectedUrl = iconSelectedUrl;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also accepts subclasses and is false for null, so equals(null) returns false.
        if (!(o instanceof MainTabBean)) {
            return false;
        }
        MainTabBean that = (MainTabBean) o;
        // Strings compare through Objects.equals, so two null fields count as equal and null
        // against any text does not. Example: the same tab with iconUrl null on one side and "" on
        // the other is unequal.
        return id == that.id && tabType == that.tabType && tabDefaultSelected == that.tabDefaultSelected
                && Objects.equals(tabName, that.tabName) && Objects.equals(redirectUrl, that.redirectUrl)
                && Objects.equals(searchBarBgImg, that.searchBarBgImg) && Objects.equals(iconUrl, that.iconUrl)
                && Objects.equals(iconSelectedUrl, that.iconSelectedUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals checks.
        return Objects.hash(id, tabName, tabType, redirectUrl, searchBarBgImg, tabDefaultSelected, iconUrl, iconSelectedUrl);
    }
}
