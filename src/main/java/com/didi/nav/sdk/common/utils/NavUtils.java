/*
 * Static helpers for a navigation SDK: location requests and current-position lookup, coordinate
 * checks, planar distance estimates, distance and duration text, screen-size based scaling, bitmap
 * shaping and capture, click throttling and view redraws. The class keeps shared static state. A
 * cached screen short side and long side are filled by initScreenSize and read by the size, scale
 * and bitmap helpers, and timestamps are used by the throttling checks. Location helpers go
 * through the location client obtained from a context, and getCurrentLatLng picks one of two
 * lookup paths by a runtime switch. Several formatters pair a number method with a unit method on
 * the same threshold, such as formatDurationHours with getMinuteOrHourUnit (120 minutes) and
 * formatDistanceMeters with getDistanceUnit (1000 meters).
 */
package com.didi.nav.sdk.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.didi.hawaii.utils.DisplayUtils;
import com.didi.map.outer.model.LatLng;
import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.voice.VoicePrompt;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class NavUtils {
    private static final String TAG = "UtilsFunction";

    /**
     * Private constructor so the class is used only through its static methods.
     */
    private NavUtils() {
    }

    /**
     * 将定位监听交给定位管理器
     *
     * @param context  Context
     * @param listener 定位回调监听
     */
    public static void requestLocation(Context context, com.didichuxing.bigdata.dp.locsdk.eyntdtewuiiodrehfnvntfhtz listener) {
        com.didichuxing.bigdata.dp.locsdk.eyntdtewuiiodrehfnvnqhtpdhtz locationClient = com.didichuxing.bigdata.dp.locsdk.eyntdtewuiiodrehfnvnqhtpdhtz.eyntdtewuiiodrehfnvnqyatxajav(context);
        // The client obtained from the context may be null, and then no listener is registered.
        if (locationClient != null) {
            // Registers the listener with the option object the client itself returns, so no tag
            // or interval mode is set here, unlike requestLocationWithInterval.
            locationClient.eyntdtewuiiodrehfnvnqyatxajav(listener, locationClient.eyntdtewuiiodrehfnvnqpuryjvs());
        }
    }

    /**
     * 按指定定位模式注册定位监听
     *
     * @param context      Context
     * @param intervalMode 定位模式
     * @param listener     定位回调监听
     */
    public static void requestLocationWithInterval(final Context context, DIDILocationUpdateOption.IntervalMode intervalMode, final com.didichuxing.bigdata.dp.locsdk.eyntdtewuiiodrehfnvntfhtz listener) {
        com.didichuxing.bigdata.dp.locsdk.eyntdtewuiiodrehfnvnqhtpdhtz locationClient = com.didichuxing.bigdata.dp.locsdk.eyntdtewuiiodrehfnvnqhtpdhtz.eyntdtewuiiodrehfnvnqyatxajav(context);
        if (locationClient != null) {
            // The client's option object is changed in place before registration: it gets the
            // string "mapRouter.sdk" and the requested interval mode.
            DIDILocationUpdateOption options = locationClient.eyntdtewuiiodrehfnvnqpuryjvs();
            options.eyntdtewuiiodrehfnvnqyatxajav("mapRouter.sdk");
            options.eyntdtewuiiodrehfnvnqyatxajav(intervalMode);
            locationClient.eyntdtewuiiodrehfnvnqyatxajav(listener);
            // Registration passes the option object changed above along with the listener.
            locationClient.eyntdtewuiiodrehfnvnqyatxajav(listener, options);
        }
    }

    /**
     * 检测坐标数据是否合理
     *
     * @return true: 经纬度值非 (0, 0), 经度值在 [-180, 180] 内, 纬度值在 [-90, 90] 内
     */
    public static boolean isValidLatLng(LatLng latLng) {
        // A null coordinate is rejected before the range check, which reads its fields.
        return (latLng != null && checkLatLngRange(latLng));
    }

    /**
     * 检测坐标数据是否合理
     *
     * @return true: 经纬度值非 (0, 0), 经度值在 [-180, 180] 内, 纬度值在 [-90, 90] 内
     */
    private static boolean checkLatLngRange(LatLng ll) {
        // The origin is rejected by exact comparison, so (0.0, 0.000001) passes. The bounds are
        // inclusive, so longitude 180 and latitude -90 are accepted.
        return !(Double.compare(ll.latitude, 0) == 0 && Double.compare(ll.longitude, 0) == 0)
                && !(ll.longitude > 180) && !(ll.latitude > 90)
                && !(ll.longitude < -180) && !(ll.latitude < -90);
    }

    /**
     * 将滴滴定位信息转换为 map 需要使用的经纬度格式，类型为 LatLng
     *
     * @param location 滴滴定位信息
     * @return 坐标
     */
    public static LatLng toLatLng(DIDILocation location) {
        // Gives null both for a missing location and when the location's boolean check fails; only
        // then is a LatLng built from its two coordinate getters.
        if (location == null || !location.eyntdtewuiiodrehfnvnadbpnqkby()) {
            return null;
        }
        return new LatLng(location.eyntdtewuiiodrehfnvncrifprlg(), location.eyntdtewuiiodrehfnvnkxxnu());
    }

    public static LatLng getCurrentLatLng(Context context) {
        // Either path can return null, so callers must handle a missing position.
        if (ApolloControl.isCurrentLocationNew()) {
            return getCurrentLocationNew(context);
        }

        return getCurrentLocationOld(context);
    }

    private static LatLng getCurrentLocationOld(Context context) {
        // The old path filters through toLatLng, so an unusable location gives null; the client
        // returned for the context is not null-checked here.
        DIDILocation currentLocation = com.didichuxing.bigdata.dp.locsdk.eyntdtewuiiodrehfnvnqhtpdhtz.eyntdtewuiiodrehfnvnqyatxajav(context).eyntdtewuiiodrehfnvnkxxnu();
        NavLogger.info(TAG, "getCurrentLocationOld location:" + currentLocation);
        return toLatLng(currentLocation);
    }

    public static LatLng getCurrentLocationNew(Context context) {
        DIDILocation currentLocation = com.didichuxing.bigdata.dp.locsdk.eyntdtewuiiodrehfnvnqpuryjvs.eyntdtewuiiodrehfnvnqyatxajav().eyntdtewuiiodrehfnvncrifprlg(0);
        LatLng latLng;
        if (currentLocation != null) {
            // Freshness check: the age of the location's timestamp in milliseconds is compared
            // with the configured seconds times 1000. With 10 seconds configured, a fix 8000 ms
            // old is returned and one 12000 ms old gives null.
            if (System.currentTimeMillis() - currentLocation.eyntdtewuiiodrehfnvnnhbxq() <= ApolloControl.getCurrentLocationTime() * 1000) {
                // The provider is reported with "true" for a fresh fix and "false" for a stale
                // one.
                LocationStore.reportCurrentLocationProvider(currentLocation.eyntdtewuiiodrehfnvngdwvjc(), "true");
                NavLogger.info(TAG, "getCurrentLocationNew location is effect:" + currentLocation);
                // Unlike the old path, the coordinates are not passed through toLatLng or a
                // validity check here.
                latLng = new LatLng(currentLocation.eyntdtewuiiodrehfnvncrifprlg(), currentLocation.eyntdtewuiiodrehfnvnkxxnu());
                return latLng;
            } else {
                NavLogger.info(TAG, "getCurrentLocationNew location is not effect:" + currentLocation);
                LocationStore.reportCurrentLocationProvider(currentLocation.eyntdtewuiiodrehfnvngdwvjc(), "false");
            }
        }
        // Reached when there is no location or it is stale.
        return null;
    }

    public static String formatDateTime(Date date) {
        // A new formatter is built on each call, giving an eight-digit year-month-day, a space,
        // then 24-hour time with seconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.CHINA);
        return dateFormat.format(date);
    }

    public static void openPaymentQrCode(Context context) {
        // The payment page address travels inside the url parameter of the fixed URI, which is
        // handed to startActivity as a view intent.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri
                .parse("unidriver://web?url=https://payment.example/qrcode/index.html?scene_id=S002&utmSource=driver_app&utmMedium=utmmedia_didimap&utmCampaign=paymentcode"));
        context.startActivity(intent);
    }

    /**
     * Cached screen sides in pixels, filled together by initScreenSize. Zero means not yet
     * computed, and after filling, screenShortSide is never larger than screenLongSide.
     */
    private static int screenShortSide;
    private static int screenLongSide;

    /**
     * 屏幕尺寸中较小的那一边
     */
    public static int getScreenShortSide(Context appContext) {
        // The cached size is recomputed on every call with a context when the fullscreen helper returns "huawei".
        // Otherwise it is computed once and reused while it is nonzero.
        if (appContext != null && (com.didi.map.sdk.fullscreen.eyntdtewuiiodrehfnvncrifprlg.eyntdtewuiiodrehfnvnqyatxajav().equals("huawei")
                || screenShortSide == 0)) {
            initScreenSize(appContext);
        }
        return screenShortSide;
    }

    /**
     * 屏幕尺寸中较大的那一边
     */
    public static int getScreenLongSide(Context appContext) {
        // Uses the same refresh rule as getScreenShortSide, and either getter refreshes both
        // fields. With a null context the cached value is returned, which may still be 0.
        if (appContext != null && (com.didi.map.sdk.fullscreen.eyntdtewuiiodrehfnvncrifprlg.eyntdtewuiiodrehfnvnqyatxajav().equals("huawei")
                || screenLongSide == 0)) {
            initScreenSize(appContext);
        }
        return screenLongSide;
    }

    /**
     * 短边与长边之比小于 0.54 时视为长屏手机
     */
    public static boolean isLongPhone(Context appContext) {
        int sw = getScreenShortSide(appContext);
        int sh = getScreenLongSide(appContext);
        // A zero side, such as a null context before any initialization, makes the result false.
        if (sw > 0 && sh > 0) {
            // 1080 x 2340 gives about 0.46, a long phone; 1080 x 1920 gives 0.5625, not one.
            float s = sw * 1.f / sh;
            NavLogger.info(TAG, "isLongPhone:w:" + sw + ", h:" + sh + ", s:" + s + "|" + 0.54);
            if (s < 0.54f) {
                return true;
            }
        }
        return false;
    }

    public static float getScaleSmall(Context appContext) {
        // Long phones get the smaller divisor for calcScaledHeight: 1.2 against 1.4 here, and 1.4
        // against 1.6 in getScaleLarge.
        return isLongPhone(appContext) ? 1.2f : 1.4f;
    }

    public static float getScaleLarge(Context appContext) {
        return isLongPhone(appContext) ? 1.4f : 1.6f;
    }

    /**
     * (屏幕短边 - 20dp) 按比例缩小后再加上 56dp
     */
    public static int calcScaledHeight(Context appContext, float scale) {
        // The pixel values come from DisplayUtils.dip2px. If 20dp and 56dp map to 60 and 168 px,
        // then a 1080 px short side with scale 1.4 gives 1020 / 1.4 + 0.5, truncated to 729, plus
        // 168, which is 897. The +0.5 before the int cast rounds the scaled part to the nearest
        // pixel.
        return (int) ((getScreenShortSide(appContext) - DisplayUtils.dip2px(appContext, 20.0f)) / scale + 0.5f)
                + DisplayUtils.dip2px(appContext, 56.0f);
    }

    /**
     * Equirectangular estimate: the longitude difference is scaled by the cosine of the start
     * latitude, both differences in radians are multiplied by an approximate radius, and the two
     * are combined by Pythagoras. Both points must be non-null.
     */
    public static double calcDistance(LatLng latLngS, LatLng latLngE) {// 单位是度
        double radLatS = Math.toRadians(latLngS.latitude);
        double radLonS = Math.toRadians(latLngS.longitude);
        double radLatE = Math.toRadians(latLngE.latitude);
        double radLonE = Math.toRadians(latLngE.longitude);
        // 随纬度变化的近似地球半径
        double latArcLen = 21412.0 * (90 - latLngS.latitude) / 90 + 6356725.0;
        // The radius runs linearly from 6378137 at latitude 0 to 6356725 at latitude 90, taken
        // from the start point; at latitude 45 it is 6367431.
        double dx = (radLonE - radLonS) * (Math.cos(radLatS) * latArcLen);
        double dy = (radLatE - radLatS) * latArcLen;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static double calcDistance2(LatLng latLngS, LatLng latLngE) {// 单位是度
        double x1 = latLngS.longitude;
        double y1 = latLngS.latitude;
        double x2 = latLngE.longitude;
        double y2 = latLngE.latitude;
        // Splits each point into longitude x and latitude y for calcDistanceByCoords, which
        // applies the same formula as calcDistance.
        return calcDistanceByCoords(x1, y1, x2, y2);
    }

    public static double calcDistanceByCoords(double x1, double y1, double x2, double y2) {
        double a = y1 * Math.PI / 180.0;
        double r = (90 - y1) * 21412.0 / 90 + 6356725.0;
        double dx = (x2 * Math.PI / 180.0 - x1 * Math.PI / 180.0) * (Math.cos(a) * r);
        // Here a is the start latitude y1 already in radians, so it serves directly as the
        // subtrahend for the latitude difference.
        double dy = (y2 * Math.PI / 180.0 - a) * r;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * 格式化距离数字
     *
     * @param meter 单位为米
     */
    public static String formatDistanceMeters(int meter) {
        // Negative values and the Integer.MAX_VALUE value both format as "0".
        if (meter < 0 || meter == Integer.MAX_VALUE) {
            meter = 0;
        }
        //如果不足1000米，返回米单位的数字，否则用km做单位
        if (meter < 1000) {
            return String.valueOf(meter);
        } else {
            // Works in tenths of a kilometer with truncation, not rounding. 1990 gives showNum 19
            // and "1.9", and 2000 gives 20 and "2". 123456 gives 1234 and, since 123 km is at
            // least 100, "123" with the decimal dropped.
            int showNum = meter / 100;
            int point = showNum % 10;
            if (point == 0) {
                return "" + showNum / 10;
            } else {
                if (showNum / 10 >= 100) {
                    return "" + showNum / 10;
                } else {
                    return showNum / 10 + "." + (showNum % 10);
                }
            }
        }
    }

    /**
     * 秒数转为分钟数（四舍五入），负值按 0 处理
     */
    public static int toRoundedMinutes(long second) {
        if (second < 0 || second == Integer.MAX_VALUE) {
            second = 0;
        }

        int minutes = (int) second / 60;
        // Whole minutes, plus one when the leftover seconds are 30 or more: 89 s gives 1 and 90 s
        // gives 2. Integer.MAX_VALUE is treated like a negative input and gives 0.
        return second % 60 < 30 ? minutes : minutes + 1;
    }

    /**
     * Fallback unit strings for calls without a context; getMinuteOrHourUnit and getDistanceUnit
     * use them directly.
     */
    private static final String MINUTE_UNIT = "分钟";
    private static final String KILOMETER_UNIT = "公里";
    private static final String HOUR_UNIT = "小时";
    private static final String METER_UNIT = "米";
    private static final String MINUTE_SINGLE_UNIT = "分";

    public static String getDurationText(Context context, int duration, boolean isFormat) {
        // Matches formatMinuteValue. Above 60 minutes with isFormat true, the value shown is the
        // leftover minutes, so the minute unit is returned; otherwise the hour unit is returned.
        // Resource strings are used when a context is given.
        if (duration > 60) {
            return isFormat ? (null != context ? context.getString(R.string.nav_common_minute) : MINUTE_UNIT) : null != context ? context.getString(R.string.nav_common_hour) : HOUR_UNIT;
        } else {
            return null != context ? context.getString(R.string.nav_common_minute) : MINUTE_UNIT;
        }
    }

    public static String getDurationShortText(Context context, int duration, boolean isFormat) {
        if (duration > 60) {
            // Same choice as getDurationText, but the formatted case uses the single-character
            // minute unit, while the branch for 60 minutes or less keeps the full minute unit.
            return isFormat ? (null != context ? context.getString(R.string.nav_common_minute_single) : MINUTE_SINGLE_UNIT) : null != context ? context.getString(R.string.nav_common_hour) : HOUR_UNIT;
        } else {
            return null != context ? context.getString(R.string.nav_common_minute) : MINUTE_UNIT;
        }
    }

    public static String formatMinuteValue(int duration, boolean isFormat) {
        if (duration > 60) {
            // For 125, isFormat true gives 5 and false gives 2. Exactly 60 is not above 60 and
            // stays 60, and 0 or a negative value becomes 1.
            duration = isFormat ? duration % 60 : duration / 60;
        } else if (duration < 1) {
            //不足1分钟按1分钟计算
            duration = 1;
        }
        return String.valueOf(duration);
    }

    /**
     * dp 转 px
     *
     * @param context  Context
     * @param dipValue dp 值
     * @return px 值
     */
    public static int dpToPx(Context context, int dipValue) {
        // The product is truncated, not rounded: density 2.75 with 3 dp gives 8.25, returned as 8.
        return (int) (context.getResources().getDisplayMetrics().density * dipValue);
    }

    /**
     * dp 转 px
     *
     * @param context  Context
     * @param dipValue dp 值
     * @return px 值
     */
    public static int dpToPx(Context context, float dipValue) {
        return (int) (context.getResources().getDisplayMetrics().density * dipValue);
    }

    /**
     * 圆角矩形，顶部两角保持直角
     *
     * @param bitmap 原始图片
     * @param pixels 圆角半径，单位为px
     * @return 圆角图片
     */
    public static Bitmap roundTopCornersBitmap(Bitmap bitmap, int pixels) {
        // The result is a new ARGB_4444 bitmap of the same size. The source bitmap is only read
        // and stays with the caller.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        // The canvas starts fully transparent, so everything outside the mask stays see-through.
        canvas.drawARGB(0, 0, 0, 0);

        final int color = 0xff000000;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        //-------- draw all rounded rect ---------
        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The rounded rect and the top rect below form an opaque mask; its black color matters
        // only for alpha, because SRC_IN keeps the source colors.
        canvas.drawRoundRect(rectF, pixels, pixels, paint);
        //----------------------------------------

        //-------- draw top rect to fill the top corners ---------
        Rect bottomRect = new Rect(0, 0, bitmap.getWidth(), pixels);
        // A rect of height pixels across the top squares off the top two corners, so only the
        // bottom corners end up rounded.
        canvas.drawRect(bottomRect, paint);
        //--------------------------------------------------------

        final Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // SRC_IN draws the source only where the mask is opaque, clipping the image to the mask's
        // shape.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, srcRect, paint);

        return output;
    }


    /**
     * Same steps as roundTopCornersBitmap without the top rect, so all four corners are rounded.
     */
    public static Bitmap roundCornersBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(output);
        canvas.drawARGB(0, 0, 0, 0);

        final int color = 0xff000000;
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        final RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        final Rect srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, srcRect, srcRect, paint);

        return output;
    }

    public static Bitmap drawableToBitmap(Context context, Drawable d) {
        // The bitmap is as wide as the cached screen short side and 197 dp tall, and the drawable
        // is stretched to those bounds; a zero short side makes Bitmap.createBitmap throw.
        int width = NavUtils.getScreenShortSide(context);
        int height = NavUtils.dpToPx(context, 197);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, width, height);
        d.draw(canvas);
        return bitmap;
    }

    /**
     * Timestamp from elapsedRealtime shared by checkRapidClick and isRecentAction2s, so a call to
     * either one moves the other's window.
     */
    private static long lastRapidClickTime;
    /**
     * Separate timestamp used only by isRecentAction8s.
     */
    private static long lastAction8sTime;

    public static boolean isRapidClick() {
        return checkRapidClick(0);
    }

    public static boolean isRapidClick(View caller) {
        // A null caller maps to hash 0, the same key as the no-argument form.
        return checkRapidClick(null != caller ? caller.hashCode() : 0);
    }

    /**
     * Hash of the last caller, held as a long and compared with the int hash after widening.
     */
    private static long lastCallerHash;

    private static boolean checkRapidClick(int hashCode) {
        // A different caller resets the window and is never treated as rapid. View A at 0 ms gives
        // false, A at 500 ms true, A at 1500 ms false, and then view B at 1600 ms false.
        if (lastCallerHash != hashCode) {
            lastCallerHash = hashCode;
            lastRapidClickTime = SystemClock.elapsedRealtime();
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        // A true result leaves the timestamp alone, so repeated taps are measured from the last
        // accepted one.
        if (now - lastRapidClickTime > 1000) {
            lastRapidClickTime = now;
            return false;
        }
        return true;
    }

    /**
     * 判断2s内，只触发一次call back
     */
    public static boolean isRecentAction2s() {
        long now = SystemClock.elapsedRealtime();
        // Returns false at most once per 2000 ms. Calls 1500 ms and 2100 ms after an accepted call
        // give true and then false.
        if (now - lastRapidClickTime > 2 * 1000) {
            lastRapidClickTime = now;
            return false;
        }
        return true;
    }

    /**
     * 判断8s内，只触发一次call back
     */
    public static boolean isRecentAction8s() {
        long now = SystemClock.elapsedRealtime();
        // Same rule with an 8000 ms window and its own timestamp.
        if (now - lastAction8sTime > 8 * 1000) {
            lastAction8sTime = now;
            return false;
        }
        return true;
    }

    public static VoicePrompt createNavStartPrompt() {
        return new VoicePrompt(0, " ", "navi/nav_start.wav", "");
    }

    public static VoicePrompt createVoicePrompt(String textContent) {
        return new VoicePrompt(textContent);
    }

    public static String formatCurrentTime(String format) {
        // The value from getNowMicros is passed on to formatTime, which reads it as milliseconds
        // through new Date.
        return formatTime(getNowMicros(), format);
    }

    public static String formatTime(long time, String format) {
        // A null or empty pattern gives "" without building a formatter; otherwise a new formatter
        // in the default locale is used on each call.
        if (TextUtils.isEmpty(format)) {
            return "";
        }
        Date currentTime = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(currentTime);
    }

    /**
     * 获取当前时间戳，若数值小于 1e11 则乘以 1000
     *
     * @return 当前时间戳
     */
    public static long getNowMicros() {
        long millis = System.currentTimeMillis();
        if (millis < 100000000000L) {
            return millis * 1000;
        }
        return millis;
    }

    public static boolean isValidCoordinate(double latitude, double longitude) {
        // Same rule as checkRapidRange's checks in checkLatLngRange, but the zero test goes
        // through GeoMath.nearlyEqual instead of an exact compare.
        boolean isNotZero = !(GeoMath.nearlyEqual(latitude, 0) && GeoMath.nearlyEqual(longitude, 0));
        // The bounds are inclusive, as in checkLatLngRange.
        return isNotZero
                && !(longitude > 180) && !(latitude > 90)
                && !(longitude < -180) && !(latitude < -90);
    }


    public static boolean isInvalidLatLng(LatLng latLng) {
        // Null counts as invalid; otherwise the result is the inverse of isValidCoordinate.
        return latLng == null || !isValidCoordinate(latLng.latitude, latLng.longitude);
    }

    /**
     * 获取最近一次的位置信息, 若位置信息无效则返回 null
     */
    public static LatLng getLastKnownLatLng(Context appContext) {
        // The client is not null-checked. A location whose coordinates fail isValidCoordinate,
        // such as one near the origin, gives null.
        DIDILocation lastKnownLocation = com.didichuxing.bigdata.dp.locsdk.eyntdtewuiiodrehfnvnqhtpdhtz.eyntdtewuiiodrehfnvnqyatxajav(appContext).eyntdtewuiiodrehfnvnkxxnu();
        if (lastKnownLocation != null) {
            LatLng latLng = new LatLng(lastKnownLocation.eyntdtewuiiodrehfnvncrifprlg(), lastKnownLocation.eyntdtewuiiodrehfnvnkxxnu());
            if (!isInvalidLatLng(latLng)) {
                return latLng;
            }
        }
        return null;
    }

    public static void recycleBackgroundBitmap(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        BitmapDrawable preShareBackgroundDrawable = getBackgroundBitmapDrawable(imageView);
        if (preShareBackgroundDrawable != null) {
            // The background is cleared before recycling so the view no longer draws the bitmap.
            // An already recycled bitmap is skipped.
            imageView.setBackgroundDrawable(null);
            Bitmap bitmap = preShareBackgroundDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }

        }
    }

    public static BitmapDrawable getBackgroundBitmapDrawable(ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        Drawable drawable = imageView.getBackground();
        // Only a BitmapDrawable background is returned; other drawable types give null.
        if (drawable != null && drawable instanceof BitmapDrawable) {
            return (BitmapDrawable) drawable;
        }
        return null;
    }

    /**
     * 判断给定时间是否为今天
     * @param msTime 毫秒为单位
     */
    @SuppressWarnings("deprecation")
    public static boolean isToday(long msTime) {
        Date dTime = new Date(msTime);
        Date dNow = new Date();
        // Year, month and day of month are compared in the default time zone, so the answer
        // follows the device clock and zone.
        boolean isSameDay = (dTime.getYear() == dNow.getYear() &&
                dTime.getMonth() == dNow.getMonth() &&
                dTime.getDate() == dNow.getDate());
        return isSameDay;
    }

    private static void initScreenSize(Context appContext) {
        // From an Activity on API 17 and above, getRealMetrics reads the full display size;
        // otherwise the resource metrics are used, which can leave out system decoration areas.
        if (appContext instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) appContext).getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            screenShortSide = dm.widthPixels;
            screenLongSide = dm.heightPixels;
        } else {
            DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
            if (null != dm) {
                screenShortSide = dm.widthPixels;
                screenLongSide = dm.heightPixels;
            }
        }

        // Keeps the short side no larger than the long side in any orientation: 2340 x 1080 in
        // landscape is stored as 1080 and 2340.
        if (screenShortSide > screenLongSide) {
            // 横屏, 交换宽高
            int tmp = screenShortSide;
            screenShortSide = screenLongSide;
            screenLongSide = tmp;
        }
    }

    /**
     * 120分及以下显示分钟数(不足1分按1分)
     * 超过120分时, 加3分钟后换算为小时, 保留1位小数
     */
    public static String formatDurationHours(int durationInMinutes) {
        if (durationInMinutes <= 120) {
            // Up to 120 minutes the value stays in minutes, and 0 or a negative value shows as 1.
            return String.valueOf(durationInMinutes > 0 ? durationInMinutes : 1);
        } else {
            // Above 120, three minutes are added and the hours are truncated to one decimal. 150
            // becomes 153, which is 2.55 h or 25 tenths, shown as "2.5". 177 becomes 180, which is
            // 30 tenths, shown as "3" with no ".0".
            durationInMinutes += 3;
            // 扩大10倍保留1位小数
            int hourTenths = (int) ((durationInMinutes / 60.f) * 10);
            int tenthDigit = hourTenths % 10;
            return tenthDigit > 0 ? (hourTenths / 10) + "." + tenthDigit : String.valueOf(hourTenths / 10);
        }
    }


    public static int[] splitHourMinute(int durationInMinutes) {
        int[] ret = new int[2];
        // Zero or negative gives 0 hours and 1 minute; 125 gives {2, 5}.
        if (durationInMinutes <= 0) {
            ret[1] = 1;
        } else {
            ret[0] = durationInMinutes / 60;
            ret[1] = durationInMinutes % 60;
        }
        return ret;
    }

    /**
     * One formatter shared by every call to buildArrivalTimeTexts, in the default locale and time
     * zone.
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public static String[] getExpectedArrival(int durationInMinutes) {
        return buildArrivalTimeTexts("预计", durationInMinutes);
    }

    /**
     * ret[0] is the caller's label and ret[1] the arrival time as HH:mm; a day word is appended to
     * the label when the arrival is not today.
     */
    public static String[] buildArrivalTimeTexts(String actionNoun, int durationInMinutes) {
        String[] ret = new String[2];
        ret[0] = actionNoun;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, durationInMinutes);
        ret[1] = timeFormat.format(calendar.getTime());
        // todayLast becomes 23:59:59 today, keeping the current milliseconds; one more day is
        // added below to tell tomorrow from later days.
        Calendar todayLast = Calendar.getInstance();
        todayLast.set(Calendar.SECOND, 59);
        todayLast.set(Calendar.MINUTE, 59);
        todayLast.set(Calendar.HOUR_OF_DAY, 23);
        // At 22:00 with 180 minutes, the arrival is 01:00 the next day, so the label gets the
        // tomorrow word. With 1600 minutes it is 00:40 two days on, so the label gets the weekday
        // word.
        if (calendar.after(todayLast)) {
            todayLast.add(Calendar.DAY_OF_YEAR, 1);
            if (calendar.after(todayLast)) {
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.MONDAY:
                        ret[0] += "周一";
                        break;
                    case Calendar.TUESDAY:
                        ret[0] += "周二";
                        break;
                    case Calendar.WEDNESDAY:
                        ret[0] += "周三";
                        break;
                    case Calendar.THURSDAY:
                        ret[0] += "周四";
                        break;
                    case Calendar.FRIDAY:
                        ret[0] += "周五";
                        break;
                    case Calendar.SATURDAY:
                        ret[0] += "周六";
                        break;
                    case Calendar.SUNDAY:
                        ret[0] += "周日";
                        break;
                }
            } else {
                ret[0] += "明天";
            }
        }
        return ret;
    }

    public static int getHighWayIconRes(boolean isHighFast, boolean isStartStation) {
        int iconRes;
        if (isHighFast) {
            if (isStartStation) {
                iconRes = R.drawable.nav_high_way_entrance_icon_fast;
            } else {
                iconRes = R.drawable.nav_high_way_exit_icon_fast;
            }
        } else {
            if (isStartStation) {
                iconRes = R.drawable.nav_high_way_entrance_icon;
            } else {
                iconRes = R.drawable.nav_high_way_exit_icon;
            }
        }
        return iconRes;
    }

    public static Bitmap captureView(View view) {
        // The view needs a nonzero width and height, since createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // The view is laid out again at its current bounds before drawing.
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            // The background is drawn with its existing bounds, and white is filled when there is
            // none, so the capture has an opaque backing.
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    public static void forceInvalidateView(final View targetView) {
        if (targetView == null) {
            NavLogger.error(TAG, "forceInvalidate BUT VIEW IS NULL!!!");
            return;
        }
        // 由 apollo 开关控制是否强制重新布局和重绘, 以及延迟再次重绘的时间
        com.didichuxing.apollo.sdk.eyntdtewuiiodrehfnvnftmombruv fixViewNotShow = com.didichuxing.apollo.sdk.eyntdtewuiiodrehfnvnqyatxajav_2.eyntdtewuiiodrehfnvnqyatxajav("gray_map_navi_fix_view_not_show");
        // When the switch object is missing or off, the view is only logged and left untouched.
        boolean isApolloOpen = fixViewNotShow != null && fixViewNotShow.eyntdtewuiiodrehfnvnutfzwzf();
        long delayTime = 0;
        if (isApolloOpen) {
            // The delay comes from the switch's "delayTimeInMills" parameter, defaulting to 0,
            // which means no second pass.
            delayTime = ((Integer) fixViewNotShow.eyntdtewuiiodrehfnvnxnijco().eyntdtewuiiodrehfnvnqyatxajav("delayTimeInMills", Integer.valueOf(0))).intValue();
        }
        NavLogger.info(TAG, "forceInvalidate view=" + targetView + " isApolloOpen=" + isApolloOpen + " delayTimeInMills=" + delayTime);
        if (isApolloOpen) {
            targetView.requestLayout();
            targetView.invalidate();
            if (delayTime > 0) {
                targetView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (targetView == null) {
                            NavLogger.error(TAG, "forceInvalidate post delay VIEW IS NULL!!!");
                            return;
                        }
                        // The second pass runs only if the view is still attached when the delay
                        // ends.
                        if (targetView.isAttachedToWindow()) {
                            targetView.requestLayout();
                            targetView.invalidate();
                        } else {
                            NavLogger.error(TAG, "forceInvalidate post delay but view is not attached");
                        }
                    }
                }, delayTime);
            }
        }
    }

    public static String getMinuteOrHourUnit(int durationInMinutes) {
        String ret;
        // Same 120-minute boundary as formatDurationHours, so the unit matches its number.
        if (durationInMinutes <= 120) {
            ret = MINUTE_UNIT;
        } else {
            ret = HOUR_UNIT;
        }
        return ret;
    }

    public static String getDistanceUnit(int distanceInMeter) {
        String ret;
        // Same 1000-meter boundary as formatDistanceMeters.
        if (distanceInMeter < 1000) {
            ret = METER_UNIT;
        } else {
            ret = KILOMETER_UNIT;
        }
        return ret;
    }

}
