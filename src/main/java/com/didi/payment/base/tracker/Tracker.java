package com.didi.payment.base.tracker;

import java.util.Map;

/**
 * Omega统计接口，调用Omega组件sdk提供的api进行实际上报，本身不包含上报逻辑
 */
public interface Tracker {

    /**
     * 创建事件对象
     */
    Event createEvent(String pmn, String group, String subpm);

    /**
     * 新建事件构造器
     */
    EventBuilder newBuilder(String eventName);

    /**
     * 触发Omega事件
     *
     * @param eventName 事件名称
     * @param params    事件参数map
     */
    void track(String eventName, Map<String, Object> params);
}
