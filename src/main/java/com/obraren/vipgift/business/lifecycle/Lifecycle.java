/*
 * Declares resume, pause and destroy callbacks for components that follow a lifecycle.
 */
package com.obraren.vipgift.business.lifecycle;

/**
 * 生命周期
 * 接口规范
 */

public interface Lifecycle {

    void resume();

    void pause();

    void destroy();
}
