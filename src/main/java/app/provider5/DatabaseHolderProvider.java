/*
 * Dagger factory whose get builds a new SlideShowFragment on each call and sets that fragment's
 * log field from the injected Logger provider.
 */
package app.provider5;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DatabaseHolderProvider implements Factory {
    private final Provider<Logger> databaseProvider;

    public DatabaseHolderProvider(Provider<Logger> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public final Object get() {
        SlideShowFragment obj = new SlideShowFragment();
        obj.log = databaseProvider.get();
        return obj;
    }
}
