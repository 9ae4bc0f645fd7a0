/*
 * Event subclass constructed only without a what code or data.
 */
package com.obraren.vipgift.business.message;

/**
 * 用于发送空EVENT
 */
public class EmptyEvent extends BaseMessage {

    public EmptyEvent() {
    }
}
