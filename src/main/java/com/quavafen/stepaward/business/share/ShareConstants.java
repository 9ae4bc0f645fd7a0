/*
 * Integer codes for share targets and content kinds. ShareManager uses them to choose the SDK
 * platform and the way content is attached.
 */
package com.quavafen.stepaward.business.share;

public interface ShareConstants {
  
    interface Platform {
        int SINA = 0;
        int WECHAT = 1;
        int WECHAT_FRIEND = 2;
        int WEIXIN_FAVORITE = 3;
        int QQ = 4;
        int QZONE = 5;
        /**
         * -1 matches no case in ShareManager.setPlatform, so no platform is set on the action.
         */
        int DEFAULT = -1;
    }

    interface ContentType {
        
        int TEXT = 0;
        
        int IMG = 1;
        
        int URL = 2;
        
        int MINI_PROGRAM = 3;

        //图片列表
        int IMG_LIST = 4;
    }
    
}
