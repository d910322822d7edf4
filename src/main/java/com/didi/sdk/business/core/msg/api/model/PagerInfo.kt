package com.didi.sdk.business.core.msg.api.model

/**
 * One page of a message tab, as IMsgData loads it; a type only so far.
 */
class PagerInfo
