/*
 * Tracks time ranges for a global entry and for per-index entries, where an entry whose start or
 * end equals the Integer.MIN_VALUE sentinel counts as invalid. expireEntries moves the current
 * index forward, invalidating entries at or below it and resetting later ones to the configured
 * default. setEntryRange and setGlobalRange change only entries that are still valid and, when
 * they do, mark the manager started and record the update time. expireEntries clears the started
 * flag, so it stays set only from an accepted range change until the next expiry.
 */
package com.didi.hawiinav.navi.guide;

import com.didi.hawaii.utils.HWSystem;

import java.util.HashMap;
import java.util.Map;

public final class TimeoutManager {
    static final int INVALID_VALUE = Integer.MIN_VALUE;
    private final TimeoutConfig config;
    private final TimeoutEntry globalEntry;
    final Map<Integer, TimeoutEntry> entries = new HashMap<>();
    volatile int currentIndex = -1;
    private boolean started;
    private long lastUpdateTime;

    /**
     * The global entry starts at config.rangeStart when that is positive, otherwise at
     * timeoutMinutes * 60, so 5 minutes gives 300; its id is -1.
     */
    TimeoutManager(TimeoutConfig config) {
        this.config = config;
        if (config.rangeStart > 0) {
            this.globalEntry = new TimeoutEntry(-1, config.rangeStart, config.rangeEnd);
        } else {
            this.globalEntry = new TimeoutEntry(-1, config.timeoutMinutes * 60, config.rangeEnd);
        }
    }

    void expireEntries(int index) {
        this.started = false;
        this.currentIndex = index;
        // Entries up to the current index become invalid, later ones get the default range again.
        for (Map.Entry<Integer, TimeoutEntry> e : this.entries.entrySet()) {
            TimeoutEntry entry = e.getValue();
            if (entry == null) {
                continue;
            }
            // With currentIndex 3, keys 1 to 3 get the sentinel in both fields while key 4 is
            // reset to the default range.
            if (e.getKey() <= this.currentIndex) {
                entry.end = INVALID_VALUE;
                entry.start = INVALID_VALUE;
            } else {
                entry.setRange(this.config.timeoutMinutes * 60, this.config.rangeEnd);
            }
        }
    }

    void clearEntries() {
        this.entries.clear();
    }

    void resetGlobalEntry() {
        this.globalEntry.setRange(this.config.timeoutMinutes * 60, this.config.rangeEnd);
    }

    /**
     * Returns false without touching the update time when no entry has this id or expireEntries
     * has invalidated it, so an invalid entry cannot be revived here.
     */
    boolean setEntryRange(int entryId, int start, int end) {
        TimeoutEntry entry = this.entries.get(entryId);
        if (entry == null || entry.isInvalid()) {
            return false;
        }
        markUpdated();
        entry.end = end;
        entry.start = start;
        return true;
    }

    /**
     * The same validity rule applies to the global entry; expireEntries does not touch it, and
     * resetGlobalEntry restores the default range.
     */
    boolean setGlobalRange(int start, int end) {
        if (this.globalEntry.isInvalid()) {
            return false;
        }
        markUpdated();
        this.globalEntry.start = start;
        this.globalEntry.end = end;
        return true;
    }

    public boolean isStarted() {
        return this.started;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    public TimeoutEntry getGlobalEntry() {
        return this.globalEntry;
    }

    public TimeoutEntry getEntry(int entryId) {
        return this.entries.get(entryId);
    }

    /**
     * Called only after a range change is accepted; the timestamp comes from HWSystem.currentTime.
     */
    private void markUpdated() {
        if (!this.started) {
            this.started = true;
        }
        this.lastUpdateTime = HWSystem.currentTime();
    }

    public static class TimeoutEntry {
        private final int id;
        private int end;
        private int start;

        TimeoutEntry(int id, int start, int end) {
            this.id = id;
            this.start = start;
            this.end = end;
        }

        public boolean isInvalid() {
            return this.start == TimeoutManager.INVALID_VALUE || this.end == TimeoutManager.INVALID_VALUE;
        }

        /**
         * An invalid entry reports 0 for both start and end, so callers never see the sentinel
         * through these getters.
         */
        public int getStart() {
            return !isInvalid() ? this.start : 0;
        }

        public int getEnd() {
            return !isInvalid() ? this.end : 0;
        }

        public int getId() {
            return this.id;
        }

        public void setRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }
}
