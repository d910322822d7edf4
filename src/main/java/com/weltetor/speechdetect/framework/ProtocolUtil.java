/*
 * Builds and reads error strings of the form "#code,message..,": frame writes them, with code 11
 * when none is given, and parseCode reads the leading digits back.
 */
package com.weltetor.speechdetect.framework;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ProtocolUtil {
    public static String frame(int errNo, String errMsg) {
        // For example, frame(5, "x") gives "#5,x..,", which parseCode turns back into "5".
        return String.format("#%d,%s..,", errNo, errMsg);
    }

    public static String frame(String errMsg) {
        return frame(FormatConstants.defaultValue, errMsg);
    }

    public static class FormatConstants {
        public static final int defaultValue = 11;
    }

    public static class VadErrors {
        /**
         * String.format with no arguments returns the text unchanged, and each string begins with
         * a code and a comma, so parseCode can read it.
         */
        public static final String sendDataError = String.format("92011, vad send data error");
        public static final String detectError = String.format("92012, vad detect error");
        public static final String feedbackDataError = String.format("92017, vad feedback data error");
    }

    // Extracts the numeric code in front of the first comma, or "-1" if there is none
    public static String parseCode(String errorMessage) {
        String ret = "-1";
        // Tabs, but not spaces, may come before the comma, and at least one character must follow
        // it; a leading minus is dropped, so "#-7,a" yields "7".
        Pattern p = Pattern.compile("^#?-?(\\d+)[\t]*,.+");
        Matcher m = p.matcher(errorMessage);
        if (m.find()) {
            ret = m.group(1);
        }
        return ret;
    }
}
