/*
 * Creates WarningThumbnailTarget objects by combining a Logger, Context, ActivityRuntimeState,
 * BundleFactory and IntentFactory with a progress bar and image view supplied by the caller. The
 * constructor rejects any null provider. Each create() resolves every provider afresh, so the
 * target receives whatever each provider currently yields.
 */
package app.gallery;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.r_2;

import com.bridato.syncdrive.android.ui.gui.activities.ActivityRuntimeState;
import com.minonia.android.util.Logger;

import javax.inject.Provider;

/**
 * @see WarningThumbnailTarget
 */
public final class WarningThumbnailTargetFactory {
    private final Provider<Logger> utilProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ActivityRuntimeState> navigatorProvider;
    private final Provider<app.feature.BundleFactory> analyticsProvider;
    private final Provider<app.producers.IntentFactory> sessionProvider;

    /**
     * Returns the instance unchanged if it is non-null, and otherwise throws NullPointerException.
     * The index numbers the provider in constructor order, from 1 for the logger to 5 for the
     * IntentFactory.
     */
    private static <T> T checkArgument(T instance, int index) {
        if (instance == null) {
            throw new NullPointerException(r_2.a(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: ",
                    index));
        }
        return instance;
    }

    public WarningThumbnailTargetFactory(Provider<Logger> utilProvider, Provider<Context> contextProvider,
                                         Provider<ActivityRuntimeState> navigatorProvider,
                                         Provider<app.feature.BundleFactory> analyticsProvider,
                                         Provider<app.producers.IntentFactory> sessionProvider) {
        super();
        this.utilProvider = checkArgument(utilProvider, 1);
        this.contextProvider = checkArgument(contextProvider, 2);
        this.navigatorProvider = checkArgument(navigatorProvider, 3);
        this.analyticsProvider = checkArgument(analyticsProvider, 4);
        this.sessionProvider = checkArgument(sessionProvider, 5);
    }

    /**
     * Provider results, progress and image get no null check here. They reach the target's
     * constructor by position, in its parameter order.
     */
    public final WarningThumbnailTarget create(ProgressBar progress, ImageView image) {
        return new WarningThumbnailTarget(utilProvider.get(), contextProvider.get(), navigatorProvider.get(),
                analyticsProvider.get(), sessionProvider.get(), progress, image);
    }
}
