package com.obraren.vipgift.main.mycarts.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

/**
 * Reads the products' source ids out of a cart coupon answer.
 */
public class SourceIdUtils {

    public static Set<String> getSourceIdsForSet(JSONObject result) {
        Set<String> sourceIds = new HashSet<>();
        JSONArray list = result == null ? null : result.optJSONArray("productList");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject product = list.optJSONObject(i);
            String sourceId = product == null ? "" : product.optString("sourceId");
            if (!sourceId.isEmpty()) {
                sourceIds.add(sourceId);
            }
        }
        return sourceIds;
    }
}
