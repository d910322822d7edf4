/*
 * Checks whether the driver should currently not be taking orders, and records why in a
 * StatusCollector. accept() returns true for "should not listen" and stops at the first matching
 * check. The checks run in this order: a page that cannot listen (reason 1), the filter-order page
 * (reason 2), and an active broadcast (reason 4). When the Apollo switch is on, none of this runs.
 * The collector is created once per instance and exposed through getCollector().
 */
package com.didi.sdk.business.core.locationreport.filter;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.core.broadorder.api.BroadOrderApi;
import com.didi.sdk.business.core.broadorder.api.OrderFilter;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.api.model.CollectorFactory;
import com.didi.sdk.business.core.broadorder.api.model.StatusCollector;
import com.didi.sdk.business.core.locationreport.LocationReportApollo;
import com.didi.sdk.business.core.locationreport.ReportLogger;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didichuxing.foundation.service.annotation.ServiceProvider;

/**
 * 坐标流听单状态过滤，不应听单时按原因记录统计
 */
@ServiceProvider(value = OrderFilter.class)
public class CollectStatusFilter implements OrderFilter {

    private static final String TAG = "CollectStatusFilter -> ";
    /**
     * This collector is shared across every accept() call on the instance, and each rejection
     * appends a new record to it.
     */
    private final StatusCollector collector;

    public CollectStatusFilter() {
        collector = CollectorFactory.create();
    }

    @Override
    public boolean accept(Object obj) {
        // Returns false before any check, so nothing is recorded while the switch is on.
        if (LocationReportApollo.isSwitchOn()) {
            ReportLogger.log(TAG, "坐标流听单状态判断 未应用!! (Apollo开关已打开)");
            return false;
        }

        // 判断当前页面是不是可听单页面
        FragmentActivity nowActivity = BusinessApi.getInstance().getCurrentActivity();

        // A null current activity skips this page check rather than rejecting.
        if (nowActivity != null && !BroadOrderApi.getInstance().canListen(nowActivity)) {
            ReportLogger.log(TAG, "坐标流听单状态判断 -> 不应该听单! (当前页面不听单："+ nowActivity.getClass().getName()+")");
            collector.newRecord().setType(1).setCode(1002)
                    .setReason(1);
            return true;
        }

        if (com.didi.sdk.business.core.modesettings.api.ModeSettingsApi.getInstance().isOnFilterOrderPage()) {
            ReportLogger.log(TAG, "坐标流听单状态判断 -> 不应该听单! (位于筛订单页面)");
            collector.newRecord().setType(1).setCode(1002)
                            .setReason(2);
            return true;
        }

        // While broadcasting, the method returns true even if there is no current order, but in
        // that case no record is written.
        if (BroadOrderApi.getInstance().isBroadcasting()) {
            ReportLogger.log(TAG, "坐标流听单状态判断 -> 不应该听单! (正在播单)");
            BroadOrder order = BroadOrderApi.getInstance().getCurrentOrder();
            if (order != null) {
                // An assigned order records code 1003 and an unassigned one records 1004, both
                // with reason 4.
                collector.newRecord().setType(1).setCode(order.isAssigned() ? 1003 : 1004)
                        .setReason(4);
            }
            return true;
        }

        return false;
    }

    /**
     * No DriverOrderFilterType is associated with this filter.
     */
    @Override
    public DriverOrderFilterType getFilterType() {
        return null;
    }

    @Override
    public StatusCollector getCollector() {
        return collector;
    }
}
