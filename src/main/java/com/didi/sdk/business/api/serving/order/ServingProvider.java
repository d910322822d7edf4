/*
 * Declares the order view that an implementer supplies: title, start, end and pass-through POIs,
 * driver name and phone, price type, status, mode and service state, plus boolean state and
 * capability checks. It extends IMServiceProvider.OrderInfo and ServiceProviderBase.OrderListener,
 * and getStatus and getServiceState carry @Override because a supertype already declares them.
 * Every method is abstract, so an implementer must provide all of them.
 */
package com.didi.sdk.business.api.serving.order;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.business.api.ServiceProviderBase;

import java.util.List;

/**
 * 行程服务，提供当前订单的相关信息
 */
public interface ServingProvider extends IMServiceProvider.OrderInfo ,ServiceProviderBase.OrderListener {

    public int SERVICE_MODE_0 = 0;
    public int SERVICE_MODE_1 = 1;
    /**
     * Alias of SERVICE_MODE_1, so both hold 1 and cannot be used as two case labels in one switch.
     */
    public int SERVICE_MODE_ALT_1 = SERVICE_MODE_1;


    /**
     * 获取订单Title
     * @return title
     */
    public String getOrderTitle();

    /**
     * 获取订单起点
     * @return 订单起点
     */
    public MapServiceProvider.Poi getStartPoi();

    /**
     * 获取订单终点
     * @return 订单终点
     */
    public MapServiceProvider.Poi getEndPoi();

    /**
     * 获取订单途经点
     * @return 订单途经点POI点信息
     */
    public List<MapServiceProvider.Poi> getPassPois();

    /**
     * 获取司机姓名
     * @return driver name
     */
    public String getDriverName();

    /**
     * 获取司机电话
     * @return driver phone
     */
    public String getDriverPhone();

    /**
     * 计费类型
     */
    public int getPriceType();

    /**
     * 获取订单状态
     * @return 订单状态
     */
    @Override
    public int getStatus();

    /**
     * 获取订单服务模式
     * @return 订单服务模式
     */
    public int getMode();

    /**
     * 获取订单服务状态
     * @return 订单服务状态
     */
    @Override
    public int getServiceState();


    /**
     * @return 司机是否已到达
     */
    public boolean isDriverArrived();

    public boolean isNavigating();

    public boolean isTrafficJam();
    public boolean isOverSpeed();

    public boolean isFreeRide();
    public boolean isRouteVisible();

    public boolean isSharingLocation();

    public boolean isFinished();
    // 是否需要支付
    public boolean isWaitingForPay();
    // 是否已经支付过了
    public boolean isPaid();

    public boolean isPayEnabled();

    public boolean isRatingShown();


    /**
     * 是否投保
     * @return true/false
     */
    public boolean isInsured();

    /**
     * Each remaining capability check takes no arguments and returns a bare boolean, which leaves
     * no way to report an unknown answer.
     */
    public boolean isRefundable();

    public boolean isCancelAllowed();

    public boolean isShareEnabled();

    public boolean isChatEnabled();

    public boolean isVoiceEnabled();

    public boolean isCallEnabled();

    public boolean isCommentEnabled();


}
