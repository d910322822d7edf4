package com.zenvinia.bucket.webp.decode;

import com.zenvinia.bucket.animation.decode.FrameSeqDecoder;
import com.zenvinia.bucket.animation.source.Source;

/**
 * The frame decoder of animated WebP images.
 */
public class WebpFrameDecoder extends FrameSeqDecoder {

    public WebpFrameDecoder(Source source, Listener listener) {
        super(source, listener);
    }
}
