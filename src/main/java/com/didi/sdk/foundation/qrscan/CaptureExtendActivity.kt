/*
 * Runs a QR scanning screen: a Preview drives the camera, and the inner MainActivityHandler uses
 * message codes to coordinate with a DecodeThread. onResume starts the preview and posts
 * restart_preview. The handler then switches to PREVIEW and asks Preview to deliver a frame to the
 * decode thread's handler under R.id.decode. A decode_failed message requests another frame. A
 * decode_succeeded message passes the ZXing Result to handleDecode, which cleans the text and
 * hands it to QrParseUtil. Gallery images take a separate path as decode_image messages, and
 * onDestroy sends quit so the decode thread is stopped.
 */
package com.didi.sdk.foundation.qrscan

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.hardware.Camera
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.renderscript.RenderScript
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import com.didi.sdk.business.api.ApiLogger
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.api.Permissions
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilter
import com.didi.sdk.business.core.broadorder.filter.api.OrderFilteringPolicy
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.qrscan.camera3.MyApplicationInterface
import com.didi.sdk.foundation.qrscan.camera3.preview.Preview
import com.didi.sdk.foundation.qrscan.extend.DecodeThread
import com.didi.sdk.tools.utils.StringUtils
import com.didi.sdk.tools.widgets.KfTextView
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.Result

/**
 * 二维码扫描页面
 */
@OrderFilter(policy = OrderFilteringPolicy.DISCARD)
open class CaptureExtendActivity : BaseRawActivity(), DialogInterface.OnDismissListener, View.OnClickListener {

