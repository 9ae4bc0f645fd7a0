/*
 * Masks the middle of phone-number strings for display; null is returned as is.
 */
package com.quavafen.stepaward.business.utils;

public class NumberMaskUtils {

    /**
     * 保留号码前三位和后四位，中间四位替换为*
     */
    public static String hideNumByStar(String phoneNumber) {
        if (phoneNumber == null) {
            return phoneNumber;
        }
        // Each match is rewritten, e.g. 13812345678 becomes 138****5678; text with no match comes
        // back unchanged.
        return phoneNumber.replaceAll("(\\d{3})[\\d\\S]{4}(\\d{4})", "$1****$2");
    }
}
