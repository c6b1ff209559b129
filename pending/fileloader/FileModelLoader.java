package fileloader;

import java.io.File;
import java.io.IOException;

import v6.k_2;
import v6.m_2;

import y6.v_2;

/**
 * Every model is accepted by b, and a casts it to File, so a non-File model throws
 * ClassCastException there.
 */
public final class FileModelLoader implements m_2 {

    @Override
    public final v_2 a(Object file, int width, int height, k_2 options) throws IOException {
        return new FileResource((File) file);
    }

    @Override
    public final boolean b(Object file, k_2 options) throws IOException {
        return true;
    }
}
