package com.zenvinia.bucket.animation.source;

/**
 * Where an animated image's bytes come from: an asset, a file or a resource.
 */
public interface Source {
}
