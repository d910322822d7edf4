package com.peltelin.driver.order_serving.serving.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.order_serving.tripend.component.evaluate.model.EvaluateInfo;

/**
 * The server's detail of a finished trip: its evaluation.
 */
public class NTripDetailResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public EvaluateInfo evaluateInfo;
    }
}
