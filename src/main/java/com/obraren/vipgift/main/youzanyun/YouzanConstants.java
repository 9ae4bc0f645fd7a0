/*
 * Holds the two client id strings YouzanSdkManager chooses between.
 */
package com.obraren.vipgift.main.youzanyun;

public interface YouzanConstants {

    String CLIENT_ID="YOUZAN_CLIENT_ID";
    String CLIENT_ID_DEBUG = "YOUZAN_CLIENT_ID_DEBUG";
}
