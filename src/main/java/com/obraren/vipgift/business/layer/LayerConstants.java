package com.obraren.vipgift.business.layer;

/**
 * 浮层的常量表
 */
public interface LayerConstants {

    //活动页接口
    interface FunIds {
        //拉取首页浮层数据
        int FUNID_COVER_LAYER_PAGE = 30001;

        //拉取商品品类列表
        int FUNID_ZERO_BUY_PRODUCT_LIST = 30307;

        //上报用户参与的活动id
        int FUNID_USER_JOIN_ACTIVITY_IDS = 50006;
    }


}
