/*
 * Supplies Dagger with a single lazily created provider instance whose get() returns a new
 * NoOpAccountPropertiesManager on every call.
 */
package app.account;

import dagger.internal.Factory;

public final class AccountPropertiesManagerProvider implements Factory {

    private static final class Holder {
        private static final AccountPropertiesManagerProvider INSTANCE = new AccountPropertiesManagerProvider();
    }

    public static AccountPropertiesManagerProvider getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public final Object get() {
        return new NoOpAccountPropertiesManager();
    }
}
