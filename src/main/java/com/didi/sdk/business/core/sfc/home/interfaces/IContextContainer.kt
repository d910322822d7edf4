/*
 * Contract for a container that registers observers and exposes its nullable owner.
 */
package com.didi.sdk.business.core.sfc.home.interfaces

interface IContextContainer<T> {
    fun addObserver(observer: IContainerObserver)
    fun removeObserver(observer: IContainerObserver)
    fun getOwnerContainer(): T?
}
