package com.didi.sdk.tools.utils

import java.io.Closeable

/**
 * 关闭资源
 */
fun Closeable?.closeQuietly(): Closeable? {
    this?.run {
        try {
            close()
        } catch (e: Throwable) {
            // failures while closing are ignored
        }
    }

    // A null receiver is skipped. The receiver is returned even if close threw.
    return this
}
