/*
 * Object output stream that registers itself with an ObjectStreamRegistry when created and
 * unregisters when closed through close. The finalizer calls close as a last resort, while
 * closeQuietly closes the underlying stream without unregistering.
 */
package com.bridato.syncdrive.android.model.util;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public final class TrackingObjectOutputStream extends ObjectOutputStream {

    private final ObjectStreamRegistry registry;

    public TrackingObjectOutputStream(final ObjectStreamRegistry registry,
                                      final OutputStream out) throws IOException {
        // The ObjectOutputStream constructor writes the stream header, so if that fails the stream
        // is never registered.
        super(out);
        this.registry = registry;
        this.registry.register(this);
    }

    @Override
    public void close() throws IOException {
        super.close();
        // Runs only after the underlying close returns normally.
        this.registry.unregister(this);
    }

    @SuppressWarnings({"deprecation", "RedundantSuppression"})
    @Override
    protected void finalize() throws Throwable {
        try {
            close();
        } catch (IOException ignored) {
        }
        super.finalize();
    }

    public void closeQuietly() {
        try {
            super.close();
        } catch (IOException ignored) {
        }
    }
}
