package fileloader;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

/**
 * Every model is accepted by handles, and decode casts it to File, so a non-File model throws
 * ClassCastException there.
 */
public final class FileModelLoader implements ResourceDecoder {

    @Override
    public final Resource decode(Object file, int width, int height, Options options) throws IOException {
        return new FileResource((File) file);
    }

    @Override
    public final boolean handles(Object file, Options options) throws IOException {
        return true;
    }
}
