package app.config3;

import android.content.Context;

/**
 * Each get() call returns a new, empty store.
 */
public final class AppConfigStoreFactory implements n50.d_2 {

    private final q50.a_2<Context> context;

    public AppConfigStoreFactory(final q50.a_2<Context> context) {
        this.context = context;
    }

    @Override
    public final Object get() {
        Context context = this.context.get();
        return new AppConfigStore();
    }
}
