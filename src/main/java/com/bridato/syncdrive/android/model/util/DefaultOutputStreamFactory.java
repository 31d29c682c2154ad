/*
 * Creates TrackingObjectOutputStream instances that share the one registry given at construction,
 * so every stream it makes registers with that same registry.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.IOException;
import java.io.OutputStream;

public final class DefaultOutputStreamFactory implements OutputStreamFactory {

    private final ObjectStreamRegistry registry;

    public DefaultOutputStreamFactory(final ObjectStreamRegistry registry) {
        this.registry = registry;
    }

    @Override
    public TrackingObjectOutputStream createStream(final OutputStream out) throws IOException {
        return new TrackingObjectOutputStream(registry, out);
    }
}
