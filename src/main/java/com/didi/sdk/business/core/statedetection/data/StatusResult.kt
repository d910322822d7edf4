/*
 * Possible outcomes of a state check: loading, timed out, succeeded or failed.
 */
package com.didi.sdk.business.core.statedetection.data

sealed class StatusResult{
    object Loading : StatusResult()
    object TimeOut : StatusResult()
    object Success : StatusResult()
    object Error : StatusResult()

}
