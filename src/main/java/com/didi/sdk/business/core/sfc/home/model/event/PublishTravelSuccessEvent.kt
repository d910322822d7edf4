package com.didi.sdk.business.core.sfc.home.model.event

/**
 * 发布成功事件
 */
class PublishTravelSuccessEvent
