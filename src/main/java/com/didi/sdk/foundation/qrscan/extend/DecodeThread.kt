package com.didi.sdk.foundation.qrscan.extend

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.didi.sdk.foundation.qrscan.CaptureExtendActivity
import com.didi.sdk.foundation.qrscan.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import java.io.IOException
import java.util.EnumMap
import java.util.concurrent.CountDownLatch

/**
 * Decodes codes off the main thread: a camera frame (decode: obj the NV21 bytes, arg1 and arg2
 * its size) or a picture (decode_image: obj its Uri). The scan screen's handler gets
 * decode_succeeded with the Result, or decode_failed. quit ends the thread.
 */
class DecodeThread(
    private val activity: CaptureExtendActivity,
    decodeFormats: Collection<BarcodeFormat?>?,
    baseHints: Map<DecodeHintType, *>?,
    characterSet: String?,
) : Thread("DecodeThread") {

    private val reader = MultiFormatReader().apply {
        val hints = EnumMap<DecodeHintType, Any?>(DecodeHintType::class.java)
        baseHints?.let { hints.putAll(it) }
        if (!decodeFormats.isNullOrEmpty()) {
            hints[DecodeHintType.POSSIBLE_FORMATS] = decodeFormats.filterNotNull()
        }
        if (characterSet != null) {
            hints[DecodeHintType.CHARACTER_SET] = characterSet
        }
        setHints(hints)
    }
    private val ready = CountDownLatch(1)
    private lateinit var decodeHandler: Handler

    /** The thread's handler; waits until the thread has started. */
    fun getHandler(): Handler {
        ready.await()
        return decodeHandler
    }

    override fun run() {
        Looper.prepare()
        decodeHandler = object : Handler(Looper.myLooper()!!) {
            override fun handleMessage(message: Message) {
                when (message.what) {
                    R.id.decode -> decode(PlanarYUVLuminanceSource(message.obj as ByteArray,
                        message.arg1, message.arg2, 0, 0, message.arg1, message.arg2, false))
                    R.id.decode_image -> decode(pictureSource(message.obj as Uri))
                    R.id.quit -> Looper.myLooper()?.quit()
                }
            }
        }
        ready.countDown()
        Looper.loop()
    }

    private fun pictureSource(uri: Uri): LuminanceSource? {
        val bitmap = try {
            activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        } ?: return null
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    }

    private fun decode(source: LuminanceSource?) {
        var result: Result? = null
        if (source != null) {
            try {
                result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            } catch (e: ReaderException) {
                // no code in it
            } finally {
                reader.reset()
            }
        }
        val target = activity.getHandler() ?: return
        if (result != null) {
            Message.obtain(target, R.id.decode_succeeded, result).sendToTarget()
        } else {
            Message.obtain(target, R.id.decode_failed).sendToTarget()
        }
    }
}
