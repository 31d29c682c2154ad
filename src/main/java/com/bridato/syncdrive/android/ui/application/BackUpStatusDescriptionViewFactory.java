/*
 * Builds a new BackUpStatusDescriptionView on each get(). The view combines the shared title and
 * body styles from TextStyles with an ObservableState and a backup-dialogs capability, both taken
 * from providers. The AppModule is only null-checked; none of its methods are called.
 */
package com.bridato.syncdrive.android.ui.application;

import com.minonia.android.features.backup.model.BackUpViewDialogsViewCapability;
import com.minonia.mobilecomponents.android.common.ux.components.backup.BackUpStatusDescriptionView;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.ui.state.ObservableState;
import theme.TextStyles;

import java.util.Collections;
import java.util.Objects;

public final class BackUpStatusDescriptionViewFactory implements Factory {
    private final AppModule module;
    private final Provider<ObservableState> statusProvider;
    private final Provider<BackUpViewDialogsViewCapability> capabilityProvider;

    public BackUpStatusDescriptionViewFactory(AppModule appModule, Provider<ObservableState> provider, Provider<BackUpViewDialogsViewCapability> provider2) {
        this.module = appModule;
        this.statusProvider = provider;
        this.capabilityProvider = provider2;
    }

    @Override
    public final Object get() {
        // Both providers are called before the module check, so their get() side effects happen
        // even when the module is null and the exception follows.
        AppModule appModule = this.module;
        ObservableState observableState = this.statusProvider.get();
        BackUpViewDialogsViewCapability backUpViewDialogsViewCapability = this.capabilityProvider.get();
        Objects.requireNonNull(appModule);
        // The capability is wrapped in Collections.singletonList, an immutable list of exactly one
        // element.
        return new BackUpStatusDescriptionView(TextStyles.INSTANCE.getTitleStyle(), TextStyles.INSTANCE.getBodyStyle(), observableState, Collections.singletonList(backUpViewDialogsViewCapability));
    }
}
