package com.didi.sdk.foundation.push.didi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.MessageApi
import com.didi.sdk.business.api.push.OnStartPushListener
import com.didi.sdk.business.api.push.PushConfig
import com.didi.sdk.business.api.push.model.DmcMsg
import com.didi.sdk.dpush.DPushListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.UnifyReq
import com.didi.sdk.foundation.push.PushLogger
import com.didi.sdk.protobuf.BinaryMsg
import com.didi.sdk.tpush.TPushListener
import com.didi.sdk.tpush.contrl.PushController
import com.didichuxing.foundation.spi.ServiceLoader
import com.squareup.wire.Message
import com.squareup.wire.Wire
import java.io.IOException
import java.math.BigInteger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * The app's MessageApi (listed in the service lookup): the link calls go to DidiPushManager, and
 * the messages of the push channel (it listens on PushController) go to the push listeners, those
 * the lookup lists and those added, on the main Looper. A CommonDiPushListener gets the messages
 * of its type as text; a DMC message carries a Wire UnifyReq, whose body each DmcDiPushListener of
 * its msg_type gets in a DmcMsg. A listener's throw is logged and the others still get the message.
 */
class DidiMessageApi : MessageApi, TPushListener {

    private val commonListeners = CopyOnWriteArrayList(ServiceLoader.load(CommonDiPushListener::class.java).toList())
    private val dmcListeners = CopyOnWriteArrayList<DmcDiPushListener<*>>(ServiceLoader.load(DmcDiPushListener::class.java).toList())
    private val startListeners = CopyOnWriteArrayList(ServiceLoader.load(OnStartPushListener::class.java).toList())
    private val lastSequence = AtomicLong()

    @Volatile
    private var config: PushConfig? = null

    init {
        PushController.getInstance().addTPushListener(this)
    }

    override fun onMessage(msgType: Int, payloadType: Int, payload: ByteArray) {
        commonListeners.filter { it.getTargetMsgType() == msgType }.forEach { listener ->
            notify(listener) { listener.onReceived(String(payload, Charsets.UTF_8)) }
        }
        if (msgType != MsgType.kMsgTypeDmcMessageReq.value) {
            return
        }
        val req = try {
            Wire().parseFrom(payload, UnifyReq::class.java)
        } catch (e: IOException) {
            PushLogger.error(TAG, "bad DMC message: $e")
            return
        }
        dmcListeners.filter { listener -> listener.getTargetMsgTypes().any { it.toString() == req.msg_type } }
            .forEach { listener ->
                @Suppress("UNCHECKED_CAST")
                val typed = listener as DmcDiPushListener<Any?>
                notify(listener) { typed.onReceived(DmcMsg(req, typed)) }
            }
    }

    private fun notify(listener: Any, call: () -> Unit) {
        try {
            call()
        } catch (e: Throwable) {
            PushLogger.error(TAG, "${listener.javaClass.name} failed: $e")
        }
    }

    override fun addListener(listener: PushConfig?) {
        config = listener
    }

    override fun getListener(): PushConfig? = config

    /** Starts the link with the config of addListener, then tells the start listeners. */
    override fun start() {
        config?.let { DidiPushManager.start(it) }
        startListeners.forEach { listener -> notify(listener) { listener.onStartPush(false) } }
    }

    override fun stop() = DidiPushManager.disconnect()

    override fun restart() = DidiPushManager.pushReconnect()

    override fun isReady(): Boolean = DidiPushManager.isConnected()

    override fun pause() = DidiPushManager.disconnect()

    override fun resume() = DidiPushManager.pushReconnect()

    override fun disconnect() = DidiPushManager.disconnect()

    override fun connect() = DidiPushManager.pushReconnect()

    override fun isActive(): Boolean = DidiPushManager.isConnected()

    override fun isConnected(): Boolean = DidiPushManager.isConnected()

    override fun setEnabled(enabled: Boolean) = if (enabled) connect() else disconnect()

    override fun release() = DidiPushManager.clearPushState()

    override fun destroy() = DidiPushManager.clearPushState()

    /** The channel sends nothing itself and keeps no queue, alias or persistence setting. */
    override fun clearQueue() {}

    override fun setAlias(alias: String?) {}

    override fun setPersistent(persistent: Boolean) {}

    /** The token the link is opened with. */
    override fun generateToken(context: Context?, action: String?): String? =
        PushController.getInstance().config?.token

    /** Each message gets the next sequence number; the channel has no upstream side to carry it. */
    override fun sendMessage(command: Int, payload: ByteArray?): BigInteger {
        val sequence = BigInteger.valueOf(lastSequence.incrementAndGet())
        PushLogger.d(TAG, "send command $command, sequence $sequence")
        return sequence
    }

    override fun sendMessage(command: Int, msg: Message?): BigInteger = sendMessage(command, msg?.toByteArray())

    override fun sendMessage(command: Int, msg: BinaryMsg?): BigInteger = sendMessage(command, null as ByteArray?)

    override fun sendMessage(msgType: MsgType, msg: Message?): BigInteger = sendMessage(msgType.value, msg)

    override fun registerReceiver(receiver: BroadcastReceiver) =
        broadcasts().registerReceiver(receiver, IntentFilter(PushLogger.ACTION_PUSH))

    override fun unregisterReceiver(receiver: BroadcastReceiver) = broadcasts().unregisterReceiver(receiver)

    override fun sendBroadcast(intent: Intent) {
        broadcasts().sendBroadcast(intent)
    }

    private fun broadcasts() = LocalBroadcastManager.getInstance(BusinessApi.getInstance().appContext)

    override fun addDPushListener(listener: CommonDiPushListener) {
        commonListeners.addIfAbsent(listener)
    }

    override fun removeDPushListener(listener: CommonDiPushListener) {
        commonListeners.remove(listener)
    }

    override fun addCallback(callback: DmcDiPushListener<*>) {
        dmcListeners.addIfAbsent(callback)
    }

    override fun removeCallback(callback: DmcDiPushListener<*>) {
        dmcListeners.remove(callback)
    }

    override fun addHandler(handler: OnStartPushListener) {
        startListeners.addIfAbsent(handler)
    }

    override fun removeHandler(handler: OnStartPushListener) {
        startListeners.remove(handler)
    }

    /** The second push channel is not held: nothing reaches its listeners. */
    override fun addDPushListener(listener: DPushListener?) {}

    override fun removeDPushListener(listener: DPushListener?) {}

    override fun addTPushListener(listener: TPushListener) = PushController.getInstance().addTPushListener(listener)

    override fun removeTPushListener(listener: TPushListener) = PushController.getInstance().removeTPushListener(listener)

    private companion object {
        const val TAG = "DidiMessageApi -> "
    }
}
