/*
 * Names the what codes carried by home-screen messages: start, error and success codes for the
 * main data, load-more and article fetches, plus codes for dialogs, guides, layers and cleanup.
 * The constructors only pass the code and an optional payload on to BaseMessage.
 */
package com.obraren.vipgift.main.home.event;

import com.obraren.vipgift.business.message.BaseMessage;

public class HomeMessage extends BaseMessage {
	//开始从网络获取数据
	public static final int WHAT_GET_MAINDATA_FROMNET_START = 2;
	//从网络获取数据失败
	public static final int WHAT_GET_MAINDATA_FROMNET_ERROR = 3;
	//成功从网络获取数据
	public static final int WHAT_GET_MAINDATA_FROMNET_SUCCESS = 4;

	//开始从网络加载更多数据
	public static final int WHAT_GET_MAINDATA_FROMNET_START_MORE = 5;
	//从网络加载更多数据失败
	public static final int WHAT_GET_MAINDATA_FROMNET_ERROR_MORE = 6;
	//成功从网络加载更多数据
	public static final int WHAT_GET_MAINDATA_FROMNET_SUCCESS_MORE = 7;
	//成功从网络获取数据 更多广告
	public static final int WHAT_GET_MAINDATA_FROMNET_SUCCESS_AD = 8;

	//开始获取文章List
	public static final int WHAT_GET_ARTICLE_FROMNET_START = 9;
	//获取文章数据失败
	public static final int WHAT_GET_ARTICLE_FROMNET_ERROR = 10;
	//成功从网络获取文章数据
	public static final int WHAT_GET_ARTICLE_FROMNET_SUCCESS = 11;
	//显示 标签选择的浮层
	public static final int WHAT_SHOW_ARTICLE_TAG_LAYER = 12;
	// 设置提示文案
	public static final int WHAT_GET_SEARCH_HINT_TEXT_SUCCESS = 13;
	//退出 清理数据
	public static final int WHAT_CLEAN_BY_DESTROY = 14;
	//登录成功 显示开通会员弹窗
	public static final int WHAT_SHOW_ADV_DIALOG = 15;
	public static final int WHAT_REMOVE_NEW_USER_GUIDE = 16;// 移除新手动画
	//闪屏完成
	public static final int WHAT_SPLASH_PAGE_SHOW_COMPLETE = 17;
	public static final int WHAT_SHOW_SEARCH_GUIDE = 18;// 显示搜索引导

	// 显示选择性别的弹框
	public static final int WHAT_SHOW_SELECT_SEX_DIALOG_DELAY = 19;
	//延迟显示浮层
	public static final int WHAT_SHOW_COVER_LAYER_DELAY = 20;
	public HomeMessage() {
		super();
	}

	/**
	 * Creates a message carrying only a what code, normally one of the constants above.
	 */
	public HomeMessage(int what) {
		super(what);
	}

	/**
	 * obj is handed to BaseMessage as the payload that travels with the code.
	 */
	public HomeMessage(int what, Object obj) {
		super(what, obj);
	}

}
