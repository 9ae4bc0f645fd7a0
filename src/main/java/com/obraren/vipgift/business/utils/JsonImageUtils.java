package com.obraren.vipgift.business.utils;


public class JsonImageUtils {
}
