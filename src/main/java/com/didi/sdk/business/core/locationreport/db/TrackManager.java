/*
 * Keeps a local database cache of location report points for the logged-in phone. After init,
 * location lifecycle events register or unregister a location callback after a one-second delay.
 * Each location that arrives while logged in with a non-empty phone becomes a LocationReport that
 * is inserted into DriverDatabase. Inserts, pending queries, sequence-based deletes and cache
 * clears all go to one single-thread executor, so they run in submission order. Logging out, or a
 * successful login, clears the whole cache, and public callers read results through the returned
 * Futures.
 */
package com.didi.sdk.business.core.locationreport.db;

import android.text.TextUtils;

import com.didi.mapbizinterface.track.ExtraPointFactory;
import com.didi.mapbizinterface.track.LocationWrapper;
import com.didi.sdk.business.api.LocationCallbacks;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.LoginCallbacks;
import com.didi.sdk.business.api.LoginManager;
import com.didi.sdk.business.api.OmegaTracker;
import com.didi.sdk.business.core.locationreport.LocationReportConfig;
import com.didi.sdk.business.core.locationreport.LocationReportLogger;
import com.didi.sdk.foundation.tools.LocationCollector;
import com.didi.sdk.tools.utils.HandlerUtils;
import com.didi.sdk.tools.utils.PhoneUtils;
import com.didi.sdk.tools.utils.StringUtils;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;

/**
 * 本管理类, 负责管理计费点数据保存到数据库及数据库的计费点数据相关操作.
 */
public final class TrackManager {
    private static final String LOG_TAG = "TrackManager -> ";
    /**
     * Exceptions thrown by tasks passed to execute() reach this handler and are reported and
     * logged; tasks passed to submit() keep their exception inside the returned Future instead.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            final Thread thread = new Thread(r, "TrackManagerThread");
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    OmegaTracker.getInstance().trackException("driver_track", e);

                    LocationReportLogger.log(LOG_TAG, "计费点处理线程异常!", e);
                }
            });

            return thread;
        }
    });
    /**
     * These are static fields, so each listener is one fixed instance across calls.
     */
    private static final LoginCallbacks.StateListener loginStateListener = (login) -> onLoginChanged(login);
    private static final LoginCallbacks.SuccessListener loginSuccessListener = () -> onLoginSuccess();
    private static final ScheduleListener locationLifecycleListener = new ScheduleListener();

    /**
     * 登录状态监听器回调
     */
    private static void onLoginChanged(final boolean login) {
        // Only the switch to logged out clears the cache; a true state is handled by
        // onLoginSuccess.
        if (!login) {
            LocationReportLogger.log(LOG_TAG, "计费点模块监听到退出登录");

            clearCache(); // 清空计费点缓存
        }
    }

    /**
     * 登录成功监听器回调
     */
    private static void onLoginSuccess() {
        LocationReportLogger.log(LOG_TAG, "计费点模块监听到登录成功");

        // The cache is cleared on login too, so no points from an earlier session remain in it.
        clearCache();
    }

    private TrackManager() {
        // Empty
    }

    /**
     * 初始化
     */
    public static void init() {
        // Nothing is collected until the location lifecycle calls onStart, which posts the
        // registration.
        final LoginManager loginManager = LoginManager.getInstance();
        loginManager.addStateListener(loginStateListener);
        loginManager.addSuccessListener(loginSuccessListener);

        // 注册生命周期监听
        final LocationHolder locationHolder = LocationHolder.getInstance();
        locationHolder.addLifecycleListener(locationLifecycleListener);
    }

    /**
     * 注册定位回调
     */
    private static void registerCallback() {
        TrackPoint.register();
    }

    /**
     * 反注册定位回调
     */
    private static void unregisterCallback() {
        TrackPoint.unregister();
    }

    /**
     * 加载未上报的计费点, 用以上报.
     *
     * @return 未上报 计费点数据
     */
    public static Future<List<LocationReport>> loadPendingPoints() {
        // The query is queued behind earlier tasks, so it sees every insert and delete submitted
        // before it; get() on the Future blocks until it has run.
        return executor.submit(() -> queryPending());
    }

    // 查询未上报的计费点
    private static List queryPending() throws Exception {
        // At most getQueryLimit() rows are loaded for the normalized current phone, which is null
        // when no phone is set.
        final List<LocationReport> reports = DriverDatabase.getInstance().queryLocationReports(
                getPhoneNumber(), LocationReportConfig.getQueryLimit());
        // A null result is logged as 0 rows and still returned as null.
        LocationReportLogger.log(LOG_TAG, "加载到未上报的计费点缓存 " + (reports != null ? reports.size() : 0) + "条");

        return reports;
    }

    /**
     * 清除所有序列号小于等于指定的计费点.
     *
     * @param lastSequence 序列号
     * @return Future int
     */
    public static Future<Integer> removeBefore(final long lastSequence) {
        // The delete is queued after every save already submitted, so it applies to the points
        // saved before this call.
        return executor.submit(() -> deleteBefore(lastSequence));
    }

    // 移除指定小于等于指定序列号的缓存
    private static Integer deleteBefore(final long seq2del) throws Exception {
        final int count = DriverDatabase.getInstance().deleteBefore(seq2del);
        LocationReportLogger.log(LOG_TAG, "移除了" + count + "条序列号<=" + seq2del + "的计费点数据");

        return count;
    }

    /**
     * 清空所有计费点缓存.
     *
     * @return Future int
     */
    public static Future<Integer> clearCache() {
        return executor.submit(() -> doClearCache());
    }

