package com.obraren.vipgift.business.ad;


public class AdWebViewManager {
}
