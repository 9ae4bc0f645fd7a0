/*
 * Integer codes that ImageOptions fields carry and GlideHelper maps to Glide settings; values 1 to
 * 12 do not overlap across groups, and 0 is left free to mean unset.
 */
package com.quavafen.stepaward.business.drawable;

public interface ImageConstants {

    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_NORMAL = 2;
    public static final int PRIORITY_HIGH = 3;
    public static final int PRIORITY_IMMEDIATE = 4;

    public static final int Cache_ALL = 5;
    public static final int Cache_AUTOMATIC = 6;
    public static final int Cache_DATA = 7;
    public static final int Cache_RESOURCE = 8;
    public static final int Cache_NONE = 9;

    public static final int Fit_Center = 10;
    public static final int Center_Crop = 11;
    public static final int Circle_Crop = 12;

}
