package com.obraren.vipgift.main.home.event;

/**
 * The user tapped the single red envelope of the goods flow: send it to the balance.
 */
public class SendRedEnvelopeEvent {
}
