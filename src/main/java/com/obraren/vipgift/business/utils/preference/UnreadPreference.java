package com.obraren.vipgift.business.utils.preference;


public class UnreadPreference {
}
