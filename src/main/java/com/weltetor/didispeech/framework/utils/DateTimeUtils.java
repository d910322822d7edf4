/*
 * Parses and formats dates with one fixed pattern, keeping a separate SimpleDateFormat per thread
 * because that class is not thread-safe.
 */
package com.weltetor.didispeech.framework.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    /**
     * SS is milliseconds padded to at least two digits: 5 ms formats as "05", 123 ms as "123".
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss:SS";

    private static ThreadLocal<DateFormat> formatHolder = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return this.createFormat();
        }

        protected DateFormat createFormat() {
            return new SimpleDateFormat(DATE_PATTERN, Locale.US);
        }
    };

    public static Date parseDate(String source) throws ParseException {
        return (formatHolder.get()).parse(source);
    }

    public static String formatDate(Date date) {
        return (formatHolder.get()).format(date);
    }
}
