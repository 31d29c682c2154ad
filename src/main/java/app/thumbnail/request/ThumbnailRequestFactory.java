/*
 * Creates ThumbnailRequest objects and takes a new clock from the provider on each create call.
 * The provider, the clock and the URL are each checked, and a null one throws NullPointerException
 * naming its argument index.
 */
package app.thumbnail.request;

import com.minonia.android.util.ClockProvider;
import javax.inject.Provider;

public final class ThumbnailRequestFactory {
    private final Provider<ClockProvider> provider;

    public ThumbnailRequestFactory(Provider<ClockProvider> provider) {
        this.provider = checkNotNullArgument(provider, 1);
    }

    private static <T> T checkNotNullArgument(T argument, int index) {
        if (argument == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        } else {
            return argument;
        }
    }

    public final ThumbnailRequest create(String url) {
        ClockProvider clock = this.provider.get();
        // The clock is reported as argument index 1 and the URL as index 2.
        return new ThumbnailRequest(checkNotNullArgument(clock, 1), checkNotNullArgument(url, 2));
    }
}
