/*
 * Supplies timestamp helpers: current time in seconds or milliseconds, countdown text,
 * pattern-based formatting, same-day checks, and splitting a time into day, hour and minute. The
 * pattern constants are meant to be passed as the format to formatTime or to formatCurrentTime,
 * which formats the current milliseconds value. All members are stateless companion functions.
 */
package com.didi.sdk.tools.utils

import com.didichuxing.security.safecollector.SafeCollector
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class TimeUtil {

    companion object {
        private const val MILLISECOND_SPEC = 1000
        const val YYMD = "yyyy-MM-dd"
        const val MD = "MM月dd日"
        const val MDHM = "MM月dd日 HH:mm"
        const val HM = "HH:mm"
        const val MS = "mm分ss秒"
        const val MD_HM = "MM-dd HH:mm"
        const val MD_OR_HM = "MM/dd HH:mm"
        const val YMD_HMS = "yyyy-MM-dd HH:mm:ss"
        const val YMD_HMSS = "yyyy-MM-dd HH:mm:ss.SSS"
        const val MD_HMS = "MM-dd HH:mm:ss"
        const val YMD = "yyyy年MM月dd日"
        /**
         * Boundary between seconds and milliseconds: a timestamp above 1e11 is treated as
         * milliseconds.
         */
        private const val TIME_THRESHOLD = 1E11

        /**
         * 返回秒级时间戳，
         * 标准毫秒时间戳u转成秒级时间戳
         */
        @JvmStatic
        fun currentTimeSeconds(): Long {
            val now = System.currentTimeMillis()
            // For example, 1,700,000,000,000 exceeds the threshold and becomes 1,700,000,000
            // seconds. A smaller value is assumed to be seconds already and is returned unchanged.
            return if (now > TIME_THRESHOLD) now / MILLISECOND_SPEC else now
        }

        /**
         * 返回毫秒级时间戳
         * 如果当前时间戳是秒级，转换成毫秒级
         * 否则不变
         */
        @JvmStatic
        fun currentTimeMillis(): Long {
            val now = System.currentTimeMillis()
            // Mirrors currentTimeSeconds: a value below 1e11 is taken as seconds and multiplied by
            // 1000.
            return if (now < TIME_THRESHOLD) now * MILLISECOND_SPEC else now
        }

        @JvmStatic
        fun getCurrentTimeZone(): String? {
            // Returns the string form of whatever SafeCollector reports as the time zone.
            return SafeCollector.getTimeZone().toString()
        }

        /**
         * @param ms 毫秒数
         * @return mm:ss
         */
        @JvmStatic
        fun getFormattedCountdown(ms: Long): String {
            val totalSeconds = ms / MILLISECOND_SPEC
            val seconds = totalSeconds % 60
            // Hours are dropped: 3,725,000 ms is 3725 s, which gives 5 seconds and 62 % 60 = 2
            // minutes, so the result is "02:05".
            val minutes = totalSeconds / 60 % 60
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }

        @JvmStatic
        fun formatTime(ms: Long, format: String?): String? {
            // A pattern that StringUtils.isEmpty rejects yields an empty string and never reaches
            // SimpleDateFormat.
            if (StringUtils.isEmpty(format)) {
                return ""
            }
            // Uses the device's default locale and time zone. An invalid pattern makes this
            // constructor throw.
            val dateFormat = SimpleDateFormat(format)
            return dateFormat.format(Date(ms))
        }

        @JvmStatic
        fun formatCurrentTime(format: String?): String? {
            return formatTime(currentTimeMillis(), format)
        }

        /**
         * 通过两个时间戳，判断是否是同一天
         * @param millisec1
         * @param millisec2
         */
        @JvmStatic
        fun isSameDay(millisec1: Long, millisec2: Long): Boolean {
            val calendar1 = Calendar.getInstance()
            // Both calendars use a fixed UTC+8 zone, not the device zone. So 15:59 and 16:00 UTC
            // on the same date count as different days, because 16:00 UTC is midnight in UTC+8.
            calendar1.timeZone = TimeZone.getTimeZone("GMT+08:00")
            calendar1.timeInMillis = millisec1
            val calendar2 = Calendar.getInstance()
            calendar2.timeZone = TimeZone.getTimeZone("GMT+08:00")
            calendar2.timeInMillis = millisec2
            // The year must match too, since a day-of-year value repeats every year.
            return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
                    && calendar1[Calendar.DAY_OF_YEAR] == calendar2[Calendar.DAY_OF_YEAR]
        }

        /**
         * 时间戳转 (日，时，分)都是Int
         * @param time
         */
        @JvmStatic
        fun getDayHourMinFromTimeStamp(time: Long): IntArray? {
            val dayHourMinArray = IntArray(3)
            // Uses the device's default time zone, unlike isSameDay.
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = time
            val day = calendar[Calendar.DAY_OF_MONTH]
            val hour = calendar[Calendar.HOUR_OF_DAY]
            val minute = calendar[Calendar.MINUTE]
            // The array order is day of month, hour (0 to 23), then minute.
            dayHourMinArray[0] = day
            dayHourMinArray[1] = hour
            dayHourMinArray[2] = minute
            return dayHourMinArray
        }
    }

}
