package com.didi.sdk.logging;

import java.io.File;

/**
 * Names the file the sink writes and says when to move on to the next one.
 */
interface LogFileStrategy {
    void init(long now);

    String getFilePath();

    boolean shouldRoll(File file);

    void roll();
}
