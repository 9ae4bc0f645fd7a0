/*
 * Immutable holder for a title bar's title; the constructor is private, so instances come only
 * from the static factory.
 */
package com.obraren.vipgift.business.activity;

/**
 * {@link BaseTitleBarActivity} 标题栏的设置
 */
public class TitleBarOptions {

    private final String title;

    private TitleBarOptions(String title) {
        this.title = title;
    }

    public static TitleBarOptions newTitleBar(String title) {
        return new TitleBarOptions(title);
    }

    public String getTitle() {
        return title;
    }
}
