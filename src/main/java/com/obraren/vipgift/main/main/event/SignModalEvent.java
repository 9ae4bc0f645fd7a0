package com.obraren.vipgift.main.main.event;

/**
 * Asks the sign page to show its sign-in modal.
 */
public class SignModalEvent {
}
