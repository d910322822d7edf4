package com.didi.sdk.foundation.qrscan.camera3.preview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Camera
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.didi.sdk.foundation.qrscan.camera3.MyApplicationInterface
import java.io.IOException

/**
 * The camera's picture, shown in [parent], with the scan frame drawn over it. The camera is held
 * between start() and pause() or release(); one frame goes to a decoder on each request.
 */
@Suppress("DEPRECATION")
class Preview(private val appIf: MyApplicationInterface, parent: ViewGroup) :
    SurfaceView(parent.context), SurfaceHolder.Callback, Camera.PreviewCallback {

    var camera: Camera? = null
        private set

    private val overlay = ScanFrame(parent.context)
    private var hasSurface = false
    private var frameRequest: Message? = null

    init {
        holder.addCallback(this)
        parent.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        parent.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    val isTorchOn: Boolean
        get() = appIf.isTorchOn

    var flashMode: String?
        get() = camera?.parameters?.flashMode
        set(value) {
            val camera = camera ?: return
            try {
                camera.parameters = camera.parameters.apply { flashMode = value }
            } catch (e: RuntimeException) {
                Log.w(TAG, "flash mode $value not set", e)
            }
        }

    /** Opens the camera; the picture shows once the surface is there. */
    fun start() {
        if (camera != null) {
            return
        }
        camera = try {
            Camera.open(appIf.cameraId)
        } catch (e: RuntimeException) {
            Log.w(TAG, "camera ${appIf.cameraId} not opened", e)
            return
        }
        onConfigurationChanged()
        flashMode = if (isTorchOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        if (hasSurface) {
            startPreview()
        }
    }

    fun pause() {
        release()
    }

    fun release() {
        val camera = camera ?: return
        this.camera = null
        frameRequest = null
        camera.setOneShotPreviewCallback(null)
        camera.stopPreview()
        camera.release()
    }

    fun toggleTorch() {
        appIf.isTorchOn = !appIf.isTorchOn
        flashMode = if (isTorchOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
    }

    /** Turns the picture with the screen. */
    fun onConfigurationChanged() {
        val camera = camera ?: return
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(appIf.cameraId, info)
        val degrees = (appIf.activity?.windowManager?.defaultDisplay?.rotation ?: 0) * 90
        val orientation = if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            (360 - (info.orientation + degrees) % 360) % 360
        } else {
            (info.orientation - degrees + 360) % 360
        }
        camera.setDisplayOrientation(orientation)
    }

    /** 0 once a code is found: the frame shows it. */
    fun setState(state: Int) {
        overlay.found = state == 0
        overlay.invalidate()
    }

    /** Sends the next frame to [handler] as [what]: obj the NV21 bytes, arg1 and arg2 its size. */
    fun requestPreviewFrame(handler: Handler, what: Int) {
        val camera = camera ?: return
        val size = camera.parameters.previewSize
        frameRequest = handler.obtainMessage(what, size.width, size.height)
        camera.setOneShotPreviewCallback(this)
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera?) {
        val request = frameRequest ?: return
        frameRequest = null
        request.obj = data
        request.sendToTarget()
    }

    fun drawDecodePoints() {
        overlay.found = false
        overlay.invalidate()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        hasSurface = true
        startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        hasSurface = false
        camera?.stopPreview()
    }

    private fun startPreview() {
        val camera = camera ?: return
        try {
            camera.setPreviewDisplay(holder)
            camera.startPreview()
        } catch (e: IOException) {
            Log.w(TAG, "no preview", e)
        }
    }

    /** The square the code is to be held in, white while scanning, green once a code is found. */
    private class ScanFrame(context: Context) : View(context) {
        var found = false
        private val paint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 4 * context.resources.displayMetrics.density
        }

        override fun onDraw(canvas: Canvas) {
            val side = minOf(width, height) * 2 / 3f
            val left = (width - side) / 2
            val top = (height - side) / 2
            paint.color = if (found) Color.GREEN else Color.WHITE
            canvas.drawRect(left, top, left + side, top + side, paint)
        }
    }

    private companion object {
        const val TAG = "QrPreview"
    }
}
