package com.obraren.vipgift.business.utils;


public class AuthHomeHelper {
}
