/*
 * Receives search bar events; only onSearch and onClear must be implemented.
 */
package com.quavafen.stepaward.base.view.search;

public abstract class SearchViewCallback {

    public void onStart() {
    }

    public abstract void onSearch(String search);

    public abstract void onClear();

    public void onTextChange(String text) {
    }

}
