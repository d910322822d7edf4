package com.didi.sdk.business.core.sfc.api.model

/**
 * What a carpool invite is sent with; a type only so far.
 */
class InviteParam
