package com.didi.sdk.audiorecorder.helper.recorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.didi.sdk.audiorecorder.model.RecordResult
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Records mono 16-bit PCM from the microphone through android.media.AudioRecord, on a worker
 * thread, into WAV files under a folder. A file is written as "<start>.part"; once closed (stop,
 * slice or the time limit) it is renamed "<start>_<end>_<orderId>.wav" and handed to
 * onFileFinished.
 */
class AudioRecorder(private val folder: File, private val sampleRate: Int) {

    interface RecordListener {
        fun onStart()

        fun onResume()

        fun onPause()

        fun onStop()
    }

    interface OnErrorListener {
        fun onError(errCode: Int)
    }

    interface DurationChangedListener {
        /** The whole seconds recorded since the start, once a second. */
        fun onTimeTick(duration: Int)
    }

    var recordListener: RecordListener? = null
    var onErrorListener: OnErrorListener? = null
    var durationChangedListener: DurationChangedListener? = null
    var onFileFinished: ((RecordResult) -> Unit)? = null

    private val lock = Object()
    private var worker: Thread? = null
    @Volatile private var paused = false
    @Volatile private var stopping = false
    @Volatile private var sliceRequested = false

    /** True from the start to the stop, paused or not. */
    fun isActive(): Boolean = synchronized(lock) { worker != null }

    fun isRecording(): Boolean = synchronized(lock) { worker != null && !paused }

    /** Starts a recording for the order, limited to durationInMillis when above 0; resumes a pause. */
    fun start(durationInMillis: Long, orderId: String?) {
        synchronized(lock) {
            if (worker == null) {
                paused = false
                stopping = false
                sliceRequested = false
                worker = Thread({ record(durationInMillis, orderId) }, "audio-recorder").apply { start() }
                return
            }
            if (!paused) {
                return
            }
            paused = false
            lock.notifyAll()
        }
        recordListener?.onResume()
    }

    fun pause() {
        synchronized(lock) {
            if (worker == null || paused) {
                return
            }
            paused = true
        }
        recordListener?.onPause()
    }

    /** Closes the current file and goes on in a new one. */
    fun slice() {
        synchronized(lock) {
            if (worker != null) {
                sliceRequested = true
                lock.notifyAll()
            }
        }
    }

    /** Returns once the file is closed and handed on, unless called from the worker itself. */
    fun stop() {
        val thread = synchronized(lock) {
            worker?.also {
                stopping = true
                lock.notifyAll()
            }
        } ?: return
        if (thread !== Thread.currentThread()) {
            thread.join()
        }
    }

    private fun record(limitMillis: Long, orderId: String?) {
        val bytesPerSecond = sampleRate * 2L
        val buffer = ByteArray(sampleRate / 5) // 100 ms
        var audioRecord: AudioRecord? = null
        var part: Part? = null
        var error = 0
        try {
            val minSize = AudioRecord.getMinBufferSize(sampleRate, CHANNEL, ENCODING)
            audioRecord = AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, CHANNEL, ENCODING, maxOf(minSize, buffer.size * 2))
            if (audioRecord.state != AudioRecord.STATE_INITIALIZED) {
                error = ERROR_INIT
                return
            }
            folder.mkdirs()
            part = Part(orderId)
            var recorded = 0L
            var started = false
            while (!stopping) {
                if (sliceRequested) {
                    sliceRequested = false
                    part?.finish()
                    part = Part(orderId)
                }
                if (paused) {
                    if (audioRecord.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                        audioRecord.stop()
                    }
                    synchronized(lock) {
                        while (paused && !stopping && !sliceRequested) {
                            lock.wait()
                        }
                    }
                    continue
                }
                if (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.startRecording()
                    if (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
                        error = ERROR_START
                        return
                    }
                    if (!started) {
                        started = true
                        recordListener?.onStart()
                    }
                }
                val read = audioRecord.read(buffer, 0, buffer.size)
                if (read < 0) {
                    error = ERROR_READ
                    return
                }
                part!!.write(buffer, read)
                val seconds = (recorded + read) / bytesPerSecond
                if (seconds > recorded / bytesPerSecond) {
                    durationChangedListener?.onTimeTick(seconds.toInt())
                }
                recorded += read
                if (limitMillis > 0 && recorded * 1000 / bytesPerSecond >= limitMillis) {
                    break
                }
            }
        } catch (e: IOException) {
            error = ERROR_FILE
        } finally {
            if (audioRecord?.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecord.stop()
            }
            audioRecord?.release()
            try {
                part?.finish()
            } catch (e: IOException) {
                error = ERROR_FILE
            }
            synchronized(lock) {
                worker = null
                paused = false
            }
            if (error != 0) onErrorListener?.onError(error) else recordListener?.onStop()
        }
    }

    /** The file being written: a WAV header to fill in at the end, then the PCM bytes. */
    private inner class Part(private val orderId: String?) {
        private val startTime = System.currentTimeMillis()
        private val file = File(folder, "$startTime.part")
        private val out = RandomAccessFile(file, "rw").apply {
            setLength(0)
            write(ByteArray(HEADER_SIZE))
        }
        private var pcmBytes = 0L

        fun write(data: ByteArray, length: Int) {
            out.write(data, 0, length)
            pcmBytes += length
        }

        /** Closes the file; one with sound is renamed and handed on, an empty one deleted. */
        fun finish() {
            val endTime = System.currentTimeMillis()
            out.seek(0)
            out.write(wavHeader(pcmBytes, sampleRate))
            out.close()
            if (pcmBytes == 0L) {
                file.delete()
                return
            }
            val wav = File(folder, "${startTime}_${endTime}_${orderId.orEmpty()}.wav")
            if (!file.renameTo(wav)) {
                throw IOException("cannot rename $file")
            }
            onFileFinished?.invoke(toResult(wav, sampleRate)!!)
        }
    }

    companion object {
        const val ERROR_INIT = 1
        const val ERROR_START = 2
        const val ERROR_READ = 3
        const val ERROR_FILE = 4

        private const val CHANNEL = AudioFormat.CHANNEL_IN_MONO
        private const val ENCODING = AudioFormat.ENCODING_PCM_16BIT
        private const val HEADER_SIZE = 44

        /** The finished recordings left in the folder, oldest first. */
        @JvmStatic
        fun records(folder: File, sampleRate: Int): List<RecordResult> =
            folder.listFiles().orEmpty().sortedBy { it.name }.mapNotNull { toResult(it, sampleRate) }

        private fun toResult(file: File, sampleRate: Int): RecordResult? {
            if (!file.name.endsWith(".wav")) {
                return null
            }
            val parts = file.name.removeSuffix(".wav").split('_', limit = 3)
            val startTime = parts[0].toLongOrNull() ?: return null
            val endTime = parts.getOrNull(1)?.toLongOrNull() ?: return null
            val size = file.length()
            return RecordResult(file.absolutePath, file.name, size, (size - HEADER_SIZE) * 1000 / (sampleRate * 2L),
                startTime, endTime, parts.getOrNull(2)?.ifEmpty { null })
        }

        private fun wavHeader(pcmBytes: Long, sampleRate: Int): ByteArray =
            ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".toByteArray()).putInt((pcmBytes + 36).toInt()).put("WAVE".toByteArray())
                .put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort(2).putShort(16)
                .put("data".toByteArray()).putInt(pcmBytes.toInt())
                .array()
    }
}
