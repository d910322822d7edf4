/*
 * Gathers shared constants: keys and event names for monitoring sensitive URL parameters and for
 * performance reporting, header values that name where content came from, string error codes,
 * cache sizing values, and a JavaScript template that sets eight window.FKMetrics fields from %s
 * placeholders. In that template the first placeholder is unquoted, so it lands as a raw
 * expression, while the other seven sit inside single quotes as strings.
 */
package com.didi.onehybrid.business

/**
 * desc   :常量池，便于维护
 */

//url敏感字段监测
const val FUSION_URL_SENSITIVE_PARAM = "fusion_url_sensitive_param"
const val OMEGA_EVENT_SENSITIVE_PARAM_MONITOR = "tech_sensitive_param_monitor"

const val WHITE_CHECKER = "whiteChecker"
const val FUSION_HEADER_KEY = "fusion_source"
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM = "from"
const val OFFLINE = 4
/**
 * The three source values are distinct strings, so one value names exactly one origin.
 */
const val FUSION_HEADER_SOURCE_NET = "net"
const val FUSION_HEADER_SOURCE_CACHE = "cache"
const val FUSION_HEADER_SOURCE_OFFLINE = "offline"
const val FUSION_OFFLINE_EVENT_TYPE = "fusion_offline_event_type"
/**
 * Evaluates to 157,286,400, and the L suffix makes the whole product a Long.
 */
const val MAX_DIR_LEN = 150 * 1024 * 1024L
const val HYBRID_DIR = "fusioncache"

const val FUSION_OFFLINE_DOWNLOAD_EVENT_MSG = 10023
const val ATTRS_SENSITIVE_PARAM_MONITOR_PATH = "path"
const val FUSION_URL_SENSITIVE_KRY = "param_key"
const val FUSION_URL_SENSITIVE_VALUE = "param_value"
const val ATTRS_SENSITIVE_PARAM_MONITOR_PARAM = "param"

//performance
const val FUSION_WEB_PERFORMANCE_EVENT = "tech_fusion_web_performace"
const val WEB_ASSEMBLER = "webAssembler"
const val WEB_DELEGATE = "webDelegate"

//error code
const val ERROR_CODE_INVALID_ARGUMENTS = "400"
const val ERROR_CODE_NO_MODULE = "401"
const val ERROR_CODE_NO_INTERFACE = "402"
const val ERROR_CODE_CALLBACK = "403"

const val FUSION_UA = "FusionKit/2.0.0"
const val FUSION_HEADER_ACCESS_ORIGIN = "Access-Control-Allow-Origin"

const val DEBUG_MONITOR_ENABLE = "webview_debug_monitor_enable"
const val FUSION_OFFLINE_EVENT_BROADCAST_RECEIVER = "fusion_offline_event"


//注入FKMetrics的脚本模板
const val UPLOAD_JS = "javascript:(function () { \n                             window.FKMetrics={}; \n                              window.FKMetrics.webviewLoadTime = %s;\n                               window.FKMetrics.behavior_id='%s'; \n                               window.FKMetrics.launch_state='%s'; \n                               window.FKMetrics.net_state='%s'; \n                               window.FKMetrics.brand='%s'; \n                               window.FKMetrics.async_load='%s'; \n                               window.FKMetrics.login_state='%s'; \n                               window.FKMetrics.prior_start_web='%s'; \n                              })();"
const val FUSION_OFFLINE_DOWNLOAD_EVENT = "1"
const val FUSION_OFFLINE_DEF_EVENT = "0"
const val VERSION = 202206
/**
 * HTTP, DISK, ACTIVE, OFFLINE and SYSTEM hold the distinct values 1 to 5.
 */
const val HTTP = 1
const val ENTRY_BODY = 1
const val ATTRS_SENSITIVE_PARAM_MONITOR_FROM_VALUE = 1
/**
 * Equals the number of entry indices, ENTRY_METADATA (0) and ENTRY_BODY (1).
 */
const val ENTRY_COUNT = 2
const val DISK = 2
const val ACTIVE = 3
const val ENTRY_METADATA = 0
const val MAX_SIZE_MULTIPLIER = 0.1f
/**
 * Scaling by zero gives 0: for example, 200 × 0.1 = 20 with MAX_SIZE_MULTIPLIER, but 200 × 0 = 0
 * here.
 */
const val LOW_MEMORY_MAX_SIZE_MULTIPLIER = 0f
const val TRACE_ID_LENGTH = 11
const val SYSTEM = 5
