package com.zenvinia.bucket.animation.source;

/** An image file, by path. */
public class FileSource implements Source {

    private final String path;

    public FileSource(String path) {
        this.path = path;
    }
}
