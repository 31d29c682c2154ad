/*
 * Supplies one of four dependencies, chosen by the construction-time index: 0 gives a
 * NoOpNavigator, 1 a HighlightsGenerator, 2 a PuzzleImageListener, and any other value an
 * ActionBarTitleState. Each branch takes the value from the wrapped Provider and casts it to the
 * type for that index. It then requires the module reference to be non-null and returns the value,
 * or throws NullPointerException when the provider gave null.
 */
package com.bridato.syncdrive.android.ui.application;

import app.provider6.ActionBarTitleState;
import dagger.internal.Factory;
import app.highlights2.HighlightsGenerator;
import navigation2.NoOpNavigator;
import javax.inject.Provider;
import app.di3.PuzzleImageListener;

import java.util.Objects;

public final class ModuleSwitchProvider implements Factory {
    private final AppModule module;
    private final Provider provider;
    /**
     * Fixed per instance, so the Provider handed in alongside it must produce the matching type,
     * or the cast in get throws ClassCastException.
     */
    public final int index;

    public ModuleSwitchProvider(AppModule module, Provider provider, int index) {
        this.index = index;
        this.module = module;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                NoOpNavigator result = (NoOpNavigator) provider.get();
                Objects.requireNonNull(module);
                if (result != null) {
                    return result;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 1:
                HighlightsGenerator result2 = (HighlightsGenerator) provider.get();
                Objects.requireNonNull(module);
                if (result2 != null) {
                    return result2;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            case 2:
                PuzzleImageListener result3 = (PuzzleImageListener) provider.get();
                Objects.requireNonNull(module);
                if (result3 != null) {
                    return result3;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
            // Indexes outside 0 to 2, including negative ones, all return the ActionBarTitleState.
            default:
                ActionBarTitleState result4 = (ActionBarTitleState) provider.get();
                Objects.requireNonNull(module);
                if (result4 != null) {
                    return result4;
                }
                throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }
}
