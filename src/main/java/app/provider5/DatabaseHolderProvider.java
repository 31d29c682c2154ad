package app.provider5;

import com.minonia.android.util.Logger;

import n50.d_2;
import q50.a_2;

/**
 * Each get() builds a new SlideShowFragment and sets its log from databaseProvider; nothing is
 * cached.
 */
public final class DatabaseHolderProvider implements d_2 {
    private final a_2<Logger> databaseProvider;

    public DatabaseHolderProvider(a_2<Logger> provider) {
        this.databaseProvider = provider;
    }

    @Override
    public final Object get() {
        SlideShowFragment obj = new SlideShowFragment();
        obj.log = databaseProvider.get();
        return obj;
    }
}
