package app.imageeditor2;

import android.content.res.Resources;

/**
 * Each get() creates a new ImageEditingSupportChecker, asking the logger and Resources providers
 * at that moment.
 */
public final class ResourceBoundProvider implements n50.d_2
{
    private final q50.a_2<com.minonia.android.util.Logger> utilsProvider;
    private final q50.a_2<Resources> resourcesProvider;

    public ResourceBoundProvider(
            q50.a_2<com.minonia.android.util.Logger> utilsProvider,
            q50.a_2<Resources> resourcesProvider) {
        this.utilsProvider = utilsProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public Object get() {
        return new ImageEditingSupportChecker(this.utilsProvider.get(), this.resourcesProvider.get());
    }
}
