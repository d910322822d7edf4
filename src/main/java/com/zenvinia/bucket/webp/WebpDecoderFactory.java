/*
 * Creates WebP animation decoders. The static helpers wrap an asset name, file path or resource id
 * in the matching Source and hand it to the DecoderFactory base. That base later calls
 * createDecoder with a source and listener to get a WebpFrameDecoder.
 */
package com.zenvinia.bucket.webp;

import android.content.Context;

import com.zenvinia.bucket.animation.DecoderFactory;
import com.zenvinia.bucket.animation.decode.FrameSeqDecoder;
import com.zenvinia.bucket.animation.source.AssetSource;
import com.zenvinia.bucket.animation.source.FileSource;
import com.zenvinia.bucket.animation.source.ResourceSource;
import com.zenvinia.bucket.animation.source.Source;
import com.zenvinia.bucket.webp.decode.WebpFrameDecoder;

public class WebpDecoderFactory extends DecoderFactory {

    public WebpDecoderFactory(Source source) {
        super(source);
    }

    /**
     * Ties this factory to WebpFrameDecoder; each call returns a new decoder.
     */
    @Override
    protected FrameSeqDecoder createDecoder(Source source, FrameSeqDecoder.Listener listener) {
        return new WebpFrameDecoder(source, listener);
    }

    public static WebpDecoderFactory fromAsset(Context context, String name) {
        AssetSource source = new AssetSource(context, name);
        return new WebpDecoderFactory(source);
    }

    public static WebpDecoderFactory fromFile(String path) {
        FileSource source = new FileSource(path);
        return new WebpDecoderFactory(source);
    }

    public static WebpDecoderFactory fromResource(Context context, int res) {
        ResourceSource source = new ResourceSource(context, res);
        return new WebpDecoderFactory(source);
    }

}
