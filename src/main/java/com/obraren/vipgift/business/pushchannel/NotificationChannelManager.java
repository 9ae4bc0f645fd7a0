package com.obraren.vipgift.business.pushchannel;


public class NotificationChannelManager {
}
