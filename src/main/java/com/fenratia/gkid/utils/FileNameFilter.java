/*
 * Filters directory entries by name. prefix is always null, so only the suffix check runs, and a
 * null suffix accepts every name.
 */
package com.fenratia.gkid.utils;

import java.io.File;
import java.io.FilenameFilter;

public final class FileNameFilter implements FilenameFilter {

    public final String prefix = null;
    public final String suffix;

    public FileNameFilter(String suffix) {
        this.suffix = suffix;
    }

    @Override
    public final boolean accept(File file, String fileName) {
        boolean accept = true;
        if (prefix != null) {
            accept = fileName.contains(prefix);
        }
        if (!accept) {
            return false;
        } else if (suffix != null) {
            // The match is case-sensitive: with suffix .mp4, clip.mp4 passes and clip.MP4 does
            // not.
            accept = fileName.endsWith(suffix);
        }
        return accept;
    }
}
