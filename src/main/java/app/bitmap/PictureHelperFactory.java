package app.bitmap;

import com.minonia.android.util.Logger;

import dagger.internal.Factory;
import provider.InstanceProvider;

public final class PictureHelperFactory implements Factory {
    private final InstanceProvider<Logger> loggerProvider;

    public PictureHelperFactory(InstanceProvider<Logger> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    @Override
    public final Object get() {
        // Creates a separate helper per call, using the logger the provider returns at that
        // moment.
        return new PictureHelper(this.loggerProvider.get());
    }
}
