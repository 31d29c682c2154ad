/*
 * A factory that returns a new MusicIntentReceiverInjector bound to the shared component for each
 * receiver passed to create.
 */
package com.minonia.android.ui.application;

import com.minonia.android.features.music.MusicIntentReceiver;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class MusicIntentReceiverBuilder implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    MusicIntentReceiverBuilder(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * A wrong type throws ClassCastException and null throws NullPointerException; the receiver
     * itself is discarded after the check.
     */
    @Override
    public final AndroidInjector create(Object obj) {
        Objects.requireNonNull((MusicIntentReceiver) obj);
        return new MusicIntentReceiverInjector(this.component);
    }
}
