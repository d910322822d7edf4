/*
 * String keys and event ids for analytics tracking of the sign and payment settings flows.
 * ParamKeys holds parameter names attached to events; EventIds holds the event names passed to the
 * tracking SDK.
 */
package com.didi.payment.sign.track;

public class SignTrackConstants {

    public static class ParamKeys {
        /**
         * passengerId and cityId are filled by SignTracker from the base track parameters on every
         * event sent through trackEventWithParams.
         */
        public static final String passengerId = "passenger_id";
        public static final String cityId = "city_id";
        public static final String PAY_CHANNEL_KEY = "pay_channel";

        public static final String channelId = "channel_id";
        public static final String btText = "bt_txt";
        public static final String autoPayStatus = "auto_pay_status";
    }

    public static class EventIds {
        /**
         * Events for channel rows on the payment settings sign page, including the
         * close-confirmation popup.
         */
        public static final String signChannelClick = "kf_payset_sign_channel_ck";
        public static final String signChannelSwitch = "kf_payset_sign_channel_sw";
        public static final String signChannelCloseClick = "kf_payset_sign_channel_close_ck";
        public static final String signChannelClosePopupConfirm = "kf_payset_sign_channel_close_popup_confirm_ck";
        public static final String signChannelClosePopupCancel = "kf_payset_sign_channel_close_popup_cancel_ck";
        /**
         * Per-channel bind error events; SignTracker.trackSignError uses only the WeChat and
         * Alipay ones here, sending the WeChat event for code194 as well.
         */
        public static final String netbankBindError = "tong_p_x_password_free_netbank_bind_error";
        public static final String wechatBindError = "tong_p_x_password_free_wechat_bind_error";
        public static final String alipayBindError = "tong_p_x_password_free_alipay_bind_error";
        public static final String qqBindError = "tong_p_x_password_free_qq_bind_error";
        public static final String pay19BindError = "tong_p_x_19pay__bind_error";
        /**
         * Events for the auto-pay popup and its payment-way list.
         */
        public static final String autopayPopupSwitch = "kf_autopay_popup_sw";
        public static final String autopayPopupClose = "kf_autopay_popup_close_ck";
        public static final String autopayPaywayItemClick = "kf_autopay_payway_item_ck";
        public static final String autopayReturnButtonClick = "kf_autopay_return_bt_ck";

        /**
         * Events for wallet payment page entries.
         */
        public static final String paymentInsuredClick = "tone_p_x_wallet_payment_payment_insured_ck";
        public static final String cashbackClick = "tone_p_x_wallet_payment_tehuifanli_ck";
        public static final String cashbackSwitch = "tone_p_x_wallet_payment_tehuifanli_sw";
        public static final String paymentGuideClick= "tone_p_x_wallet_payment_payment_guide_ck";
        public static final String travelcardClick = "tone_p_x_wallet_payment_travelcard_ck";
        public static final String travelcardSwitch = "tone_p_x_wallet_payment_travelcard_sw";
    }
}
