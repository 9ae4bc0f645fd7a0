/*
 * Declares two callbacks: hide the sign-up view and show the treasure box.
 */
package com.obraren.vipgift.main.home.view;

public interface HomeViewCallback {

    void hideSignUpView(boolean isDoubleRecommend);

    void showTreasureBox(boolean animate);

}
