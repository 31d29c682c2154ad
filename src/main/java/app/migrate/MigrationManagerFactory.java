/*
 * Dagger factory shared through one lazily created instance, held in a nested class that the JVM
 * initializes on the first getInstance call. Each get() returns a new MigrationManager.
 */
package app.migrate;

import dagger.internal.Factory;

public final class MigrationManagerFactory implements Factory {

    private static final class InstanceHolder {
        private static final MigrationManagerFactory INSTANCE = new MigrationManagerFactory();
    }

    public static MigrationManagerFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new MigrationManager();
    }
}
