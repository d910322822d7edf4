package com.didichuxing.bigdata.dp.locsdk;

/**
 * How a caller wants updates: the module asking and the interval.
 */
public class DIDILocationUpdateOption {

    public enum IntervalMode {
        NORMAL(1000, 1);

        private final long interval;
        private final int value;

        IntervalMode(long interval, int value) {
            this.interval = interval;
            this.value = value;
        }

        /** Milliseconds between updates. */
        public long getInterval() {
            return interval;
        }

        public int getValue() {
            return value;
        }
    }

    private String moduleKey;
    private IntervalMode mode = IntervalMode.NORMAL;

    public String getModuleKey() {
        return moduleKey;
    }

    public IntervalMode getMode() {
        return mode;
    }

    /** Sets the module key. */
    public void eyntdtewuiiodrehfnvnqyatxajav(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    /** Sets the interval mode. */
    public void eyntdtewuiiodrehfnvnqyatxajav(IntervalMode mode) {
        this.mode = mode;
    }
}
