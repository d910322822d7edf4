package com.didi.hawiinav.navi.guide;

/**
 * Base of the guidance values; a copy starts from the values of another.
 */
public class GuideBase {

    public GuideBase() {
    }

    public GuideBase(GuideBase other) {
    }
}
