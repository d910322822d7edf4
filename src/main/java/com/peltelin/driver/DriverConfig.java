/*
 * Shared string keys naming settings, toggles and parameters; as interface fields they are
 * implicitly public static final, and any implementing or extending type inherits them.
 */
package com.peltelin.driver;

public interface DriverConfig {

    String dbWalModeToggle = "driver_db_wal_mode_toggle";
    String idcDegradeToggle = "driver_idcDegrade_toggle";
    String uploadLocationMaxNumber = "driver_upload_location_max_number";
    String apiLog = "api_log";
    String daemonToggle = "driver_daemon_toggle";

    /**
     * Its value matches the field name, unlike the snake_case keys around it.
     */
    String timeSpeedParam = "timeSpeedParam";

    String preferencesOptimization = "driver_preferences_optimization";
    String updateCityIdConfig = "driver_update_city_id_config";

    String timeInterval = "time_interval";
    String audioPlayTimeoutParam = "DComponet_Audio_play_timeout_param";

}
