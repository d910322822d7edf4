package com.didi.sdk.foundation.map.widgets.bubble.model;

/**
 * What the waiting-for-passenger bubble shows: the seconds waited, a note under them and a title
 * on the right.
 */
public class WaitPassengerMsg {

    public long waitTime;
    public String leftDesc;
    public String rightTitle;
}
