/*
 * Holds the string keys for configured card text on the broadcast board. One card is the strive
 * card and the other is the passenger-cancel card. Each card has a config key plus parameter names
 * for its title, subtitle and TTS text, which are read from that card's config.
 */
package com.didi.sdk.business.core.broadorder.view.apollo

/**
 * 播单板块文案标识
 */
class BroadOrderViewApollos {
    /**
     * Both cards use the same parameter strings, "title", "subtitle" and "tts", so the two sets of
     * parameter constants are interchangeable in value.
     */
    companion object {
        /**
         * 奋力播报板块文案
         */
        const val HHDRIVER_STRIVED_BOARD = "hhdriver_strived_card_text"

        /**
         * 乘客取消板块文案
         */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD = "hhdriver_passenger_cancel_card_text"

        /**
         * 奋力播报：主标题
         */
        const val HHDRIVER_STRIVED_BOARD_PARAM_TITLE = "title"

        /**
         * 奋力播报：副标题
         */
        const val HHDRIVER_STRIVED_BOARD_PARAM_SUBTITLE = "subtitle"

        /**
         * 奋力播报：TTS文案
         */
        const val HHDRIVER_STRIVED_BOARD_PARAM_TTS = "tts"

        /**
         * 乘客取消播报：主标题
         */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_TITLE = "title"

        /**
         * 乘客取消播报：副标题
         */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_SUBTITLE = "subtitle"

        /**
         * 乘客取消播报：TTS文案
         */
        const val HHDRIVER_PASSENGER_CANCEL_BOARD_PARAM_TTS = "tts"
    }
}
