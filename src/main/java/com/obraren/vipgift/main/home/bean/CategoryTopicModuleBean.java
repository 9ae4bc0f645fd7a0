package com.obraren.vipgift.main.home.bean;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.List;

/**
 * A category leaderboard shown inside the goods flow (show-position module type 67) and the
 * category tabs of the topic pages.
 */
public class CategoryTopicModuleBean {

    public String categoryId;
    public String categoryName;
    public String sortRule;
    /** Loaded by CategoryLeaderBoardLoader (funid 30604); null until then. */
    public List<ProductInfo> productList;

    /** The category tabs of a topic page (funid 30608 showPositionCategoryDtoList). */
    public static class ShowPositionCategoryDto {
        public List<CategoryDto> categories;

        public static class CategoryDto {
            public String categoryId;
            public String categoryName;
            public String bigImg;
            /** A drawable resource for the tag corner, chosen by the client. */
            public int tagImg;
        }
    }
}
