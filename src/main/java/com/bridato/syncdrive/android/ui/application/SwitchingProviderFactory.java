/*
 * Routes four bindings through one class by index: 0 yields a NoOpQuaroZaSessionStore, 1 a
 * NoOpActionListener, 2 an EmptyItemCounter, and any other value a WhatsNewLauncher. Each branch
 * calls the raw provider, casts its result, null-checks the module and then the value, and returns
 * the value unchanged. Because the branch is fixed at construction, one instance always serves the
 * same binding.
 */
package com.bridato.syncdrive.android.ui.application;

import app.singletons2.NoOpQuaroZaSessionStore;
import dagger.internal.Factory;
import descriptionquery.EmptyItemCounter;
import descriptionquery.NoOpActionListener;
import javax.inject.Provider;
import app.whatsnew.WhatsNewLauncher;

import java.util.Objects;

public final class SwitchingProviderFactory implements Factory {
    /**
     * Chooses the branch in get(); values outside 0 to 2, including negatives, all select
     * WhatsNewLauncher.
     */
    public final int index;
    private final AppModule module;
    /**
     * Raw Provider shared by every branch; its actual type must match the branch the index
     * selects, or the cast in get() throws ClassCastException.
     */
    private final Provider provider;

    public SwitchingProviderFactory(AppModule appModule, Provider provider, int i) {
        this.index = i;
        this.module = appModule;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.index) {
            case 0:
                AppModule appModule = this.module;
                // The provider runs before either null check, so any side effect of its get()
                // happens even when the module is null.
                NoOpQuaroZaSessionStore noOpQuaroZaSessionStore = (NoOpQuaroZaSessionStore) this.provider.get();
                Objects.requireNonNull(appModule);
                // A null from the provider throws NullPointerException with this message instead
                // of being returned.
                Objects.requireNonNull(noOpQuaroZaSessionStore, "Cannot return null from a non-@Nullable @Provides method");
                return noOpQuaroZaSessionStore;
            case 1:
                AppModule appModule2 = this.module;
                NoOpActionListener noOpActionListener = (NoOpActionListener) this.provider.get();
                Objects.requireNonNull(appModule2);
                Objects.requireNonNull(noOpActionListener, "Cannot return null from a non-@Nullable @Provides method");
                return noOpActionListener;
            case 2:
                AppModule appModule3 = this.module;
                EmptyItemCounter emptyItemCounter = (EmptyItemCounter) this.provider.get();
                Objects.requireNonNull(appModule3);
                Objects.requireNonNull(emptyItemCounter, "Cannot return null from a non-@Nullable @Provides method");
                return emptyItemCounter;
            // Default covers every index other than 0, 1 and 2; for example, index 3 or 10 both
            // end here.
            default:
                AppModule appModule4 = this.module;
                WhatsNewLauncher whatsNewLauncher = (WhatsNewLauncher) this.provider.get();
                Objects.requireNonNull(appModule4);
                Objects.requireNonNull(whatsNewLauncher, "Cannot return null from a non-@Nullable @Provides method");
                return whatsNewLauncher;
        }
    }
}
