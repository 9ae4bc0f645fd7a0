package com.obraren.vipgift.main.vivodeeplink;

/**
 * State of a start from a vivo store deeplink: set while the "back to the store" pop-up of the
 * mall main screen went to the background.
 */
public class VivoDeeplinkConfig {
    public static boolean HAS_BACK_BACKGROUND = false;
}
