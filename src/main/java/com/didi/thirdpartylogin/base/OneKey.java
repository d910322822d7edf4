/*
 * One-key login channels, each with a fixed state number from 1 to 3.
 */
package com.didi.thirdpartylogin.base;

public enum OneKey {
    CHANNEL_ONE_KEY_ALI(1),
    CHANNEL_SHAN_YAN(2),
    CHANNEL_MOB(3);

    private int stateNum;

    OneKey(int stateNum) {
        this.stateNum = stateNum;
    }

    public int getStateNum() {
        return stateNum;
    }
}
