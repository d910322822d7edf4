/*
 * String constants shared by upgrade reporting, mostly parameter keys for tracked events.
 */
package com.didichuxing.upgrade.report;

public interface ReportKeys {
    String KEY_TASK_ID = "task_id";
    String KEY_IP = "ip";
    String KEY_RETRY_TIMES = "retry_times";
    String KEY_DOWNLOAD_TYPE = "download_type";
    String KEY_UPDATE_TYPE = "update_type";
    String KEY_OPERATOR = "operator";
    String KEY_RETRY_REASON = "retry_reason";
    String KEY_ERROR_CODE = "error_code";
    String KEY_TIME_LONG = "time_long";
    String KEY_NETWORK = "network";
    String KEY_ERROR_REASON = "error_reason";
    /**
     * Unlike the other entries, this is a name suffix rather than an event parameter key.
     */
    String FILE_PROVIDER_SUFFIX = ".mas.upgrade.fileProvider";
    String KEY_VERSION_ID = "version_id";

}
