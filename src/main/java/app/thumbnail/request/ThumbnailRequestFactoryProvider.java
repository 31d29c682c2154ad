/*
 * Dagger factory that returns a new ThumbnailRequestFactory on each get call. The factory holds
 * the clock provider itself, so a clock is only fetched when create runs.
 */
package app.thumbnail.request;

import com.minonia.android.util.ClockProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ThumbnailRequestFactoryProvider implements Factory<ThumbnailRequestFactory> {
    private final Provider<ClockProvider> provider;

    public ThumbnailRequestFactoryProvider(Provider<ClockProvider> provider) {
        this.provider = provider;
    }

    public final ThumbnailRequestFactory get() {
        Provider<ClockProvider> clockProvider = this.provider;
        ThumbnailRequestFactory factory = new ThumbnailRequestFactory(clockProvider);
        return factory;
    }
}
