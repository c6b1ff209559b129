package com.fenratia.gkid.utils;

import n9.f_2;

public final class TextProcessor {

    public static TextProcessor instance = null;

    public f_2 processor = null;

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
     * Returns the input unchanged until a processor is set. Synchronized, so calls run one at a
     * time.
     */
    public final synchronized String process(String in, boolean isLatex) {
        if (processor == null) {
            return in;
        }
        return processor.c(in, isLatex);
    }

}
