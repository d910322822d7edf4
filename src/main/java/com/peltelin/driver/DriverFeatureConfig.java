/*
 * Adds feature keys for toggles, permission alert texts, entry activities, an entrance URL and a
 * timing to the inherited base keys, so one interface reference reaches both sets.
 */
package com.peltelin.driver;

public interface DriverFeatureConfig extends DriverConfig {

    String checkLocationPermissionToggle = "driver_check_location_permission_toggle";
    String floatViewToggle = "driver_float_view_toggle";
    String recoveryTravel = "driver_recovery_travel";
    String microphoneNoPermissionAlertTextToggle = "driver_microphone_nopermission_alertText_toggle";
    String uploadUrlCheckToggle = "driver_upload_url_check_toggle";
    String orderServingFinish = "driver_order_serving_finish";
    String audioUploadService = "driver_android_audio_upload_service";
    String startTargetActivity = "driver_start_target_activity";
    /**
     * This key and the next drop the driver_ prefix used above.
     */
    String noWriteSdcardPermissionAlertText = "no_write_sdcard_permission_alertText";
    String noPermissionAlertText = "nopermission_alertText";
    String entranceActivity = "driver_entrance_activity";
    String entryPowerSaveModeTime = "time_of_entry_save_power_mode";
    String h5EntranceUrl = "h5_entrance_url";
    /**
     * The only key here prefixed hh_driver_.
     */
    String goingEndchargePolicy = "hh_driver_going_endcharge_policy";
}
