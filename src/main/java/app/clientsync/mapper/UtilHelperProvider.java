package app.clientsync.mapper;

import com.minonia.android.util.Logger;

import n50.d_2;

public final class UtilHelperProvider implements d_2 {
    private final q50.a_2<Logger> utilProvider;

    public UtilHelperProvider(q50.a_2<Logger> utilProvider) {
        this.utilProvider = utilProvider;
    }

    /**
     * Despite the class name, builds a new FileNodeMapper with a Logger on every get().
     */
    @Override
    public final Object get() {
        return new FileNodeMapper(this.utilProvider.get());
    }
}
