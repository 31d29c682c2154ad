/*
 * Dagger factory that builds a new LocalizedStringProvider on each get() call.
 */
package app.localization.helper;

import com.minonia.mobilecomponents.android.common.ux.localization.LocalizationManager;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class LocalizedMessagesFactory implements Factory {
    private final Provider<LocalizationManager> provider;

    @Override
    public final Object get() {
        // Unlike a lazy hand-off, the LocalizationManager is resolved here, once per built
        // provider, and that instance is passed in.
        return new LocalizedStringProvider(this.provider.get());
    }

    public LocalizedMessagesFactory(Provider<LocalizationManager> provider) {
        this.provider = provider;
    }
}
