/*
 * Holds one location report record, built from several sources. Callers fill its public mutable
 * fields by hand, and the nested types supply the parts: ServingState.current() reads the driver's
 * present serving state from ServingManager, LocationSample.fromLocation copies a DIDILocation at
 * double precision, and Fix.fromSample copies a LocationSnapshot at float precision. recordId and
 * extraPoint are left to the caller or the storage layer to set.
 */
package com.didi.sdk.business.core.locationreport.db;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.didi.sdk.business.api.serving.ServingManager;
import com.didi.sdk.business.api.serving.order.ServingProvider;
import com.didi.sdk.foundation.tools.LocationSnapshot;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

/**
 * 位置上报记录实体
 */
public final class LocationReport {
    /**
     * STATE_IDLE and STATE_ACTIVE are the two values written into ServingState.active. FLAG_NONE
     * is the default when no provider exists, so active is 0 both when there is no provider and
     * when location is not shared.
     */
    static final int STATE_IDLE = 0;
    static final int STATE_ACTIVE = 1;
    static final int FLAG_NONE = 0;

    /**
     * 上报记录ID
     */
    public Long recordId;

    /**
     * 上报记录来源
     */
    public String sourceTag;

    /**
     * 司机当前服务职能状态
     */
    public ServingState servingState;

    /**
     * 记录当前定位信息
     */
    public LocationSample sample;

    /**
     * float精度的定位信息
     */
    public Fix fix;

    /**
     * 增强协议字段
     */
    public MapTrackExtraPointData extraPoint;

    /**
     * 司机服务职能状态
     */
    public static final class ServingState {
        /**
         * active is 1 only when the provider is sharing location. status is the provider's serving
         * status, or STATE_IDLE (0) when there is no provider.
         */
        public final int active;
        public final int status;

        /**
         * 订单标题
         */
        public String orderName;

        /**
         * The argument order is status, name, active, which differs from the field order, so
         * callers must pass the values positionally in that order.
         */
        ServingState(int status, String dataName, int active) {
            this.active = active;
            this.status = status;
            this.orderName = dataName;
        }

        /**
         * Builds a snapshot at call time with no caching. For example, a provider that shares
         * location gives orderName = getOrderTitle() and active = 1. A non-sharing provider gives
         * getOrderName() and active = 0. With no provider, the name is null and status and active
         * are both 0.
         */
        static ServingState current() {
            String orderTitle = null;
            int status = STATE_IDLE;
            int active = FLAG_NONE;
            ServingProvider provider = ServingManager.getInstance().getStatus().getMode();
            if (provider != null) {
                orderTitle = provider.isSharingLocation() ? provider.getOrderTitle()
                        : provider.getOrderName();
                active = provider.isSharingLocation() ? STATE_ACTIVE : STATE_IDLE;
                status = provider.getServingStatus();
            }
            return new ServingState(status, orderTitle, active);
        }
    }

    /***
     * 定位数据实体类
     */
    public static final class LocationSample {
        public double latitude;
        public double longitude;
        public long timeMillis;
        public double accuracy;
        public double speed;
        public double altitude;
        public String provider;

        /**
         * Returns null for a null location, so callers must handle a null sample.
         */
        public static LocationSample fromLocation(DIDILocation location) {
            if (location == null) {
                return null;
            }
            LocationSample sample = new LocationSample();
            sample.latitude = location.getLatitude();
            sample.longitude = location.getLongitude();
            sample.timeMillis = location.getTime();
            sample.accuracy = location.getAccuracy();
            sample.speed = location.getSpeed();
            sample.altitude = location.getAltitude();
            sample.provider = location.getProvider();
            return sample;
        }
    }

    /**
     * float精度的定位数据实体类
     */
    public static final class Fix {
        public float latitude;
        public float longitude;
        public float altitude;
        public float speed;
        public float accuracy;
        public float bearing;

        /**
         * fixSource is dereferenced directly, so it must not be null.
         */
        static Fix fromSample(LocationSnapshot fixSource) {
            Fix fix = new Fix();
            fix.latitude = fixSource.getLatitude();
            fix.longitude = fixSource.getLongitude();
            fix.altitude = fixSource.getAltitude();
            fix.speed = fixSource.getSpeed();
            fix.accuracy = fixSource.getAccuracy();
            fix.bearing = fixSource.getBearing();
            return fix;
        }
    }
}
