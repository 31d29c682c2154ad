/*
 * Synchronized list of encoders, each tagged with the data class it handles, searched in the order
 * they were added.
 */
package app.registry;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;

public final class EncoderRegistry {

    private final ArrayList encoders = new ArrayList<>();

    public final synchronized <Z> void add(Class<Z> dataClass, Encoder<Z> encoder) {
        encoders.add(new EncoderEntry(dataClass, encoder));
    }

    /**
     * Scans by index under the lock and returns the first encoder whose class equals dataClass or
     * is a supertype of it. So an Object encoder added earlier wins over a String encoder added
     * later, and null comes back when nothing matches.
     */
    public final synchronized <Z> Encoder<Z> get(Class<Z> dataClass) {
        int size = encoders.size();

        for (int i = 0; i < size; ++i) {
            EncoderEntry entry = (EncoderEntry) encoders.get(i);
            if (entry.handles(dataClass)) {
                return entry.encoder;
            }
        }

        return null;
    }

    private static final class EncoderEntry<T> {

        private final Class<T> dataClass;
        final Encoder<T> encoder;

        EncoderEntry(Class<T> dataClass, Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        final boolean handles(Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
