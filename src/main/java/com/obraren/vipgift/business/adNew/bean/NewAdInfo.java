package com.obraren.vipgift.business.adNew.bean;


public class NewAdInfo {
}
