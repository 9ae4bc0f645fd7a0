/*
 * Holds the lists of modules parsed by fastjson from the page response. The two annotated accessor
 * pairs bind the JSON keys "moduleDtoList" and "flashSaleModuleDtoList". The third list has no
 * annotation, so it binds under its property name. After parsing, setPathId walks the first two
 * lists and gives each item in a non-empty module the page id, its 1-based position within its
 * module, and a path id inside its action. Items of the general modules also get the module id and
 * title.
 */
package com.obraren.vipgift.main.buying.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.bean.HomeModuleBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.legendary.bean.AdvertisingModuleBean;

import java.util.ArrayList;
import java.util.List;

public class PanicBuyingDataBean {

    //通栏活动数据
    private List<HomeModuleBean> mModuleList;

    //物料活动数据
    private List<HomeModuleBean> mFlashSaleModuleDtoList;

    //新物料活动数据
    private List<AdvertisingModuleBean> newFlashSaleModuleDtoList;

    /**
     * 秒抢和秒杀的数据
     */
    @JSONField(name = "flashSaleModuleDtoList")
    public List<HomeModuleBean> getFlashSaleModuleDtoList() {
        return mFlashSaleModuleDtoList;
    }

    @JSONField(name = "flashSaleModuleDtoList")
    public void setFlashSaleModuleDtoList(List<HomeModuleBean> moduleList) {
        mFlashSaleModuleDtoList = moduleList;
    }

    /**
     * 一般模块的数据
     */
    @JSONField(name = "moduleDtoList")
    public List<HomeModuleBean> getModuleList() {
        return mModuleList;
    }

    @JSONField(name = "moduleDtoList")
    public void setModuleList(List<HomeModuleBean> moduleList) {
        mModuleList = moduleList;
    }

    /**
     * Returns a fresh empty list instead of null when the field was never set, so callers can
     * iterate without a null check. That empty list is not stored, so adding to it leaves the bean
     * unchanged.
     */
    public List<AdvertisingModuleBean> getNewFlashSaleModuleDtoList() {
        if(newFlashSaleModuleDtoList == null){
            return new ArrayList<>();
        }
        return newFlashSaleModuleDtoList;
    }

    public void setNewFlashSaleModuleDtoList(List<AdvertisingModuleBean> newFlashSaleModuleDtoList) {
        this.newFlashSaleModuleDtoList = newFlashSaleModuleDtoList;
    }


    /**
     * Meant to run after parsing, since it rewrites fields of the parsed items in place. Modules
     * whose isItemEmpty() is true are skipped. newFlashSaleModuleDtoList is not touched here.
     */
    public void setPathId(int pageId, String pathId) {
        if (mModuleList != null) {
            for (HomeModuleBean moduleBean : mModuleList) {
                if (moduleBean.isItemEmpty()) {
                    continue;
                }

                // Position restarts for each module: a module with three items numbers them 1, 2,
                // 3, and the next module starts again at 1.
                int index = 1;

                for (HomeItemBean itemBean : moduleBean.getItems()) {
                    itemBean.setPageId(pageId);
                    itemBean.setModuleId(moduleBean.getModuleId());
                    itemBean.setModuleName(moduleBean.getTitle());
                    itemBean.setAction(HomeClickUtils.setPathId(itemBean.getAction(), pathId));
                    itemBean.setPosition(index++);
                }
            }
        }

        if (mFlashSaleModuleDtoList != null) {
            for (HomeModuleBean moduleBean : mFlashSaleModuleDtoList) {
                if (moduleBean.isItemEmpty()) {
                    continue;
                }

                int index = 1;

                // Flash-sale items get page id, action and position but no module id or name,
                // unlike the general modules above.
                for (HomeItemBean itemBean : moduleBean.getItems()) {
                    itemBean.setPageId(pageId);
                    itemBean.setAction(HomeClickUtils.setPathId(itemBean.getAction(), pathId));
                    itemBean.setPosition(index++);
                }
            }
        }
    }


}
