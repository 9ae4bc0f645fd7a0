package com.obraren.vipgift.business.statistics;


public class StatisticsManager {
}