    private lateinit var mApplicationInterface: MyApplicationInterface
    private lateinit var mPreview: Preview
    private var mMainActivityHandler: MainActivityHandler? = null
    private var mChargeUrl: String? = null
    /**
     * The lazy initializer reads the lateinit mPreview, so the first access must come after
     * onCreate assigns it; earlier access would throw UninitializedPropertyAccessException.
     */
    private val mQrParseUtil by lazy { QrParseUtil(mPreview) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.driver_sdk_activity_scanqr_extend)
        mApplicationInterface = MyApplicationInterface(this, savedInstanceState)
        setWindowFlagsForCamera()
        // mPreview must be set before the handler below is built, because MainActivityHandler
        // copies mActivity.mPreview in its own field initializer.
        mPreview = Preview(mApplicationInterface,
            findViewById<ViewGroup>(R.id.preview))
        if (mMainActivityHandler == null) {
            // Only the TRY_HARDER key is put, with a null value, which HashMap permits; formats
            // and character set go to DecodeThread as null.
            val hints: MutableMap<DecodeHintType, Any?> = HashMap(2)
            hints[DecodeHintType.TRY_HARDER] = null
            mMainActivityHandler = MainActivityHandler(this, null, hints, null)
        }
        // The message text is replaced only when the extra is present and non-empty; otherwise the
        // layout's text stays.
        val scanMsg = intent.getStringExtra("scan_msg")
        if (!StringUtils.isEmpty(scanMsg)) {
            val scanMsgTv = findViewById<KfTextView>(R.id.mMsgTextView)
            scanMsgTv.text = scanMsg
        }
        // A missing or empty extra falls back to INPUT_QR_URL.
        mChargeUrl = intent.getStringExtra("scan_charge_url")
        if (StringUtils.isEmpty(mChargeUrl)) {
            mChargeUrl = INPUT_QR_URL
        }
        findViewById<View>(R.id.mScannerLight).setOnClickListener(this)
        findViewById<View>(R.id.mIvQrScanBack).setOnClickListener(this)
    }

    override fun onDestroy() {
        mPreview.release()
        mApplicationInterface.release()

        // RenderScript.releaseAllContexts exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            RenderScript.releaseAllContexts()
        }
        val handler: Handler? = getHandler()
        // The quit message is only queued here; quitSynchronously runs on a later main-looper pass
        // and may block it for up to QUIT_WAIT_TIME.
        handler?.sendEmptyMessage(R.id.quit)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        window.decorView.rootView.setBackgroundColor(Color.BLACK)
        mPreview.start()
        // With zero delay, restart_preview resets the handler to SUCCESS and then immediately
        // requests a frame, restarting the decode loop after every resume.
        restartPreviewAfterDelay(0L)
        // The icon is resynced because the torch state may have changed while paused.
        if (mPreview.isTorchOn) {
            findViewById<AppCompatImageView>(R.id.mScannerLight).setImageResource(R.drawable.ic_light_on)
        } else {
            findViewById<AppCompatImageView>(R.id.mScannerLight).setImageResource(R.drawable.ic_light_off)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the camera is paused; the handler keeps its state and the decode thread keeps
        // running.
        mPreview.pause()
    }

    private fun selectQRImage() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = IMAGE_UNSPECIFIED
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, REQ_SELECT_PICTURE)
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        val handler = getHandler()
        // Closing a dialog resumes scanning, since a successful decode leaves the handler in
        // SUCCESS, where no new frames are requested.
        handler?.sendEmptyMessage(R.id.restart_preview)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_SELECT_PICTURE) {
            if (resultCode == RESULT_OK && data != null) {
                // A result without a Uri is silently ignored.
                val uri = data.data ?: return
                val message = Message.obtain()
                message.obj = uri
                message.what = R.id.decode_image
                val handler = getHandler()
                handler?.sendMessage(message)
            }
        }
    }

    override fun onClick(view: View?) {
        // Views are matched by identity against the current layout's instances.
        if (view === findViewById<View>(R.id.mScannerLight)) {
            mPreview.toggleTorch()
            val icon = if (mPreview.isTorchOn) R.drawable.ic_light_on else R.drawable.ic_light_off
            findViewById<AppCompatImageView>(R.id.mScannerLight).setImageResource(icon)
        } else if (view === findViewById<View>(R.id.mIvQrScanBack)) {
            onBackPressed()
        }
    }

    /**
     * Makes the camera flash mode match the torch flag, torch when on and off otherwise, and
     * updates the icon to agree.
     */
    fun refreshFlash() {
        val result: Int
        if (mPreview.isTorchOn) {
            mPreview.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            result = R.drawable.ic_light_on
        } else {
            mPreview.flashMode = Camera.Parameters.FLASH_MODE_OFF
            result = R.drawable.ic_light_off
        }
        findViewById<AppCompatImageView>(R.id.mScannerLight).setImageResource(result)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        mPreview.onConfigurationChanged()
        super.onConfigurationChanged(newConfig)
    }

    fun setBrightnessForCamera(forceMax: Boolean) {
        val layout = window.attributes
        // 1.0f forces full brightness; BRIGHTNESS_OVERRIDE_NONE hands control back to the system
        // setting.
        if (forceMax) layout.screenBrightness = 1.0f else layout.screenBrightness =
            WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        // Window attributes are applied on the UI thread, so callers on other threads can use
        // this.
        runOnUiThread { window.attributes = layout }
    }

    fun setWindowFlagsForCamera() {
        setBrightnessForCamera(false)
    }

    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)
        mApplicationInterface.onSaveInstanceState(state)
    }

    private fun handleDecode(rawResult: Result?) {
        // Null or empty decoded text is dropped without restarting the preview.
        if (rawResult == null || rawResult.text == null || StringUtils.isEmpty(rawResult.text)) {
            return
        }
        // Drop U+FFFF characters from the decoded text
        var qrCodesBuilder = StringBuilder()
        val count = rawResult.text.length
        for (i in 0 until count) {
            if (rawResult.text[i].toInt() != UTF_FFFF) {
                qrCodesBuilder.append(rawResult.text[i])
            }
        }
        val qrCodes = qrCodesBuilder.toString()
        mQrParseUtil.parse(this, qrCodes, 0)
    }

    /**
     * Type 2 finishes with a success result, and type 1 only logs. Any other value is ignored, and
     * the handler stays in SUCCESS until something posts restart_preview.
     */
    fun handleParseResult(resultType: Int) {
        when (resultType) {
            1 -> {
                ApiLogger.getInstance().info("$TAG - fail to parse qr result")
            }
            2 -> {
                ApiLogger.getInstance().info("$TAG - success to parse qr result")
                setQrResult(0, null)
            }
        }
    }

    fun restartPreviewAfterDelay(delayMS: Long) {
        // Does nothing if the handler was never created.
        mMainActivityHandler?.sendEmptyMessageDelayed(R.id.restart_preview, delayMS)
    }

    /**
     * Returns RESULT_OK with the code under EXTRA_ERROR and the text under EXTRA_RESULT, then
     * closes the screen; the only caller passes code 0 and a null text.
     */
    private fun setQrResult(code: Int, result: String?) {
        val intent = Intent()
        intent.putExtra(EXTRA_RESULT, result)
        intent.putExtra(EXTRA_ERROR, code)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    open fun getPreview(): Preview? = mPreview

    fun getHandler(): Handler? = mMainActivityHandler

    /**
     * Runs on the main looper and owns the DecodeThread. It keeps a three-state machine so that
     * only one frame request is outstanding at a time.
     */
    @SuppressLint("HandlerLeak")
    private class MainActivityHandler internal constructor(
        activity: CaptureExtendActivity, decodeFormats: Collection<BarcodeFormat?>?,
        baseHints: Map<DecodeHintType, *>?, characterSet: String?
    ) : Handler() {

        private val mActivity = activity
        private val mPreview: Preview? = mActivity.mPreview
        private val mDecodeThread = DecodeThread(mActivity, decodeFormats, baseHints, characterSet)
        private var mState: State

        /**
         * Constructing the handler starts decoding work, and the SUCCESS state lets the first
         * restart_preview request a frame.
         */
        init {
            mDecodeThread.start()
            mState = State.SUCCESS
        }

        override fun handleMessage(message: Message) {
            if (message.what == R.id.restart_preview) {
                mState = State.SUCCESS
                restartPreviewAndDecode()
            } else if (message.what == R.id.decode_succeeded) {
                // Results arriving outside PREVIEW are discarded, so a second success after the
                // first is ignored.
                if (mState === State.PREVIEW) {
                    mState = State.SUCCESS
                    mPreview?.setState(0)

                    // obj must be a ZXing Result; any other type throws ClassCastException here.
                    mActivity.handleDecode((message.obj as Result))
                }

            } else if (message.what == R.id.decode_failed) {
                // A failed frame immediately requests the next one, which keeps scanning
                // continuous while in PREVIEW.
                if (mState === State.PREVIEW) {
                    if (mPreview != null) {
                        mPreview.requestPreviewFrame(mDecodeThread.getHandler(), R.id.decode)
                    }
                }
            } else if (message.what == R.id.return_scan_result) {
                mActivity.setResult(Activity.RESULT_OK, message.obj as Intent)
                mActivity.finish()
            } else if (message.what == R.id.decode_image) {
                // The image Uri is re-wrapped in a message targeted at the decode thread's
                // handler, because a Message cannot be re-sent while it is being dispatched.
                val handler = mDecodeThread.getHandler()
                val msg = Message.obtain(handler, R.id.decode_image)
                msg.obj = message.obj
                handler.sendMessage(msg)
            } else if (message.what == R.id.decode_points) {
                if (mState === State.PREVIEW) {
                    try {
                        // Exceptions while drawing are caught so that point drawing cannot stop
                        // the scan loop.
                        mPreview?.drawDecodePoints()
                    } catch (e: Exception) {
                    }
                }

            } else if (message.what == R.id.decode_pause) {
                // DONE blocks success, failure and point handling until restart_preview resets the
                // state.
                mState = State.DONE
            } else if (message.what == R.id.quit) {
                quitSynchronously()
            }
        }

        /**
         * Sets DONE first so that late results are ignored, asks the decode thread to quit and
         * waits up to 500 ms for it.
         */
        fun quitSynchronously() {
            mState = State.DONE
            val quit = Message.obtain(mDecodeThread.getHandler(), R.id.quit)
            quit.sendToTarget()
            try {
                // Wait at most half a second
                mDecodeThread.join(QUIT_WAIT_TIME)
            } catch (e: InterruptedException) {
                // continue
            }
            // Be absolutely sure we don't send any queued up messages
            removeMessages(R.id.decode_succeeded)
            // Pending success or failure messages from the finished thread are removed so they are
            // never handled.
            removeMessages(R.id.decode_failed)
        }

        /**
         * Proceeds only from SUCCESS. Because restart_preview sets SUCCESS just before calling
         * this, that path always requests a frame.
         */
        private fun restartPreviewAndDecode() {
            if (mState === State.SUCCESS) {
                mState = State.PREVIEW
                if (mPreview != null) {
                    mPreview.requestPreviewFrame(mDecodeThread.getHandler(), R.id.decode)
                }
            }
        }

        /**
         * PREVIEW means a frame request is outstanding, SUCCESS means idle and ready to restart,
         * and DONE means stopped.
         */
        private enum class State {
            PREVIEW, SUCCESS, DONE
        }

        companion object HandlerConstants {
            private const val QUIT_WAIT_TIME = 500L
        }
    }

    fun requestStoragePermission() {
        PermissionService.getInstance().let {
            with(it) {
                requestPermission(sdCardPermission.permission,
                    object : Permissions.Callback {
                        override fun onGranted(permission: Permissions.Permission) {
                        }
                        // Refusing the storage permission closes the screen; granting it does
                        // nothing further here.
                        override fun onDenied(permission: Permissions.Permission) {
                            finish()
                        }
                    })
            }
        }
    }

    protected open fun needGalleryButton(): Boolean {
        return true
    }

    companion object Constants {
        private const val INPUT_QR_URL = "https://qrscan.example/web-app/handelInput.html"
        const val NORMAL_TYPE = 1
        private const val UTF_FFFF = 65535
        private const val REQ_SELECT_PICTURE = 1001
        private const val MY_PERMISSIONS_REQUEST_CAMERA = 0
        /**
         * EXTRA_RESULT and EXTRA_ERROR are the public keys that callers read from the result
         * Intent.
         */
        const val EXTRA_RESULT = "intent_qr_result"
        private const val MY_PERMISSIONS_REQUEST_STORAGE = 1
        private const val IMAGE_UNSPECIFIED = "image/*"
        const val EXTRA_ERROR = "intent_qr_result_code"
    }
}
