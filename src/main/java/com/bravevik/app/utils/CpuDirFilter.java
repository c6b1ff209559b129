/*
 * Accepts a file only when its whole name is "cpu" plus exactly one digit, so cpu7 passes and
 * cpu12 fails.
 */
package com.bravevik.app.utils;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class CpuDirFilter implements FileFilter {
    public CpuDirFilter() {
    }

    @Override
    public final boolean accept(File file) {
        return Pattern.matches("cpu\\d", file.getName());
    }
}
