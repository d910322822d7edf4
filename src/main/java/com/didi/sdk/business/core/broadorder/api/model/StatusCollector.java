package com.didi.sdk.business.core.broadorder.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the records of why order listening was blocked.
 */
public class StatusCollector {

    private final List<Record> records = new ArrayList<>();

    public synchronized Record newRecord() {
        Record record = new Record();
        records.add(record);
        return record;
    }

    /** One block: its type, code and reason. */
    public static class Record {
        private int type;
        private int code;
        private int reason;

        public Record setType(int type) {
            this.type = type;
            return this;
        }

        public Record setCode(int code) {
            this.code = code;
            return this;
        }

        public Record setReason(int reason) {
            this.reason = reason;
            return this;
        }
    }
}
