package com.quavafen.stepaward.business.event;

/**
 * News from the fruit game: what 1 means the game has loaded.
 */
public class FruitEvent extends BaseEvent {

    public FruitEvent(int what) {
        super(what);
    }
}
