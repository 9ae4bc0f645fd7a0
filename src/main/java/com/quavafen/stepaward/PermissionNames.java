/*
 * Holds permission name strings as compile-time constants in a nested class, so other code refers
 * to them by name instead of repeating the literals.
 */
package com.quavafen.stepaward;

public final class PermissionNames {

    /**
     * Permission name strings; all but the last are scoped to the com.quavafen.sharegift package.
     */
    public static final class Permission {
        public static final String C2D_MESSAGE = "com.quavafen.sharegift.permission.C2D_MESSAGE";
        public static final String KW_SDK_BROADCAST = "com.quavafen.sharegift.permission.KW_SDK_BROADCAST";
        public static final String MIPUSH_RECEIVE = "com.quavafen.sharegift.permission.MIPUSH_RECEIVE";
        public static final String MESSAGE = "com.quavafen.sharegift.push.permission.MESSAGE";
        /**
         * Unlike the others, this name puts the package at the end, after a getui prefix.
         */
        public static final String sharegift = "getui.permission.GetuiService.com.quavafen.sharegift";
    }

}
