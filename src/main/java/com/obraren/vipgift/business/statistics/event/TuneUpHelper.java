package com.obraren.vipgift.business.statistics.event;


public class TuneUpHelper {
}
