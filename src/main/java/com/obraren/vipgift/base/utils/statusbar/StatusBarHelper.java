package com.obraren.vipgift.base.utils.statusbar;


public class StatusBarHelper {
}
