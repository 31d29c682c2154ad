/*
 * Supplies PrivateFolderLibraryIndexCapability instances from six providers. Three are the ones
 * every library index capability factory here takes (view-model factory, FontFamily,
 * GridSizeResolver), and the rest are PrivateFolderActions, a PrivateFolderCapability and an
 * Android Context.
 */
package com.minonia.android.features.uxrefreshia.lorsavex.screens.libraryscreen;

import android.content.Context;

import androidx.compose.ui.text.font.FontFamily;

import com.bridato.syncdrive.android.model.util.GridSizeResolver;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.features.uxrefreshia.privatefolder.screens.PrivateFolderCapability;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrivateFolderLibraryIndexCapabilityFactory implements Factory {

    private final Provider<LibraryScreenViewModelFactory> indexProvider;

    private final Provider<FontFamily> fontProvider;

    private final Provider<GridSizeResolver> settingsProvider;

    /**
     * Despite its name, this supplies PrivateFolderActions, which is passed as the fourth
     * constructor argument.
     */
    private final Provider<PrivateFolderActions> privateFolderSettingsProvider;

    private final Provider<PrivateFolderCapability> privateFolderCapabilityProvider;

    /**
     * Supplies the Context handed last to the capability. Like the others, it is resolved at each
     * get(), so its lifetime follows whatever the provider returns.
     */
    private final Provider<Context> contextProvider;

    public PrivateFolderLibraryIndexCapabilityFactory(Provider<LibraryScreenViewModelFactory> indexProvider,
                                                     Provider<FontFamily> fontProvider,
                                                     Provider<GridSizeResolver> settingsProvider,
                                                     Provider<PrivateFolderActions> privateFolderSettingsProvider,
                                                     Provider<PrivateFolderCapability> privateFolderCapabilityProvider,
                                                     Provider<Context> contextProvider) {

        this.indexProvider = indexProvider;
        this.fontProvider = fontProvider;
        this.settingsProvider = settingsProvider;
        this.privateFolderSettingsProvider = privateFolderSettingsProvider;
        this.privateFolderCapabilityProvider = privateFolderCapabilityProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * All six providers are resolved in constructor order on each call. Adding a dependency means
     * adding a field, a constructor parameter and an argument here, all kept in the same position.
     */
    @Override
    public final Object get() {
        return new PrivateFolderLibraryIndexCapability(indexProvider.get(), fontProvider.get(),
                settingsProvider.get(), privateFolderSettingsProvider.get(),
                privateFolderCapabilityProvider.get(), contextProvider.get());
    }
}
