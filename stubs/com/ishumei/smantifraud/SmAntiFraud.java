// Stand-in for the ShuMei anti-fraud SDK (device fingerprinting service, not rebuilt): it has no
// fingerprint to give, so the device id is empty.
package com.ishumei.smantifraud;

public class SmAntiFraud {
    public static String getDeviceId() {
        return "";
    }
}
