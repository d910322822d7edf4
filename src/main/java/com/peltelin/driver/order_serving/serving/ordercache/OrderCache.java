package com.peltelin.driver.order_serving.serving.ordercache;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The serving order (null while the driver serves none) and values kept by key: a recording's
 * media URL under its record id, the order won next under the serving order's id.
 */
public final class OrderCache {

    private static final OrderCache INSTANCE = new OrderCache();

    private final Map<String, String> values = new ConcurrentHashMap<>();
    private volatile NOrderInfo orderInfo;

    private OrderCache() { }

    public static OrderCache getInstance() {
        return INSTANCE;
    }

    public NOrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(NOrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /** Keeps value under key (a null value drops it); a null key is ignored. */
    public void update(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public String get(String key) {
        return key == null ? null : values.get(key);
    }
}
