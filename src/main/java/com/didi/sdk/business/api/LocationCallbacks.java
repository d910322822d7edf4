package com.didi.sdk.business.api;

/**
 * What LocationHolder tells: when locating starts and stops, and each fix.
 */
public interface LocationCallbacks {

    /** The holder's start and stop. */
    interface Lifecycle {
        void onStart();

        void onStop();
    }

    interface Callback {
        void onLocation(LocationResult result);
    }

    /** A callback that ignores what it does not override. */
    abstract class SimpleCallback implements Callback {
        @Override
        public void onLocation(LocationResult result) {
        }
    }

    /** A fix; its location is the location SDK's DIDILocation. */
    final class LocationResult {
        private final Object location;

        public LocationResult(Object location) {
            this.location = location;
        }

        public Object getLocation() {
            return location;
        }
    }
}
