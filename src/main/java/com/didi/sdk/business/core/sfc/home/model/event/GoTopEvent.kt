package com.didi.sdk.business.core.sfc.home.model.event

/**
 * 回到顶部事件
 */
class GoTopEvent
