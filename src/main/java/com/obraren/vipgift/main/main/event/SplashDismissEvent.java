package com.obraren.vipgift.main.main.event;

/**
 * The mall splash screen has gone.
 */
public class SplashDismissEvent {
}
