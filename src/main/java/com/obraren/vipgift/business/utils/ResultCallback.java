/*
 * Callback with two outcomes and no payload: success() or error().
 */
package com.obraren.vipgift.business.utils;

public interface ResultCallback {
    void success();
    void error();
}
