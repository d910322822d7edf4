/*
 * Holds one set of report values, such as app, device, network, time, route and location data, in
 * a single immutable-looking object. The nested Builder collects the values through chainable
 * setters, then build() hands the builder to the constructor, which copies each of its 25 fields
 * across; the platform field is filled separately by its own initializer.
 */
package com.didi.nav.sdk.driver.report;

import java.util.List;

public class ReportParams {
    
    /**
     * Copies each builder field by plain assignment, with no checks, so whatever the builder
     * holds, including null strings and zero numbers, is taken as is. Field initializers such as
     * platform run before this body.
     */
    public ReportParams(Builder builder) {
        appVersion = builder.appVersion;
        sdkVersion = builder.sdkVersion;
        screenWidth = builder.screenWidth;
        networkType = builder.networkType;
        channel = builder.channel;
        carrier = builder.carrier;
        deviceModel = builder.deviceModel;
        startTime = builder.startTime;
        pageIndex = builder.pageIndex;
        endTime = builder.endTime;
        timestamp = builder.timestamp;
        duration = builder.duration;
        // The two lists are assigned by reference, so this object and the builder share the same
        // List instances, and a later change to a list given to the builder shows up here too.
        routeNodes = builder.routeNodes;
        waypoints = builder.waypoints;
        speed = builder.speed;
        latitude = builder.latitude;
        longitude = builder.longitude;
        accuracy = builder.accuracy;
        bearing = builder.bearing;
        provider = builder.provider;
        sessionId = builder.sessionId;
        retryCount = builder.retryCount;
        screenHeight = builder.screenHeight;
        userAgent = builder.userAgent;
        token = builder.token;
    }
    
    /**
     * Every field starts at its Java default until set: null for strings and lists, 0 for ints and
     * longs, 0.0 for floats and doubles. For example, new Builder().setPageIndex(2).build() yields
     * pageIndex 2, retryCount 0 and a null token.
     */
    public static class Builder {
        private String appVersion;
        private String sdkVersion;
        private int screenWidth;
        private String networkType;
        private String channel;
        private String carrier;
        private String deviceModel;
        private long startTime;
        private int pageIndex;
        private long endTime;
        private long timestamp;
        private long duration;
        private List<Integer> routeNodes;
        private List<Integer> waypoints;
        private float speed;
        private double latitude;
        private double longitude;
        private float accuracy;
        private float bearing;
        private String provider;
        private String sessionId;
        private int retryCount;
        private int screenHeight;
        private String userAgent;
        private String token;
        
        /**
         * Each setter stores its argument unvalidated and returns this, so calls can be chained in
         * any order, and a repeated call for the same field keeps only the last value.
         */
        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }
        
        public Builder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }
        
        public Builder setScreenWidth(int screenWidth) {
            this.screenWidth = screenWidth;
            return this;
        }
        
        public Builder setNetworkType(String networkType) {
            this.networkType = networkType;
            return this;
        }
        
        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }
        
        public Builder setCarrier(String carrier) {
            this.carrier = carrier;
            return this;
        }
        
        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }
        
        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }
        
        public Builder setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }
        
        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }
        
        public Builder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
        
        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }
        
        /**
         * Stores the caller's list itself rather than a copy; null is accepted and is passed
         * through unchanged to the built object.
         */
        public Builder setRouteNodes(List<Integer> routeNodes) {
            this.routeNodes = routeNodes;
            return this;
        }
        
        public Builder setWaypoints(List<Integer> waypoints) {
            this.waypoints = waypoints;
            return this;
        }
        
        public Builder setSpeed(float speed) {
            this.speed = speed;
            return this;
        }
        
        /**
         * Latitude and longitude are kept as double, while speed, accuracy and bearing use float.
         */
        public Builder setLatitude(double latitude) {
            this.latitude = latitude;
            return this;
        }
        
        public Builder setLongitude(double longitude) {
            this.longitude = longitude;
            return this;
        }
        
        public Builder setAccuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }
        
        public Builder setBearing(float bearing) {
            this.bearing = bearing;
            return this;
        }
        
        public Builder setProvider(String provider) {
            this.provider = provider;
            return this;
        }
        
        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
        
        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }
        
        public Builder setScreenHeight(int screenHeight) {
            this.screenHeight = screenHeight;
            return this;
        }
        
        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }
        
        public Builder setToken(String token) {
            this.token = token;
            return this;
        }
        
        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several objects. Later setter calls do not alter scalar fields of objects
         * already built, but those objects still share the same lists.
         */
        public ReportParams build() {
            return new ReportParams(this);
        }
    }
    
    /**
     * The Builder has no setter for this field, so each instance gets the initializer value.
     */
    private String platform = "Android";
    private String appVersion;
    private String sdkVersion;
    private int screenWidth;
    private String networkType;
    private String channel;
    private String carrier;
    private String deviceModel;
    private long startTime;
    private int pageIndex;
    private long endTime;
    private long timestamp;
    private long duration;
    /**
     * These lists may be null when the builder never set them; readers must handle that case.
     */
    private List<Integer> routeNodes;
    private List<Integer> waypoints;
    private float speed;
    private double latitude;
    private double longitude;
    private float accuracy;
    private float bearing;
    private String provider;
    private String sessionId;
    private int retryCount;
    private int screenHeight;
    private String userAgent;
    private String token;
}
