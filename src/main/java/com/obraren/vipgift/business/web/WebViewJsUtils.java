package com.obraren.vipgift.business.web;


public class WebViewJsUtils {
}
