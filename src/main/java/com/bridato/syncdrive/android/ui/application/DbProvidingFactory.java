/*
 * Passes the provider's DatabaseUpgrader through unchanged, with no wrapping or caching.
 */
package com.bridato.syncdrive.android.ui.application;

import dagger.internal.Factory;
import app.database.DatabaseUpgrader;
import javax.inject.Provider;

import java.util.Objects;

public final class DbProvidingFactory implements Factory {
    private final AppModule module;
    private final Provider<DatabaseUpgrader> dbProvider;

    public DbProvidingFactory(AppModule appModule, Provider<DatabaseUpgrader> provider) {
        this.module = appModule;
        this.dbProvider = provider;
    }

    @Override
    public final Object get() {
        AppModule appModule = this.module;
        DatabaseUpgrader databaseUpgrader = this.dbProvider.get();
        Objects.requireNonNull(appModule);
        // A null from the provider fails here with NullPointerException and this message, instead
        // of reaching the code that requested the dependency.
        Objects.requireNonNull(databaseUpgrader, "Cannot return null from a non-@Nullable @Provides method");
        return databaseUpgrader;
    }
}
