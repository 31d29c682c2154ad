/*
 * Dagger factory that returns a new, empty AppConfigStore on each get() call.
 */
package app.config3;

import android.content.Context;

public final class AppConfigStoreFactory implements dagger.internal.Factory {

    private final javax.inject.Provider<Context> context;

    public AppConfigStoreFactory(final javax.inject.Provider<Context> context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context.get();
        return new AppConfigStore();
    }
}
