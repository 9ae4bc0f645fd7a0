/*
 * Parsed sign-in answer with the sign count, the coins awarded and a nested StepSignInInfo, each
 * filled through setters by key name.
 */
package com.quavafen.stepaward.business.net.bean.sign;

/**
 * Answer of scenead_core_service/api/signIn: the coins today's sign-in gave.
 */
public class SignDialogRewardResData {
    private int signCount;
    private int signInAwardCoin;
    /**
     * Null when the answer has no stepSignInInfo, so a caller checks it before reading isNewVer.
     */
    private StepSignInInfo stepSignInInfo;

    public int getSignCount() {
        return signCount;
    }

    public void setSignCount(int signCount) {
        this.signCount = signCount;
    }

    public int getSignInAwardCoin() {
        return signInAwardCoin;
    }

    public void setSignInAwardCoin(int signInAwardCoin) {
        this.signInAwardCoin = signInAwardCoin;
    }

    public StepSignInInfo getStepSignInInfo() {
        return stepSignInInfo;
    }

    public void setStepSignInInfo(StepSignInInfo stepSignInInfo) {
        this.stepSignInInfo = stepSignInInfo;
    }

    /**
     * newVer: the 7-day gift is a coupon rather than cash.
     */
    public static class StepSignInInfo {
        /**
         * False unless the answer sets it.
         */
        private boolean newVer;

        public boolean isNewVer() {
            return newVer;
        }

        public void setNewVer(boolean newVer) {
            this.newVer = newVer;
        }
    }
}
