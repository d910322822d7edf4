/*
 * The environments switchEnv accepts, each selecting a host setup.
 */
package com.didi.map.constant;

public enum UrlEnv {
    HUA_XIAO_ZHU,
    HONG_HU,
    KE_QI
}
