package app.backup.sync;

import com.minonia.android.util.Logger;

public final class SingleArgFactoryProvider implements n50.d_2 {
    private final q50.a_2<Logger> loggerProvider;

    public SingleArgFactoryProvider(q50.a_2<Logger> provider) {
        this.loggerProvider = provider;
    }

    @Override
    public final Object get() {
        // Logger is resolved on each get(), and each call returns a new BackUpLogListener.
        return new BackUpLogListener(this.loggerProvider.get());
    }
}
