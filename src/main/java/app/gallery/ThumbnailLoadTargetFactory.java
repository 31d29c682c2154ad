/*
 * Creates ThumbnailLoadTarget objects that pair an injected Logger and Context with a progress bar
 * and image view supplied by the caller. The providers are null-checked once at construction, and
 * their results are checked again on each create().
 */
package app.gallery;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.r_2;

import com.minonia.android.util.Logger;

import javax.inject.Provider;

/**
 * Factory for ThumbnailLoadTarget
 */
public final class ThumbnailLoadTargetFactory {
    private final Provider<Logger> utilProvider;
    private final Provider<Context> contextProvider;

    /**
     * Returns the value unchanged when it is non-null, and otherwise throws NullPointerException.
     * The index marks the failing argument: 1 for the logger and 2 for the context.
     */
    private static <T> T checkArgument(T instance, int index) {
        if (instance == null) {
            throw new NullPointerException(r_2.a(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: ",
                    index));
        }
        return instance;
    }

    public ThumbnailLoadTargetFactory(Provider<Logger> utilProvider, Provider<Context> contextProvider) {
        super();
        this.utilProvider = checkArgument(utilProvider, 1);
        this.contextProvider = checkArgument(contextProvider, 2);
    }

    /**
     * progress and image are passed through without a null check.
     */
    public final ThumbnailLoadTarget create(ProgressBar progress, ImageView image) {
        final Logger providedLogger = utilProvider.get();
        final Logger util = checkArgument(providedLogger, 1);
        final Context providedContext = contextProvider.get();
        final Context context = checkArgument(providedContext, 2);
        return new ThumbnailLoadTarget(util, context, progress, image);
    }
}
