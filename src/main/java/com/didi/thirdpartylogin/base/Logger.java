/*
 * Receives the non-empty log text that LoginManager forwards.
 */
package com.didi.thirdpartylogin.base;

public interface Logger {
    void log(String text);
}
