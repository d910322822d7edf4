/*
 * Sends analytics events and id lookups to an optional tracking SDK through reflection, so this
 * code still runs when that SDK is not on the classpath. A single lazily created instance looks up
 * the SDK class once. If the class could not be loaded, each tracking call does nothing and
 * getOmegaId returns an empty string.
 */
package com.didichuxing.upgrade.report;

import com.didichuxing.upgrade.common.ReflectUtil;

import java.util.Map;

public class OmegaTracker {
    /**
     * Stays null when the class lookup fails, and every public method checks it before invoking.
     */
    private Class<?> omegaClass;

    private OmegaTracker() {
        try {
            omegaClass = Class.forName("com.didichuxing.omega.sdk.init.OmegaSDK");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * makes that creation happen once.
     */
    private static class InstanceHolder {
        public static final OmegaTracker INSTANCE = new OmegaTracker();
    }

    public static OmegaTracker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void trackEvent(String eventName) {
        if (omegaClass != null) {
            ReflectUtil.invoke(omegaClass, "trackEvent", new Class[]{String.class}, new Object[]{eventName});
        }
    }

    public void trackEvent(String eventName, Map<String, Object> params) {
        if (omegaClass != null) {
            ReflectUtil.invoke(omegaClass, "trackEvent", new Class[]{String.class, Map.class}, new Object[]{eventName, params});
        }
    }

    public String getOmegaId() {
        if (omegaClass != null) {
            return (String) ReflectUtil.invoke(omegaClass, "getOmegaId", null, null);
        } else {
            return "";
        }
    }
}
