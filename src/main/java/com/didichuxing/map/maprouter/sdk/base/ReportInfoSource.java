package com.didichuxing.map.maprouter.sdk.base;

import android.app.Activity;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;

/**
 * The values of the page a traffic report is made from.
 */
public interface ReportInfoSource {
    String getOrderId();

    String getPageId();

    String getPageName();

    String getCityId();

    FixInfo getFixInfo();

    String getBusinessType();

    int getSourceType();

    Activity getActivity();
}
