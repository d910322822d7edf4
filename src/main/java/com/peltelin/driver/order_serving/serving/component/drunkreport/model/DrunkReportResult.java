package com.peltelin.driver.order_serving.serving.component.drunkreport.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The server's answer to a drunk-passenger report: data when the report is taken.
 */
public class DrunkReportResult extends BaseNetResponse {
    public Data data;

    /** What the server answers with a taken report; the app reads none of it. */
    public static class Data {
    }
}
