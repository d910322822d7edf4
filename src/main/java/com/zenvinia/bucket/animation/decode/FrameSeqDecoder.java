package com.zenvinia.bucket.animation.decode;

import com.zenvinia.bucket.animation.source.Source;

/**
 * Decodes the frames of an animated image from a Source and tells its Listener.
 */
public abstract class FrameSeqDecoder {

    protected final Source source;

    protected final Listener listener;

    public FrameSeqDecoder(Source source, Listener listener) {
        this.source = source;
        this.listener = listener;
    }

    /** Told of the decoder's progress. */
    public interface Listener {
    }
}
