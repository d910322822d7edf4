package com.didi.payment.base.tracker;

/**
 * An analytics event's place: its page name, group and sub page.
 */
public class Event {

    public final String pmn;
    public final String group;
    public final String subpm;

    public Event(String pmn, String group, String subpm) {
        this.pmn = pmn;
        this.group = group;
        this.subpm = subpm;
    }
}
