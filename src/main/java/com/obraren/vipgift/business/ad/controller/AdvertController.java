package com.obraren.vipgift.business.ad.controller;


public class AdvertController {
}
