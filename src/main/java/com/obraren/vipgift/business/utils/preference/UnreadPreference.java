package com.obraren.vipgift.business.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.obraren.vipgift.business.utils.AppHelper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 未读记录：省钱购物车里用户已看过的即将过期券（商品 sourceId），其余的算未读
 */
public class UnreadPreference {

    private static final String NAME = "vipgift_unread";
    private static final String KEY_MONEY_COMING_EXPIRED = "money_coming_expired_read_source_ids";

    private static final UnreadPreference sInstance = new UnreadPreference();

    private UnreadPreference() {
    }

    public static UnreadPreference getInstance() {
        return sInstance;
    }

    private SharedPreferences getPreferences() {
        return AppHelper.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 已看过的即将过期券的 sourceId
     */
    public Set<String> getMoneyComingExpiredUnreadCount() {
        return new HashSet<>(getPreferences().getStringSet(KEY_MONEY_COMING_EXPIRED, Collections.<String>emptySet()));
    }

    public void putMoneyComingExpiredUnreadCount(Set<String> sourceIds) {
        getPreferences().edit().putStringSet(KEY_MONEY_COMING_EXPIRED, new HashSet<>(sourceIds)).apply();
    }
}
