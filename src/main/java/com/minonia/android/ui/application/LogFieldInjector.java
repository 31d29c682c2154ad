/*
 * Sets the log field of a SlideShowCreditsFragment from the component's utilProvider, the only
 * field this injector writes.
 */
package com.minonia.android.ui.application;

import dagger.android.AndroidInjector;
import app.settings.client.SlideShowCreditsFragment;

final class LogFieldInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    LogFieldInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    /**
     * A non-SlideShowCreditsFragment argument fails the cast with ClassCastException, and each
     * call makes its own get().
     */
    @Override
    public final void inject(Object obj) {
        ((SlideShowCreditsFragment) obj).log = this.component.utilProvider.get();
    }
}
