/*
 * Creates SelectableStringAdapter instances. Each create call pulls the Context, Logger,
 * SncConfigManager and FontUtil from their providers and adds the caller's inflater, strings and
 * position map. Any provider, provided instance or inflater that is null fails with a
 * NullPointerException that names its argument index. values and positionMap may be null, which
 * the adapter handles itself.
 */
package app.flashback2;

import android.content.Context;
import android.view.LayoutInflater;

import com.minonia.android.util.Logger;

import javax.inject.Provider;

import apiconfig.SncConfigManager;
import app.fonts.FontUtil;

public final class SelectableStringAdapterFactory {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> utilProvider;
    private final Provider<SncConfigManager> preferenceProvider;
    private final Provider<FontUtil> typefaceProvider;

    public SelectableStringAdapterFactory(Provider<Context> contextProvider, Provider<Logger> utilProvider,
                                          Provider<SncConfigManager> preferenceProvider,
                                          Provider<FontUtil> typefaceProvider) {
        checkNotNull(contextProvider, 1);
        this.contextProvider = contextProvider;
        checkNotNull(utilProvider, 2);
        this.utilProvider = utilProvider;
        checkNotNull(preferenceProvider, 3);
        this.preferenceProvider = preferenceProvider;
        checkNotNull(typefaceProvider, 4);
        this.typefaceProvider = typefaceProvider;
    }

    /**
     * Indexes 1 to 4 are the provided dependencies and 5 is the inflater, matching the order of
     * the adapter constructor's parameters.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(
                "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                + argumentIndex);
        }

        return reference;
    }

    /**
     * The providers are asked again on every call, so whether adapters share these instances
     * depends on how each provider is bound.
     */
    public final SelectableStringAdapter create(LayoutInflater inflater, String[] values, int[] positionMap) {
        Context context = contextProvider.get();
        checkNotNull(context, 1);
        Logger logger = utilProvider.get();
        checkNotNull(logger, 2);
        SncConfigManager sncConfigManager = preferenceProvider.get();
        checkNotNull(sncConfigManager, 3);
        FontUtil fontUtil = typefaceProvider.get();
        checkNotNull(fontUtil, 4);
        checkNotNull(inflater, 5);
        return new SelectableStringAdapter(context, logger, sncConfigManager, fontUtil, inflater, values, positionMap);
    }
}
