package com.fenratia.gkid.utils;

import app.imageloader.ImageLoader;

public final class TextProcessor {

    public static TextProcessor instance = null;

    public ImageLoader imageLoader = null;

    /**
     * Lazily created single shared instance.
     */
    public static TextProcessor getInstance() {
        if (instance == null) {
            synchronized (TextProcessor.class) {
                if (instance == null) {
                    instance = new TextProcessor();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the playable URL for a video: the cached local file when present, else the input.
     * The input comes back unchanged until the loader is set. Synchronized, so calls run one at a
     * time.
     */
    public final synchronized String process(String in, boolean allowCachedFile) {
        if (imageLoader == null) {
            return in;
        }
        return imageLoader.getCachedUrl(in, allowCachedFile);
    }

}
