/*
 * URL-decodes text that may hold stray percent signs.
 */
package com.quavafen.stepaward.business.utils;

import java.net.URLDecoder;

public class UrlDecodeUtils {

    /**
     * 把不构成转义序列的%替换为%25后再做URL解码
     */
    public static String replacer(String originalStr) {
        String resultStr = originalStr;
        try {
            // A percent sign not followed by two hex digits is escaped first, e.g. "50%off%20x"
            // becomes "50%25off%20x" and decodes to "50%off x" instead of failing.
            resultStr = originalStr.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
            resultStr = URLDecoder.decode(resultStr, "utf-8");

        } catch (Exception e) {
            // On failure the result is the escaped string if only decoding failed, or null for
            // null input.
            e.printStackTrace();
        }
        return resultStr;
    }
}
