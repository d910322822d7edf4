/*
 * Shared string keys for actions and parameters, plus three integer status codes: 0 for default,
 * -1 for invalid and 1 for active.
 */
package com.didi.sdk.business.core.home.util;

public interface HomeConstants {
    String HOME = "home";

    String ACTION_GET_DAY_INFO = "action.get.dayinfo";

    String ACTION_RUNNING_ORDER_RESULT = "action_running_order_result";

    String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";

    String PARAM_ORDER_ID = "params_oid";

    String PARAM_PAY_STATUS = "params_pay_status";

    String PARAM_RUNNING_ORDER_RESULT = "param_running_order_result";

    /**
     * Status values are plain ints, so nothing stops a caller from passing a value outside these
     * three.
     */
    int STATUS_DEFAULT = 0;

    int STATUS_INVALID = -1;

    int STATUS_ACTIVE = 1;
}
