/*
 * Defines a generic pool: acquire may yield null, release reports acceptance, destroy drops a
 * count.
 */
package com.didi.onehybrid.api.pool

interface Pool<T> {

    /**
     * 从池子里面获取一个对象
     */
    fun acquire():T?


    /**
     * 将一个对象放入池子中
     */
    fun release(instance:T):Boolean

    /**
     * 获取池子中的总对象数
     */
    fun size():Int

    /**
     * 清理指定数量的元素
     */
    fun destroy(size: Int)
}
