/*
 * Holds three int mode constants valued 0, 1 and 2.
 */
package com.didi.sdk.business.api.serving.order;

public interface ModeType {
    int MODE_0 = 0;
    int MODE_1 = 1;
    int MODE_2 = 2;
}
