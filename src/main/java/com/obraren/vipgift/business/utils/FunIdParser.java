package com.obraren.vipgift.business.utils;

public class FunIdParser {

    /**
     * Returns the text after "funid=", up to the next "&" or the end. For example,
     * "a?x=1&funid=42&y=2&z=3" gives "42". The result is null without "funid=", and a null
     * outerUrl throws.
     */
    public static String getFunID(String outerUrl) {
        int index = outerUrl.indexOf("funid=");
        String result = null;
        if(index != -1) {
            //找到了
            int index2 = outerUrl.indexOf("&");
            if(index2 != -1) {
                if(index + 6 < index2) {
                    //由分隔符分割开的
                    result = outerUrl.substring(index + 6,index2);
                } else {
                    //取funid之后第一个&之前的内容
                    index2 = outerUrl.indexOf("&", index + 6);
                    if(index2 != -1 && index + 6 < index2) {
                        result = outerUrl.substring(index + 6,index2);
                    } else {
                        result = outerUrl.substring(index + 6);
                    }
                }
            } else {
                //funid在最后
                result = outerUrl.substring(index + 6);
            }

        }
        return result;
    }
}
