/*
 * Event with code 1 to reload search input data and 2 to load a keyword, each sent with optional
 * data.
 */
package com.quavafen.stepaward.business.event;

public class SearchEvent extends BaseEvent {

    public SearchEvent(int what) {
        super(what);
    }

    public SearchEvent(int what, Object data) {
        super(what, data);
    }

    public static final int WHAT_RELOAD_SEARCH_INPUT_DATA = 1;
    public static final int WHAT_LOAD_SEARCH_KEYWORD = 2;
}
