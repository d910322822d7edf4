/*
 * Holds one no-parking event as a fixed set of values: a state code, a flash code, two text
 * strings, start, end and icon positions each with an int index, a progress and distance value,
 * and ids for the event, route and link. Callers fill a Builder through chained setters and call
 * build() to get an event. The event exposes only getters, so its fields cannot change after
 * build() returns. Nothing here checks that values are in range or agree with one another.
 */
package com.didi.hawiinav.noparkevent;

import com.didi.map.outer.model.LatLng;

public class NoParkEvent {
    /**
     * Builder fields default to 0, and STATE_NONE is 0, so an event built without setState reports
     * STATE_NONE. Neither setState nor build checks that the value is one of these five codes.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_SHOWN = 1;
    public static final int STATE_ACTIVE = 2;
    public static final int STATE_CLOSED = 3;
    public static final int STATE_DONE = 4;

    /**
     * FLASH_NONE is 0 for the same reason: an event built without setFlashState reports
     * FLASH_NONE. Any other int is stored as given.
     */
    public static final int FLASH_NONE = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_SLOW = 2;
    public static final int FLASH_FAST = 3;

    private int state;

    private int flashState;

    private String topContent;

    private String bottomContent;

    /**
     * Each position is paired with its own index field, and each is filled by a separate setter.
     * Nothing in this class ties a LatLng to its index, so setting one alone leaves the other at
     * null or 0.
     */
    private LatLng startPos;
    private int startCoorIdx;
    private LatLng endPos;
    private int endCoorIdx;
    private float progress;
    private LatLng iconPos;
    private int iconCoorIdx;
    private float distance;

    private int eventId;
    private long routeId;
    private long linkId;
    private boolean forceUpdate;

    /**
     * Unset fields keep Java defaults: 0 for numbers, null for the strings and positions, and
     * false for forceUpdate. Every setter returns this, so calls can be chained. A builder can be
     * reused. Each build() call makes a new event from the builder's current values, and later
     * setter calls do not change events already built.
     */
    public static class Builder {
        private int state;
        private int flashState;
        private String topContent;
        private String bottomContent;

        private LatLng startPos;
        private int startCoorIdx;
        private LatLng endPos;
        private int endCoorIdx;
        private float progress;
        private LatLng iconPos;
        private int iconCoorIdx;
        private float distance;

        private int eventId;
        private long routeId;
        private long linkId;
        private boolean forceUpdate;

        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        public Builder setFlashState(int flashState) {
            this.flashState = flashState;
            return this;
        }

        public Builder setTopContent(String topContent) {
            this.topContent = topContent;
            return this;
        }

        public Builder setBottomContent(String bottomContent) {
            this.bottomContent = bottomContent;
            return this;
        }

        public Builder setStartPos(LatLng startPos) {
            this.startPos = startPos;
            return this;
        }

        public Builder setStartCoorIdx(int startCoorIdx) {
            this.startCoorIdx = startCoorIdx;
            return this;
        }

        public Builder setEndPos(LatLng endPos) {
            this.endPos = endPos;
            return this;
        }

        public Builder setEndCoorIdx(int endCoorIdx) {
            this.endCoorIdx = endCoorIdx;
            return this;
        }

        public Builder setIconCoorIdx(int coorIdx) {
            this.iconCoorIdx = coorIdx;
            return this;
        }

        public Builder setIconPos(LatLng pos) {
            this.iconPos = pos;
            return this;
        }

        public Builder setEventId(int eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setRouteId(long routeId) {
            this.routeId = routeId;
            return this;
        }

        public Builder setLinkId(long linkId) {
            this.linkId = linkId;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setDistance(float distance) {
            this.distance = distance;
            return this;
        }

        public Builder setProgress(float progress) {
            this.progress = progress;
            return this;
        }

        /**
         * Copies every builder field into a new event through the private constructor, with no
         * validation. The LatLng fields are assigned by reference, so the event and the builder
         * point to the same position objects.
         */
        public NoParkEvent build() {
            NoParkEvent event = new NoParkEvent();
            event.state = state;
            event.flashState = flashState;
            event.topContent = topContent;
            event.bottomContent = bottomContent;
            event.startPos = startPos;
            event.startCoorIdx = startCoorIdx;
            event.distance = distance;
            event.endPos = endPos;
            event.endCoorIdx = endCoorIdx;
            event.progress = progress;
            event.iconPos = iconPos;
            event.iconCoorIdx = iconCoorIdx;
            event.eventId = eventId;
            event.routeId = routeId;
            event.linkId = linkId;
            event.forceUpdate = forceUpdate;
            return event;
        }
    }

    /**
     * The constructor is private, so code outside this class can only create an event through
     * Builder.build().
     */
    private NoParkEvent() {}

    public int getState() {
        return state;
    }

    public int getFlashState() {
        return flashState;
    }

    public String getTopContent() {
        return topContent;
    }

    public String getBottomContent() {
        return bottomContent;
    }

    public LatLng getStartPos() {
        return startPos;
    }

    public int getStartCoorIdx() {
        return startCoorIdx;
    }

    public LatLng getEndPos() {
        return endPos;
    }

    public int getEndCoorIdx() {
        return endCoorIdx;
    }

    public int getIconCoorIdx() {
        return iconCoorIdx;
    }

    public LatLng getIconPos() {
        return iconPos;
    }

    public int getEventId() {
        return eventId;
    }

    public long getRouteId() {
        return routeId;
    }

    public long getLinkId() {
        return linkId;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public float getDistance() {
        return distance;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Lists every field except distance and progress, so those two values do not appear in this
     * output. The strings are wrapped in single quotes, and a null string prints as the text null.
     */
    @Override
    public String toString() {
        return "NoParkEvent{" +
                "state=" + state +
                ", flashState=" + flashState +
                ", topContent='" + topContent + '\'' +
                ", bottomContent='" + bottomContent + '\'' +
                ", startPos=" + startPos +
                ", startCoorIdx=" + startCoorIdx +
                ", endPos=" + endPos +
                ", endCoorIdx=" + endCoorIdx +
                ", iconCoorIdx=" + iconCoorIdx +
                ", iconPos=" + iconPos +
                ", eventId=" + eventId +
                ", routeId=" + routeId +
                ", linkId=" + linkId +
                ", forceUpdate=" + forceUpdate +
                '}';
    }
}
