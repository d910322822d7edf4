package com.didi.sdk.business.core.dispatch.model;

import com.didi.sdk.business.api.DialogServiceProvider;

/**
 * What a dispatch DMC message carries: its body (Data), whose hookInfo is the JSON of an
 * ExceptionInfo with the dialog to show, and the red-envelope pop-up's info.
 */
public final class DispatchDmcData {

    private DispatchDmcData() { }

    public static class Data {
        public String hookInfo;
    }

    public static class ExceptionInfo {
        public DialogServiceProvider.DialogInfo dialogInfo;
    }

    public static class PopInfo {
        public String title;
    }
}
