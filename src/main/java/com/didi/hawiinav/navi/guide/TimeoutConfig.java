package com.didi.hawiinav.navi.guide;

/**
 * The timeout settings of the guidance: the default timeout in minutes, and the range that
 * replaces it (a positive start wins).
 */
public class TimeoutConfig {

    public int timeoutMinutes;
    public int rangeStart;
    public int rangeEnd;
}
