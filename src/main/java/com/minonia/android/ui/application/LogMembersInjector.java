package com.minonia.android.ui.application;

import app.peldedex.PeldeDexFragment;


import dagger.android.AndroidInjector;

/**
 * Sets only the log field of a PeldeDexFragment. Any other object fails the cast.
 */
final class LogMembersInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    LogMembersInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        ((PeldeDexFragment) obj).log = this.component.utilProvider.get();
    }
}
