/*
 * Holds string constants grouped in nested interfaces, with parameter keys under Keys.ParamKeys
 * and action names under Keys.ActionKeys, so each key is written with both nesting levels, as in
 * ServingKeys.Keys.ParamKeys.PARAMS_OID.
 */
package com.didi.sdk.business.api.serving.order;

public interface ServingKeys {

    /**
     * Neither this interface nor the outer one declares constants of its own; they only provide
     * the namespace path for the two key groups.
     */
    public interface Keys {
        /**
         * Values are mostly lowercase snake_case, but IS_ORDER_PRE_FINISHED maps to the camelCase
         * string isOrderPreFinished, so code that matches keys by literal must copy each value
         * exactly. The explicit public final static modifiers repeat what interface fields already
         * are.
         */
        public interface ParamKeys {
            /**路由参数:订单状态**/
            public final static String O_STATE = "o_state";
            /**路由参数:oid**/
            public final static String PARAMS_OID = "params_oid";
            /** 路由参数：订单的im产品线*/
            public final static String IM_PRODUCT_ID = "im_product_id";
            /** 路由参数:订单业务ID**/
            public final static String ORDER_BUSINESS_ID = "order_business_id";
            /** 路由参数:订单乘客ID**/
            public final static String ORDER_PASSENGER_ID = "order_passenger_id";
            /**路由参数:订单行程ID**/
            public final static String PARAMS_TRAVEL_ID = "params_travel_id";
            /**路由参数:订单支付状态**/
            public final static String PARAMS_PAY_STATUS = "params_pay_status";
            /**路由参数:通用**/
            public final static String PARAMS_DATA = "params_data";
            /**路由参数:订单是否已结束**/
            public final static String IS_ORDER_PRE_FINISHED = "isOrderPreFinished";
        }

        /**
         * Values mostly equal the constant name in lower case, but ACTION_GET_PAYMENT keeps an
         * upper-case value, and string comparison is case-sensitive.
         */
        public interface ActionKeys {
            /** action_order_status_error  error */
            public final static String ACTION_ORDER_STATUS_ERROR = "action_order_status_error";
            /** 行程因故取消 callback */
            public final static String ACTION_ORDER_CANCELED_BY_DRIVER = "action_order_canceled_by_driver";
            /** 乘客取消订单的返回主界面callback */
            public final static String ACTION_ORDER_CANCEL_BY_PASSENGER = "action_order_cancel_by_passenger";
            /** 服务结束成功*/
            public final static String ACTION_ORDER_FINISH_SUCCESS = "action_order_finish_success";
            /** 支付 callback*/
            public final static String ACTION_GET_PAYMENT = "ACTION_GET_PAYMENT";
            /** 订单状态改变 callback*/
            public final static String ACTION_ORDER_STATUS_CHANGED = "action_order_status_changed";
            /** end callback*/
            public final static String ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished";
            /**route changed*/
            public final static String ACTION_ORDER_CHANGE_ROUTE = "action_order_change_route";
        }
    }
}
