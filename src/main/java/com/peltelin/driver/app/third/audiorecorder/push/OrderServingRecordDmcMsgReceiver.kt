/*
 * Listens for pushes of a single message type and copies each message's recording id and media URL
 * into the shared order cache, keyed by that id.
 */
package com.peltelin.driver.app.third.audiorecorder.push

import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.model.DmcMsg
import com.peltelin.driver.app.third.audiorecorder.push.model.PushRecordMsg
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache

class OrderServingRecordDmcMsgReceiver : DmcDiPushListener<PushRecordMsg> {
    override fun onReceived(dmcMsg: DmcMsg<PushRecordMsg>) {
        ApiLogger.getLogger().info("OrderServingRecordDmcMsgReceiver -> ", "msgType = " + getTargetMsgTypes().contentToString() + ", data = " + dmcMsg.msgBody.toString())
        // The message is logged first, so a push whose body is null still appears in the log but
        // ends here without touching the cache.
        val recordMsg = dmcMsg.msgBody ?: return
        OrderCache.getInstance().update(recordMsg.recordId, recordMsg.mediaUrl)
    }

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991004)
    }
}
