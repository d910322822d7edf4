/*
 * Constant values shared across the tracker: charset, placeholder value, SDK version tag,
 * device-id storage names and storage keys. Related numbers are grouped into nested interfaces for
 * size and retry limits, database names, result codes, config keys, bit flags and several numeric
 * type codes. Fields declared in an interface are implicitly public static final, so each is read
 * as, for example, TrackerConstants.RetryConfig.maxRetries.
 */
package com.didichuxing.tracklib.config;

public class TrackerConstants {
    public static final String charsetUtf8 = "UTF-8";
    /**
     * Same "-1" placeholder that KopBuilder writes for empty parameter values.
     */
    public static final String defaultValue = "-1";
    public static final String sdkVersion = "CJ-1.0.0";
    public static final String deviceIdKey = "device_id";
    public static final String deviceIdFileName = "device_id.txt";
    public static final String columnDeviceId = "COLUMN_DEVICE_ID";



    public interface SizeLimit {
        final int maxSizeBytes = 259;
    }

    public interface RetryConfig {
        final int maxRetries = 3;
        /**
         * In milliseconds, so 5000 is five seconds.
         */
        final int timeoutMillis = 5000;
        final int requestLimit = 10;
    }

    /**
     * Changing these names opens a different database or table, so rows saved under the old names
     * are no longer found.
     */
    public interface DatabaseConfig {
        final String databaseName = "security_tracker_database";
        final String requestsTableName = "security_tracker_requests";
    }

    /**
     * Positive codes mark a full or partial success, negative codes mark timeout or network
     * errors, and 0 means unknown.
     */
    public interface ResultCode {
        final int success = 200;
        final int partial = 100;
        final int timeoutError = -200;
        final int networkError = -100;
        final int unknown = 0;
    }


    /**
     * String keys looked up in remote configuration; a key must match the server-side name exactly
     * to be found.
     */
    public interface ConfigKeys {
        final String enableLogKey = "enable_log";
        final String tracksBizConfigAndroidKey = "tracks_biz_config_android";
        final String tracksConfigLimitMapKey = "tracks_config_limit_map";
        final String enableNetworkCacheKey = "enable_network_cache";
        final String omegaLimitCommonKey = "omega_limit_common";
        final String omegaLimitHeartBeatKey = "omega_limit_heart_beat";
        final String tracksSensorModelConfigKey = "tracks_sensor_model_config";
        final String tracksOpenExemptDistractionKey = "tracks_open_exempt_distraction";
        final String tracksOpenConfigMapAndroidKey = "tracks_open_config_map_android";

        /**
         * The flags are powers of two, so they can be combined with OR and tested with AND; for
         * example, flagTwo | flagEight is 10. flagOne through flagOneD all equal 1, and
         * flagThirtyTwo and flagThirtyTwoB both equal 32, so each group sets the same bit.
         */
        final int flagOne = 1;
        final int flagOneB = 1;
        final int flagOneC = 1;
        final int flagOneD = 1;
        final int flagTwo = 2;
        final int flagFour = 4;
        final int flagEight = 8;
        final int flagSixteen = 16;
        final int flagThirtyTwo = 32;
        final int flagThirtyTwoB = 32;
        final int flagSixtyFour = 64;
        final int flagOneTwentyEight = 128;
        final int flag256 = 256;
        final int flag512 = 512;
        final int flag1024 = 1024;
    }

    /**
     * Renaming this store name opens a different store, and values saved earlier are not read
     * back.
     */
    public interface MmkvConfig {
        final String mmkvName = "security_tracker_mmkv";
    }


    /**
     * Values range from -2 to 4 and are declared out of order, so compare them by value, not by
     * position.
     */
    public interface OutcomeType {
        final int outcomeOne = 1;
        final int outcomeMinusTwo = -2;
        final int outcomeMinusOne = -1;
        final int outcomeFour = 4;
        final int outcomeZero = 0;
        final int outcomeTwo = 2;
        final int outcomeThree = 3;
    }

    public interface PriorityType {
        final int priorityThree = 3;
        final int priorityFour = 4;
        final int priorityNone = -1;
        final int priorityOne = 1;
        final int priorityTwo = 2;
    }

    public interface CategoryType {
        final int categoryOne = 1;
        final int categoryTwo = 2;
        final int categoryThree = 3;
    }

    public interface ActionType {
        final int action3 = 3;
        final int action5 = 5;
        final int action4 = 4;
        final int action0 = 0;
        final int action1 = 1;
        final int action2 = 2;
    }

    public interface ChoiceType {
        final int choiceOne = 1;
        final int choiceTwo = 2;
    }

    public interface OptionType {
        final int optionOne = 1;
        final int optionTwo = 2;
    }

    /**
     * Values are 0 to 4 and 9, with no codes in between.
     */
    public interface ModeType {
        final int mode3 = 3;
        final int mode9 = 9;
        final int mode4 = 4;
        final int mode0 = 0;
        final int mode1 = 1;
        final int mode2 = 2;
    }


    /**
     * The leading and trailing slashes let the path sit between a base directory and a file name
     * without extra separators.
     */
    public static final String securityTrackerPath = "/security_tracker/";
    /**
     * Begins with a dot, so it is joined after another name rather than used alone.
     */
    public static final String deviceIdAuthoritySuffix = ".provider.securitytracker.deviceid";
    /**
     * Keys under which values are stored and read back; changing one leaves data saved under the
     * old key unreachable.
     */
    public static final String warnDataKey = "SP_KEY_WARN_DATA";
    public static final String warnDataVersionKey = "SP_KEY_WARN_DATA_VERSION";
    public static final String lastWarnCityKey = "SP_KEY_LAST_WARN_WARNING_CITY";
    public static final String callRecordKey = "SP_CALL_RECORD";
    public static final String driverCoordinateKey = "SP_KEY_DRIVER_COORDINATE";
    public static final String driverCountryKey = "SP_KEY_DRIVER_COUNTRY";
    public static final String driverNameKey = "SP_DRIVER_NAME";
    public static final String driverInfoKey ="SP_DRIVER_INFO";
    public static final String eventPhoneKey = "SP_EVENT_PHONE";
    public static final String eventBackgroundKey = "SP_EVENT_BACKGROUND";
}
