/*
 * Keeps the broad-order cache expiry time from the kfdriver_broadorder_cache toggle. Initialising
 * the object reads the toggle once, and the lambda passed to getToggle calls refreshConfig again
 * with the toggle it receives.
 */
package com.didi.sdk.business.core.broadorder.util

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.ApolloToggleFactory
import com.didichuxing.apollo.sdk.IToggle

/**
 * 司机宽口订单缓存apollo开关
 */
object BroadCacheApollo {
    private const val MAX_ORDER_LIFE_SECOND = 3600                 //1小时
    private const val TAG = "BroadCacheApollo"
    private var cacheExpireTimeSecond = 0                   //实际缓存清理时间, 可通过apollo开关修改

    init {
        refreshConfig(ApolloToggleFactory.getInstance().getToggle("kfdriver_broadorder_cache") {
            refreshConfig(it)
        })
    }

    @JvmStatic
    fun getCacheExpireTimeMs(): Long {
        // The 1000L multiplier makes the product a Long, so large second values don't overflow
        // Int; for example, 3600 seconds gives 3600000 ms.
        return cacheExpireTimeSecond * 1000L
    }

    private fun refreshConfig(toggle: IToggle) {
        // MAX_ORDER_LIFE_SECOND is passed as the fallback value for the key.
        cacheExpireTimeSecond = toggle.config.getValue("cache_expire_time_second", MAX_ORDER_LIFE_SECOND)
        ApiLogger.getInstance().debug(TAG, "kfdriver_broadorder_cache: cache_expire_time_second=$cacheExpireTimeSecond")
    }
}
