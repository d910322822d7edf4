package com.didi.sdk.foundation.logger

// 默认的，常用的日志模块
internal const val DEFAULT_LOG_TAG = "default_main"

// 默认的日志文件
internal const val DEFAULT_LOG_FILE = "default"
