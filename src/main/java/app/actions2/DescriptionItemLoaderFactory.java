/*
 * Creates DescriptionItemLoader instances from three injected values plus a caller-supplied
 * context, item and position. Every create() call pulls fresh FileCache, SncConfigManager and
 * DialogFactory values from their providers. The ItemDetailsRetriever provider is passed on
 * unresolved. Each reference is null-checked with an index that follows the loader constructor's
 * parameter order: shareHelper 1, usageTracker 2, queryProvider 3, dialogFactory 4, context 5,
 * item 6.
 */
package app.actions2;

import android.content.Context;

import apiconfig.SncConfigManager;
import app.content.ItemDetailsRetriever;
import remote.description.FileCache;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.minonia.mobilecomponents.android.common.ux.gui.dialogs.factory.DialogFactory;

public final class DescriptionItemLoaderFactory {
    private final javax.inject.Provider<FileCache> settingsProvider;

    private final javax.inject.Provider<SncConfigManager> configurationProvider;

    private final javax.inject.Provider<ItemDetailsRetriever> queryProvider;

    private final javax.inject.Provider<DialogFactory> dialogFactoryProvider;

    public DescriptionItemLoaderFactory(
            final javax.inject.Provider<FileCache> settingsProvider,
            final javax.inject.Provider<SncConfigManager> configurationProvider,
            final javax.inject.Provider<ItemDetailsRetriever> queryProvider,
            final javax.inject.Provider<DialogFactory> dialogFactoryProvider) {
        super();
        // Providers are checked with the same indices used for their values in create(). Index 3
        // is therefore only checked here, on the provider.
        checkNotNull(settingsProvider, 1);
        this.settingsProvider = settingsProvider;
        checkNotNull(configurationProvider, 2);
        this.configurationProvider = configurationProvider;
        checkNotNull(queryProvider, 3);
        this.queryProvider = queryProvider;
        checkNotNull(dialogFactoryProvider, 4);
        this.dialogFactoryProvider = dialogFactoryProvider;
    }

    /**
     * Returns its argument so the check can be used inline. A null value fails at once with the
     * argument index in the message.
     */
    private static <T> T checkNotNull(T value, int index) {
        if (value == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
        }
        return value;
    }

    /**
     * position is a primitive and needs no check. For example, a null context throws
     * NullPointerException ending in "Argument index: 5".
     */
    public final DescriptionItemLoader create(final Context context, final DescriptionItem item, final int position) {
        final FileCache settingsValue = settingsProvider.get();
        final FileCache settingsStore = checkNotNull(settingsValue, 1);

        final SncConfigManager configurationValue = configurationProvider.get();
        final SncConfigManager configManager = checkNotNull(configurationValue, 2);

        // Only the provider is passed on, so the loader obtains its ItemDetailsRetriever at query
        // time.
        final javax.inject.Provider<ItemDetailsRetriever> itemQueryProvider = queryProvider;

        final DialogFactory dialogFactoryValue = dialogFactoryProvider.get();
        final DialogFactory dialogFactory = checkNotNull(dialogFactoryValue, 4);

        final Context checkedContext = checkNotNull(context, 5);

        final DescriptionItem checkedItem = checkNotNull(item, 6);
        return new DescriptionItemLoader(settingsStore, configManager, itemQueryProvider, dialogFactory, checkedContext, checkedItem, position);
    }
}