    // 执行清空缓存数据
    private static Integer doClearCache() throws Exception {
        // Every row is removed, whatever phone it was saved under.
        final int count = DriverDatabase.getInstance().deleteAll();
        LocationReportLogger.log(LOG_TAG, "清空计费点缓存，共移除" + count + "条数据");

        return count;
    }

    public static String getPhoneNumber() {
        final String phone = LoginManager.getInstance().getPhone();

        // An empty or null phone gives null, and the location callback then drops its point.
        return (!StringUtils.isEmpty(phone)) ? PhoneUtils.normalize(phone) : null;
    }

    /**
     * 与当前登录手机号规范化后的值相同时, 返回完整的手机号.
     *
     * @param phone 手机号
     * @return complete phone
     */
    public static String resolvePhone(final String phone) {
        final String full = LoginManager.getInstance().getPhone();

        // Returns the full login number when the argument equals its normalized form, e.g. for
        // logs. If the login phone is F and normalize(F) is N, resolvePhone(N) gives F; any other
        // argument comes back unchanged.
        return StringUtils.isEqual(phone, PhoneUtils.normalize(full)) ? full : phone;
    }

    /**
     * 定位有关事件
     */
    private static class ScheduleListener implements LocationCallbacks.Lifecycle {
        /**
         * Each event cancels the opposite pending runnable before posting its own. A stop followed
         * by a start within one second therefore never unregisters.
         */
        private static final long DELAY_MILLIS_REGISTER = 1000;
        private static final long DELAY_MILLIS_UNREGISTER = 1000;

        /**
         * Fixed Runnable instances let removeCallbacks match the ones posted earlier.
         */
        private final Runnable runRegister = () -> registerCallback();

        private final Runnable runUnregister = () -> unregisterCallback();

        @Override
        public void onStart() {
            HandlerUtils.removeCallbacks(runUnregister);
            HandlerUtils.postDelayed(runRegister, DELAY_MILLIS_REGISTER);
        }

        @Override
        public void onStop() {
            HandlerUtils.removeCallbacks(runRegister);
            HandlerUtils.postDelayed(runUnregister, DELAY_MILLIS_UNREGISTER);
        }
    }

    /**
     * 定位点
     */
    static class TrackPoint {
        private static final LocationCallbacks.Callback callback = new LocationCallbacks.SimpleCallback() {
            @Override
            public void onLocation(final LocationCallbacks.LocationResult result) {

                if (result == null) {
                    LocationReportLogger.log(LOG_TAG, "取消收集计费点数据.(数据为空)");

                    return;
                }

                if (!LoginManager.getInstance().isLogin()) {
                    LocationReportLogger.log(LOG_TAG, "取消收集计费点数据.(账户已退出)");

                    return;
                }

                // The phone is read here on the callback thread, so the saved row keeps the number
                // that was current when the location arrived.
                final String phone = getPhoneNumber();
                if (null == phone || TextUtils.isEmpty(phone)) {
                    LocationReportLogger.log(LOG_TAG, "取消收集计费点数据.(账户手机号信息为空)");

                    return;
                }

                // Building and inserting the report run off the callback thread, in order with the
                // other database tasks.
                executor.execute(() -> save(phone, result));
            }

            private static void save(final String phone, final LocationCallbacks.LocationResult result) {
                // The cast expects a DIDILocation; any other type throws on the executor thread
                // and reaches the uncaught handler.
                final LocationReport report = fromLocation(phone, (DIDILocation) result.getLocation());
                final long inserted = DriverDatabase.getInstance().insert(report);
                // A failed insert is only logged, and the point is not kept.
                if (LocationDao.INVALID_ID == inserted) {
                    LocationReportLogger.log(LOG_TAG, "插入计费点数据异常！！phone = " + resolvePhone(report.sourceTag)
                            + ", track_id = " + (report.servingState != null ? report.servingState.orderName : null));
                }
            }
        };

        /**
         * 注册定位支持
         */
        static void register() {
            registerLocationListener();
        }

        /**
         * 反注册定位支持
         */
        static void unregister() {
            unregisterLocationListener();
        }

        /**
         * 根据定位构造计费点实体
         *
         * @param phone    手机号
         * @param location 定位
         * @return 定位点实体
         */
        private static LocationReport fromLocation(final String phone, final DIDILocation location) {
            // These fields are filled when the executor runs the save, so ServingState.current()
            // and the collector state reflect that moment, not the moment the location arrived.
            final LocationReport report = new LocationReport();
            report.sourceTag = phone;
            report.extraPoint = ExtraPointFactory.getInstance().build(new LocationWrapper(location));
            report.servingState = LocationReport.ServingState.current();
            report.sample = LocationReport.LocationSample.fromLocation(location);
            report.fix = LocationReport.Fix.fromSample(LocationCollector.getInstance());

            return report;
        }

        /*
         * 注册定位监听器, 开始收集定位数据.
         */
        private static void registerLocationListener() {
            LocationReportLogger.log(LOG_TAG, "计费点模块注册定位回调");

            // The collector starts here and stops in unregisterLocationListener, so its lifetime
            // matches that of the callback whose reports read it through fromLocation.
            LocationCollector.getInstance().start();
            LocationHolder.getInstance().addCallback(callback);
        }

        /*
         * 解注册定位监听器, 结束收集定位数据.
         */
        private static void unregisterLocationListener() {
            LocationReportLogger.log(LOG_TAG, "计费点模块反注册定位回调");

            LocationCollector.getInstance().stop();
            LocationHolder.getInstance().removeCallback(callback);
        }
    }
}
