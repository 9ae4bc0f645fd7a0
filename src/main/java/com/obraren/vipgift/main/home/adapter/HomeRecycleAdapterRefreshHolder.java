package com.obraren.vipgift.main.home.adapter;

import java.util.HashSet;
import java.util.Set;

/**
 * The keys of the feed holders that reload their own data once after new page data
 * (1 zero-buy, 2 limited-time spike, 4 newcomer cash-back spike).
 */
public class HomeRecycleAdapterRefreshHolder {

    private final Set<Integer> mHolders = new HashSet<>();

    public void addHolder(int key) {
        mHolders.add(key);
    }

    public boolean hasHolder(int key) {
        return mHolders.contains(key);
    }

    public void deleteHolder(int key) {
        mHolders.remove(key);
    }
}
