/*
 * Holds string constants in two nested groups: OrderKeys, whose values serve as parameter names in
 * event maps, and SwitchKeys, whose values are identifier strings grouped under headings by
 * payment screen. Nothing here holds state; the values matter only as exact strings.
 */
package com.kf.universal.base.event;

public class ParamKeys {

    /**
     * EventTracker uses the values of businessId, orderId, orderStatus, carLevel and source as
     * keys in every event map when pay params are present, so changing one of these strings
     * changes the key sent with each event; renaming a field changes only the Java reference.
     */
    public static class OrderKeys {

        public static final String status = "status";
        public static final String orderStatus = "order_status";
        public static final String skuId = "sku_id";
        public static final String skuType = "sku_type";
        public static final String payChannel = "pay_channel";

        public static final String source = "source";
        public static final String scene = "scene";
        /**
         * Unlike the other multiword values here, carlevel has no underscore.
         */
        public static final String carLevel = "carlevel";
        public static final String contractName = "contract_name";
        public static final String authorizationStatus = "authorization_status";

        public static final String payModel = "pay_model";
        public static final String cashShowStatus = "cash_show_status";
        public static final String defaultCheckbox = "default_checkbox";
        public static final String isFullScreen = "is_full_screen";
        public static final String businessId = "business_id";

        public static final String orderId = "order_id";
        public static final String title = "title";
        public static final String feeTipType = "fee_tip_type";
        public static final String realnameStatus = "realname_status";
        public static final String realnameName = "realname_name";
        public static final String billStatus = "bill_status";
        public static final String payType = "pay_type";
        public static final String detailId = "detail_id";
        public static final String type = "type";
    }

    /**
     * Every value starts with kf_ except the cashier group, which uses fin_pay_xzyf_; several mix
     * camelCase segments such as payIt, payWay and prePay into snake_case, and Java string
     * comparison is case-sensitive, so the capitals are part of the value.
     */
    public static class SwitchKeys {
        // 通用支付
        public static final String payGoodsTagSw = "kf_pay_goods_tag_sw";
        public static final String payGoodsIconCk = "kf_pay_goods_icon_ck";
        public static final String payPayItSuccessSw = "kf_pay_payIt_success_sw";
        public static final String payPayItCk = "kf_pay_payIt_ck";
        public static final String payFeewarningSw = "kf_pay_feewarning_sw";
        public static final String payFeewarningCk = "kf_pay_feewarning_ck";
        public static final String payBillSw = "kf_pay_bill_sw";
        public static final String payPayWayCk = "kf_pay_payWay_ck";
        public static final String payEconomicCardButtonCk = "kf_pay_economic_card_button_ck";
        public static final String payEconomicCardSw = "kf_pay_economic_card_sw";
        /**
         * This is the only value in the group without a _sw or _ck ending.
         */
        public static final String payDefaultChannel = "kf_pay_default_channel";
        public static final String payPageBillCk = "kf_pay_page_bill_ck";//订单明细的点击事件
        public static final String payPageBillRefundCk = "kf_pay_page_bill_refund_ck";
        // 气泡预支付
        public static final String bubblePrePaySw = "kf_bubble_prePay_sw";
        public static final String bubblePrePayItemCk = "kf_bubble_prePay_item_ck";//气泡预支付商品栏点击埋点
        public static final String bubblePrePayAgreeCk = "kf_bubble_prePay_agree_ck";//气泡预支付协议点击埋点
        public static final String bubblePrePayOkCk = "kf_bubble_prePay_ok_ck";//气泡预支付点击一键支付埋点
        public static final String bubblePrePayMonthPaySw = "kf_bubble_prePay_monthPay_sw";//气泡预支付月付商品
        // 气泡支付
        public static final String bubblePayWaySw = "kf_bubble_payWay_sw";
        public static final String bubblePayWayItemCk = "kf_bubble_payWay_item_ck";//气泡支付方式商品栏点击埋点
        public static final String bubblePayWayOkCk = "kf_bubble_payWay_ok_ck";//气泡支付方式点击一键支付埋点
        // 尾价
        public static final String endPriceQuestionsCk = "kf_end_price_questions_ck";
        public static final String endPriceQuestionsSw = "kf_end_price_questions_sw";
        public static final String endPriceExplainCk = "kf_end_price_explain_ck";
        public static final String endPriceExplainSw = "kf_end_price_explain_sw";
        // 收银台
        public static final String cashierSw = "fin_pay_xzyf_cashier_sw";
        public static final String cashierPolicySelectboxCk = "fin_pay_xzyf_cashier_policy_selectbox_ck";
        public static final String cashierContractSw = "fin_pay_xzyf_cashier_contract_sw";
        public static final String cashierContractCk = "fin_pay_xzyf_cashier_contract_ck";
    }
}
