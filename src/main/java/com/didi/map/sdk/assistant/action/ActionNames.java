/*
 * Groups string action names into static nested holder classes by area: traffic report,
 * navigation, exception and setting events, and suggestion. Each value is the snake_case form of
 * its field name. The classes keep no runtime state, so a constant is reached as
 * ActionNames.NaviActionNames.changeRoad without creating any instance.
 */
package com.didi.map.sdk.assistant.action;

public class ActionNames {
    /**
     * Holds only the exit name. The other traffic-report names are kept in NaviActionNames.
     */
    public static class TrafficReportNames {
        public static final String trafficReportExit = "traffic_report_exit";
    }

    /**
     * Navigation actions cover voice and broadcast control, view and route switching, traffic
     * display, road changes and starting or stopping functions.
     */
    public static class NaviActionNames {
        public static final String roadConditionBroadcast = "road_condition_broadcast";
        public static final String naviViewSwitch = "navi_view_switch";
        public static final String naviBroadcastChange = "navi_broadcast_change";
        public static final String naviVoiceOff = "navi_voice_off";
        public static final String naviVoiceMax = "navi_voice_max";
        public static final String naviVoiceOn = "navi_voice_on";
        public static final String changeRoad = "change_road";
        public static final String naviTrafficOff = "navi_traffic_off";
        public static final String naviBroadcastNext = "navi_broadcast_next";
        public static final String naviRouteSwitch = "navi_route_switch";
        /**
         * The naviEndReplace names form a family of six values: Multiple, Confirm, Single, Cancel,
         * Ignore and, further down, Null. Code that checks for destination-replacement outcomes
         * has to cover all six.
         */
        public static final String naviEndReplaceMultiple = "navi_end_replace_multiple";
        public static final String naviEndReplaceConfirm = "navi_end_replace_confirm";
        public static final String naviEndReplaceSingle = "navi_end_replace_single";
        public static final String naviEndReplaceCancel = "navi_end_replace_cancel";
        public static final String naviEndReplaceIgnore = "navi_end_replace_ignore";
        public static final String naviViewFull = "navi_view_full";
        public static final String etaFuncStart = "eta_func_start";
        public static final String naviModeSwitch = "navi_mode_switch";
        /**
         * These traffic-report names sit in the navigation group rather than in
         * TrafficReportNames. Look here when matching request or success names.
         */
        public static final String trafficReportSuccess = "traffic_report_success";
        public static final String trafficReportRequestType = "traffic_report_request_type";
        public static final String naviPoiFuncStart = "navi_poi_func_start";
        public static final String naviFuncStart = "navi_func_start";
        public static final String turnOnVoiceSquare = "turn_on_voice_square";
        public static final String trafficReportRequestPosition = "traffic_report_request_position";
        public static final String naviViewPart = "navi_view_part";
        public static final String naviPositionCorrect = "navi_position_correct";
        public static final String naviEndReplaceNull = "navi_end_replace_null";
        public static final String naviFuncStop = "navi_func_stop";
        public static final String refreshRoad = "refresh_road";
        public static final String edaFuncStart = "eda_func_start";
        public static final String naviTrafficOn = "navi_traffic_on";
    }

    /**
     * Besides exceptional outcomes such as shutdown and network loss, this group holds map,
     * brightness and volume change events and the confirm and cancel choices of a pop-up option.
     */
    public static class ExceptionNames {
        public static final String showNaviLine = "show_navi_line";
        public static final String mapScaleChange = "map_scale_change";
        public static final String shutdown = "shutdown";
        public static final String exceptionNetUnavailable = "exception_net_unavailable";
        public static final String mapThemeChange = "map_theme_change";
        public static final String brightChange = "bright_change";
        public static final String ignore = "ignore";
        public static final String exception = "exception";
        public static final String popOptCancel = "pop_opt_cancel";
        public static final String chatBroadcast = "chat_broadcast";
        public static final String popOptConfirm = "pop_opt_confirm";
        public static final String volumeChange = "volume_change";
        public static final String televiChange = "televi_change";
    }

    /**
     * Suggestion and recommendation start names. Each value matches its field name character for
     * character in snake_case.
     */
    public static class SugFuncNames {
        public static final String sugFuncStart = "sug_func_start";
        public static final String sugExaFuncStart = "sug_exa_func_start";
        public static final String recFuncStar = "rec_func_star";
    }
}
