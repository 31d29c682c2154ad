/*
 * Keeps an ordered list of from-class, to-class and transcoder entries and answers lookups against
 * it. register only appends. getTranscoder returns one transcoder or throws, while
 * getTranscodeClasses reports matches as a list. Every public method locks the registry, so
 * appends and scans never overlap.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.List;

public final class TranscoderRegistry {

    private final ArrayList transcoderEntries = new ArrayList();

    public final synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> resourceClass, Class<R> transcodeClass) {

        // No conversion needed when the resource already is of the requested type
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            return (ResourceTranscoder<Z, R>) IdentityTranscoder.getInstance();
        }
        // Scans in registration order and returns the first entry that matches, so an earlier
        // broad entry hides a later, narrower one.
        for (TranscoderEntry<?, ?> entry : (ArrayList<TranscoderEntry<?, ?>>) transcoderEntries) {
            if (entry.matches(resourceClass, transcodeClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }

        // Unlike getTranscodeClasses, a miss here is an error, not an empty result.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + resourceClass
                + " to " + transcodeClass);
    }

    public final synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> decodedClass,
                                                                Class<R> transcodedClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();

        if (transcodedClass.isAssignableFrom(decodedClass)) {
            transcodeClasses.add(transcodedClass);
            return transcodeClasses;
        }

        for (TranscoderEntry<?, ?> entry : (ArrayList<TranscoderEntry<?, ?>>) transcoderEntries) {
            if (entry.matches(decodedClass, transcodedClass)) {
                // The same class is added once per matching entry, so two matching entries yield a
                // two-element list.
                transcodeClasses.add(transcodedClass);
            }
        }

        return transcodeClasses;
    }

    public final synchronized <Z, R> void register(Class<Z> decodedClass, Class<R> transcodedClass,
                                                   ResourceTranscoder<Z, R> transcoder) {
        transcoderEntries.add(new TranscoderEntry<Z, R>(decodedClass, transcodedClass, transcoder));
    }

    private static final class TranscoderEntry<Z, R> {
        private final Class<Z> fromClass;
        private final Class<R> toClass;
        final ResourceTranscoder<Z, R> transcoder;

        TranscoderEntry(Class<Z> fromClass, Class<R> toClass, ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        public final boolean matches(Class<?> fromClass, Class<?> toClass) {
            // The request's source may be a subclass of the entry's source, and the entry's target
            // a subclass of the requested target. For example, an entry from Drawable to byte[]
            // matches a request from BitmapDrawable to Object.
            return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass);
        }
    }
}
