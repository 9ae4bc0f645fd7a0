package com.obraren.vipgift.main.home.event;

/**
 * The red envelope went to the balance: its row leaves the goods flow.
 */
public class SendRedEnvelopeToBalanceEvent {
}
