package com.didi.sdk.business.api.serving.order;

/**
 * The negative code means re-login and is separate from the failure codes 4 and 1025.
 */
public interface ResultCode {
    /**code: -2：需要重新登录**/
    int CODE_NEG_2 = -2;
    /**code: 1：成功**/
    int CODE_1=1;
    /**code: 2：有异常**/
    int CODE_2=2;
    /**code: 4：失败**/
    int CODE_4 = 4;
    /**code: 1025：失败，不用处理**/
    int CODE_1025=1025;
    /**code: 2011：切单**/
    int CODE_2011=2011;
}
