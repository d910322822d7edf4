package com.didi.sdk.business.core.msg.api.config

/**
 * The message center's analytics. ITrackerDelegate is what the business hands it to report
 * through; a type only so far.
 */
class MsgTracker {
    interface ITrackerDelegate
}
