package com.didi.casper.core.render

import android.app.Application

/**
 * Casper RenderModule 协议
 */
interface CARenderModuleProtocol {
    /**
     * 初始化
     */
    fun initTask() {}

    /**
     * 携带 Application 的初始化任务
     * @param application Application
     */
    fun initTaskWithApplication(application: Application) {}
}
