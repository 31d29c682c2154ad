/*
 * Builds a ChangeMusicActivityMembersInjector for a ChangeMusicActivity, passing along only the
 * shared component.
 */
package com.minonia.android.ui.application;

import com.minonia.android.slideshows.ui.changemusic.ChangeMusicActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class ChangeMusicActivityFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    ChangeMusicActivityFactory(ApplicationComponentImpl applicationComponent) {
        this.component = applicationComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // The cast rejects other types with ClassCastException and requireNonNull rejects null.
        // The instance is not used after that check.
        Objects.requireNonNull((ChangeMusicActivity) instance);
        return new ChangeMusicActivityMembersInjector(this.component);
    }
}
