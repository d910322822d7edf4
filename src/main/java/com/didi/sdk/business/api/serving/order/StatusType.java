package com.didi.sdk.business.api.serving.order;

/**
 * TYPE_0 covers not started, cancelled and finished alike.
 */
public interface StatusType {
    /**默认，未启动或者取消或者结束**/
    int TYPE_0 = 0;
    /**serving 后台返回客户添加的POI flag**/
    int TYPE_1 = 1;
    /**订单切单 flag**/
    int TYPE_2 = 2;
}
