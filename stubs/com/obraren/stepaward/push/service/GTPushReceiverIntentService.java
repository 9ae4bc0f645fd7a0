// Stand-in for the maker's Getui push receiver (push service, not rebuilt): no push client id is ever
// given, so GT_ID stays null.
package com.obraren.stepaward.push.service;

public class GTPushReceiverIntentService {
    public static String GT_ID;
}
