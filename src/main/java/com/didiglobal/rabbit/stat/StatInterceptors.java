/*
 * Forward interceptor entry and exit to a CallRecord's TimingTree, skipping null records;
 * removeInterceptor passes no interceptor, so exits rely on calls being paired.
 */
package com.didiglobal.rabbit.stat;

import okhttp3.Interceptor;

public class StatInterceptors {
    public static void addInterceptor(final Interceptor interceptor, final CallRecord record) {
        if (record != null) {
            record.interceptors.enter(interceptor);
        }
    }

    public static void removeInterceptor(final Interceptor interceptor, final CallRecord record) {
        if (record != null) {
            record.interceptors.exit();
        }
    }
}
