package com.sdk.poibase.model.startpoint;

import java.io.Serializable;

/**
 * The bubble over a start point: its icon and its top and bottom lines.
 */
public class StartBubbleInfo implements Serializable {

    public String bubbleIcon;
    public BubbleContent bubbleTop;
    public BubbleContent bubbleBottom;

    /** One line of the bubble. */
    public static class BubbleContent implements Serializable {
        public String content;
        public String contentColor;
        public String backgroundColor;
    }
}
