package com.didi.sdk.util;

import com.didi.sdk.log.mainthread.MainThreadHandler;

/**
 * Posts to the main thread; the main-thread handler under the name the map parts use.
 */
public class UiThreadHandler extends MainThreadHandler {
}
