package com.obraren.sceneadsdk.web.actionbarbutton.view;

/**
 * Told the index of the action-bar button that was clicked.
 */
public interface OnButtonClickListener {

    void onButtonClick(int position);
}
