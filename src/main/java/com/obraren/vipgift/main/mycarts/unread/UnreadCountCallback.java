package com.obraren.vipgift.main.mycarts.unread;

import java.util.Set;

/**
 * 未读数量
 */
public interface UnreadCountCallback {
    /**
     * 显示未读数量
     */
    void showUnreadCount(Set<String> allSourceIds, int num);
}
