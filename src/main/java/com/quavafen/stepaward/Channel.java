package com.quavafen.stepaward;

/**
 * Channel of a build that no store channel overrides.
 */
public class Channel {
    public static final String DEFAULT_CHANNEL = "10000";
}
