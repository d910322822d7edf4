package com.didi.sdk.business.core.msg.api.config

/**
 * What the business hands the message center to act on; a type only so far.
 */
interface IBusinessFunction
