package app.obtazo;

import app.security.StringCipher;
import com.bridato.syncdrive.android.model.util.AppPreferences;

public final class DataHolderProvider implements n50.d_2 {

    private final q50.a_2<StringCipher> sourceProvider;
    private final q50.a_2<AppPreferences> utilProvider;

    public DataHolderProvider(
            q50.a_2<StringCipher> sourceProvider,
            q50.a_2<AppPreferences> utilProvider) {
        this.sourceProvider = sourceProvider;
        this.utilProvider = utilProvider;
    }

    @Override
    public Object get() {
        // A new cache is built on every call. preferenceManager is assigned after construction, so
        // the constructor runs without it.
        final QuaroZaCacheImpl shareCacheImpl = new QuaroZaCacheImpl(
                sourceProvider.get());
        shareCacheImpl.preferenceManager = utilProvider.get();
        return shareCacheImpl;
    }
}
