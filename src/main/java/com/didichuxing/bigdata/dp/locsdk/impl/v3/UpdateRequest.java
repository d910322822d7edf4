/*
 * Pairs a RequestKey with a DIDILocationUpdateOption and a timestamp for one location-update
 * request. Two requests are equal when their keys are equal and their option modes have the same
 * value.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;
import com.didichuxing.bigdata.dp.locsdk.RequestKey;

class UpdateRequest {

    private RequestKey key;
    private DIDILocationUpdateOption option;

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    private long timeMillis;

    /**
     * Package-private and has no accessor, unlike timeMillis.
     */
    long startTime;

    public UpdateRequest(RequestKey key, DIDILocationUpdateOption option) {
        this.key = key;
        this.option = option;
    }

    public DIDILocationUpdateOption getOption() {
        return option;
    }

    public void setOption(DIDILocationUpdateOption option) {
        this.option = option;
    }

    public RequestKey getKey() {
        return key;
    }

    public void setKey(RequestKey key) {
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {

        if(this == o) {
            return true;
        }

        if(o == null || !( o instanceof UpdateRequest)) {
            return false;
        }

        // Both requests need a non-null key and option, because equals dereferences them without a
        // null check.
        return this.key.equals(((UpdateRequest)o).getKey()) &&
                (this.option.getMode().getValue() == ((UpdateRequest)o).getOption().getMode().getValue());
    }

    @Override
    public int hashCode() {
        // Hashing only the key stays consistent with equals: two equal requests always share a
        // key, while requests with different modes land in the same bucket.
        return key.hashCode();
    }

}
