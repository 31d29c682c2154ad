/*
 * Returns a RestoreSetDefaultSmsAppQuestionActivityMembersInjector bound to the stored component.
 * The activity passed in is only validated and is not handed to the injector.
 */
package com.minonia.android.ui.application;

import com.minonia.android.messaging.ui.RestoreSetDefaultSmsAppQuestionActivity;
import dagger.android.AndroidInjector;

import java.util.Objects;

final class RestoreSetDefaultSmsAppQuestionActivityInjectorFactory implements AndroidInjector.Factory {
    private final ApplicationComponentImpl component;

    RestoreSetDefaultSmsAppQuestionActivityInjectorFactory(ApplicationComponentImpl component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // A wrong type fails the cast, and null fails requireNonNull.
        Objects.requireNonNull((RestoreSetDefaultSmsAppQuestionActivity) instance);
        return new RestoreSetDefaultSmsAppQuestionActivityMembersInjector(this.component);
    }
}
