/*
 * Immutable value pairing a push channel id with its name; equals and hashCode both use the two
 * fields.
 */
package com.obraren.vipgift.business.pushchannel;

/**
 * 推送渠道
 */

public class PushChannel {
    /**
     * 推送渠道id
     */
    public final String pushChannelId;
    /**
     * 推送渠道名
     */
    public final String pushChannelName;

    public PushChannel(String pushChannelId, String pushChannelName) {
        this.pushChannelId = pushChannelId;
        this.pushChannelName = pushChannelName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PushChannel)) return false;

        PushChannel that = (PushChannel) o;

        // Null-aware: two null ids match, but a null id and a non-null id do not.
        if (pushChannelId != null ? !pushChannelId.equals(that.pushChannelId) : that.pushChannelId != null)
            return false;
        return pushChannelName != null ? pushChannelName.equals(that.pushChannelName) : that.pushChannelName == null;

    }

    @Override
    public int hashCode() {
        // Null fields hash as 0, matching equals. Example: id "a" with a null name gives 31 * 97 =
        // 3007.
        int result = pushChannelId != null ? pushChannelId.hashCode() : 0;
        result = 31 * result + (pushChannelName != null ? pushChannelName.hashCode() : 0);
        return result;
    }
}
