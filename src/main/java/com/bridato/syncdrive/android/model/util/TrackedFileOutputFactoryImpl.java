/*
 * Builds every TrackedFileOutputStream with the one ObjectStreamRegistry given at construction, so
 * all streams it opens are tracked there. create opens by path and openForWrite by File.
 * openForWriteTruncated uses the three-argument constructor, which opens with append set to false.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.File;
import java.io.FileNotFoundException;

public final class TrackedFileOutputFactoryImpl implements TrackedFileOutputFactory
{
    private final ObjectStreamRegistry registry;

    public TrackedFileOutputFactoryImpl(ObjectStreamRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final TrackedFileOutputStream create(String str) throws FileNotFoundException {
        return new TrackedFileOutputStream(this.registry, str);
    }

    @Override
    public final TrackedFileOutputStream openForWrite(File file) throws FileNotFoundException {
        return new TrackedFileOutputStream(this.registry, file);
    }

    @Override
    public final TrackedFileOutputStream openForWriteTruncated(File file) throws FileNotFoundException {
        return new TrackedFileOutputStream(this.registry, file, false);
    }
}
