package com.obraren.vipgift.business.web;


public interface WebCallbackHost {
}
