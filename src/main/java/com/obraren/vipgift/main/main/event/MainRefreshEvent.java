package com.obraren.vipgift.main.main.event;

/**
 * Asks the mall pages to refresh after the main screen rebuilt its tabs.
 */
public class MainRefreshEvent {
}
