package com.didi.sdk.business.core.sfc.home.interfaces

/**
 * An observer of an IContextContainer; a type only so far.
 */
interface IContainerObserver
