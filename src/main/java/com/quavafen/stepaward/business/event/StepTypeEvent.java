/*
 * Holds one boolean flag with a getter and setter; it stays false unless set.
 */
package com.quavafen.stepaward.business.event;

public class StepTypeEvent {
    private boolean weixinStep;

    public boolean getWeixinStep() {
        return weixinStep;
    }

    public void setWeixinStep(boolean weixinStep) {
        this.weixinStep = weixinStep;
    }
}
