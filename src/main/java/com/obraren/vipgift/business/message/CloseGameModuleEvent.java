/*
 * Immutable event whose single flag, fixed at construction, says whether the game module is turned
 * off.
 */
package com.obraren.vipgift.business.message;

/**
 * 游戏模块开关变化的事件
 */
public class CloseGameModuleEvent {

    private final boolean isCloseGameModule;

    public CloseGameModuleEvent(boolean isCloseGameModule) {
        this.isCloseGameModule = isCloseGameModule;
    }

    public boolean isCloseGameModule() {
        return isCloseGameModule;
    }
}
