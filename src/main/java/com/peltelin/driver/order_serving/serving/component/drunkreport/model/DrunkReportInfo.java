package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The server's drunk-passenger report for an order: its question, or no data when the order has
 * none.
 */
public class DrunkReportInfo extends BaseNetResponse {
    public Data data;

    public static class Data {
        /** The question a report answers. */
        public String questionId;
    }
}
