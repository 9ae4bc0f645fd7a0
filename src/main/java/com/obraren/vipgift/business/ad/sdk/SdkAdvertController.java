package com.obraren.vipgift.business.ad.sdk;


public class SdkAdvertController {
}
