package com.obraren.vipgift.business.download;


public class AppDownloader {
}
