/*
 * Receives an ad's status for one position as a JSON string.
 */
package com.obraren.vipgift.business.web.feed_display_support;

public interface AdCallback {
    void call(String status);
}
