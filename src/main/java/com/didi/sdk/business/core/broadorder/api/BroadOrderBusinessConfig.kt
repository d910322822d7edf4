/*
 * Holds the Application for broad-order business setup, built through the nested Builder, either
 * directly or through the companion's lambda form.
 */
package com.didi.sdk.business.core.broadorder.api

import android.app.Application

class BroadOrderBusinessConfig(val app: Application)
{
    class Builder {
        private lateinit var app: Application

        /**
         * 必填, Application
         */
        fun app(app: Application) =  apply {
            this.app = app
        }
        /**
         * Throws UninitializedPropertyAccessException if app() was never called, because app is
         * lateinit.
         */
        fun build() = BroadOrderBusinessConfig(app)
    }

    // kotlin Build模式
    companion object{
        fun build(block: Builder.() -> Unit) : BroadOrderBusinessConfig {
            val builder = Builder()
            block(builder)
            return builder.build()
        }
    }
}
