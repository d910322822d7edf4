package com.didi.casper.core.registry

import com.didichuxing.foundation.spi.ServiceLoader

/** Casper's services: the implementation the service lookup lists (META-INF/services), or null. */
object ServiceRegistry {
    fun getService(service: Class<*>): Any? = ServiceLoader.load(service).get()
}
