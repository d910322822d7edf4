/*
 * Contract a host screen implements so report code can read the order, page, city, position,
 * business and source details and the hosting activity.
 */
package com.didichuxing.map.maprouter.sdk.modules.report;

import android.app.Activity;

import com.didi.sdk.keyreport.reportparameter.input.FixInfo;

public interface ReportInfoProvider {
    String getOrderId();//订单ID
    String getPageId();//当前页面唯一ID
    String getPageName();//当前页面名称
    String getCityId();//城市ID
    FixInfo getFixInfo();//位置信息
    String getBusinessType();//触发该事件的业务
    int getSourceType();//来源类型
    Activity getActivity();
}
