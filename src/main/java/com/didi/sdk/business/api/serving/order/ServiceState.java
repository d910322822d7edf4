package com.didi.sdk.business.api.serving.order;

/**
 * The values are sparse, so compare against the named constants and not a range.
 */
public interface ServiceState {
    int STATE_1 = 1;
    int STATE_2 = 2;//应答
    int STATE_4 = 4;//服务开始应答
    int STATE_5 = 5;//服务结束请求
    int STATE_7 = 7;//服务取消
    int STATE_8 = 8;//服务超时
    int STATE_11 = 11;//支付成功
    int STATE_12 = 12;//未支付
    int STATE_2011 = 2011;//异常结束
}
