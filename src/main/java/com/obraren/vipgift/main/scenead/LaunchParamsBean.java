package com.obraren.vipgift.main.scenead;

/**
 * A scene ad SDK launch request: {"type":..., "param":{...}}.
 */
public class LaunchParamsBean {
    public String type;
    public Object param;
}
