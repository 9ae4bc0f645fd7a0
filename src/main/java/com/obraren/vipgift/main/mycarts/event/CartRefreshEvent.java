/*
 * A BaseMessage subclass that adds nothing; its type alone is the signal.
 */
package com.obraren.vipgift.main.mycarts.event;

import com.obraren.vipgift.business.message.BaseMessage;

public class CartRefreshEvent extends BaseMessage {
}
