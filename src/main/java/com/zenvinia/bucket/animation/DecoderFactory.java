package com.zenvinia.bucket.animation;

import com.zenvinia.bucket.animation.decode.FrameSeqDecoder;
import com.zenvinia.bucket.animation.source.Source;

/**
 * Makes frame decoders over one Source; each image format supplies its own decoder.
 */
public abstract class DecoderFactory {

    protected final Source source;

    public DecoderFactory(Source source) {
        this.source = source;
    }

    protected abstract FrameSeqDecoder createDecoder(Source source, FrameSeqDecoder.Listener listener);
}
