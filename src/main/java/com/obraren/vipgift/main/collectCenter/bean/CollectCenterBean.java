/*
 * Holds one page of the collection list: its products, each wrapped in a TempBean, and a PageBean
 * with the current and total page numbers. Nothing is checked or defaulted, so an unset list stays
 * null and both page numbers read 0.
 */
package com.obraren.vipgift.main.collectCenter.bean;

import java.util.List;

public class CollectCenterBean {

    private List<TempBean> productList;
    private PageBean pageBean;

    public List<TempBean> getProductList() {
        return productList;
    }

    public void setProductList(List<TempBean> productList) {
        this.productList = productList;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(PageBean pageBean) {
        this.pageBean = pageBean;
    }

    /**
     * Both page numbers are plain ints, so a page with no paging data reads totalPage 0 and
     * currentPage 0.
     */
    public static class PageBean {

        private int totalPage;
        private int currentPage;

        public int getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(int totalPage) {
            this.totalPage = totalPage;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }
    }
}
