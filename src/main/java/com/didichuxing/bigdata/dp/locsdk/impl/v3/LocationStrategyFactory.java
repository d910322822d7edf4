/*
 * Hands out one shared factory whose createStrategy logs the coordinate type (0 as wgs84, anything
 * else as gcj02) and returns a new NetworkLocator on each call, whatever locType is.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.LocLog;

/*
* 策略工厂类，生成定位策略实例
* */

public class LocationStrategyFactory {
    private static class InstanceHolder {
        static LocationStrategyFactory instance = new LocationStrategyFactory();
    }

    public static LocationStrategyFactory getInstance() {
        return InstanceHolder.instance;
    }

    private LocationStrategyFactory() {
    }

    public LocateService createStrategy(Context context,int locType) {
        LocLog.d("create location strategy loc type :" +
                (locType == 0 ? "wgs84" : "gcj02"));

        return new NetworkLocator(context);

    }

}
