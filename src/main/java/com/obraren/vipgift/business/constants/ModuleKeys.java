/*
 * Groups the string keys of several configuration modules under nested interfaces, each tagged
 * with an int CODE for its module. Fields in interfaces are implicitly public static final, and
 * every value here is a compile-time constant inlined where it is used.
 */
package com.obraren.vipgift.business.constants;

public class ModuleKeys {

    /**
     * 分析主页
     */
    public interface AnalysisHomeKeys {

        int CODE = 1024;

        //首页的标题背景图
        String KEY_HOME_TITLEBAR_IMG = "home_titlebar_img";

        //淘宝订单查询
        String KEY_ANALYSIS_TB_ORDERLIST = "analysis_tb_orderlist";

        //淘宝足迹
        String KEY_ANALYSIS_TB_FOOTPRINT = "analysis_tb_footprint";
    }

    /**
     * 签到icon gif (key-value),签到动图等
     */
    public interface SigninIconKeys {
        int CODE = 1033;
        String KEY_ICON_SIGNIN_GIF = "icon_signin_gif";
    }

    /**
     * 分类入口h5页面配置
     */
    public interface ClassifyH5Keys {
        int CODE = 1034;
        //淘宝h5 自营
        String KEY_TAOBAO_H5_SELF = "taobao_h5_self";
        //分类入口二级页面，一行个数
        String KEY_CLASSIFY_LINE_NUM = "classify_line_num";
    }

    /**
     * 有赞支付结果
     */
    public interface YouzanPayKeys {
        int CODE = 2019;
        //有赞支付结果
        String KEY_KEY_YOUZAN_PAYRESULT = "key_youzan_payresult";
    }

    //验证与字体
    public interface VerifyAndFontKeys {
        /**
         * The five CODE values in this class are all distinct, so each one identifies a single
         * group.
         */
        int CODE = 2300;
        //手机验证类型
        String KEY_PHONE_VERIFY_TYPE = "key_phone_verify_type";
        /**
         * 网页字体标准key
         */
        String WEB_FONT_STANDARD_KEY = "web_font_standard_key";
    }
}
