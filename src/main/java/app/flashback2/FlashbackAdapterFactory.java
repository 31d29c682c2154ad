/*
 * Creates FlashbackAdapter instances by combining eleven injected providers with four per-call
 * arguments. The constructor rejects null providers. create then resolves ten of them, rejects
 * null results, null-checks the four arguments and passes everything to the FlashbackAdapter
 * constructor. The FeatureChecker provider is handed over unresolved, so the adapter calls it
 * itself each time it checks a feature.
 */
package app.flashback2;

import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.bridato.syncdrive.android.ui.gui.fragments.FlashbacksFragment;
import com.bridato.syncdrive.android.ui.util.CopyrightWarningDialog;
import com.bridato.syncdrive.android.ui.util.GroupPickerHelper;
import com.minonia.android.features.stories.model.StoryDescriptionItem;
import com.minonia.android.util.Logger;
import com.minonia.syncdrive.android.image.util.LowMemoryChecker;
import app.flashback3.DescriptionList;
import app.di.factory2.PrintServiceUtil;
import app.image.ImageLoader;
import app.stories.StoryItemMapper;
import apiconfig.SncConfigManager;
import apiconfig.FeatureChecker;
import javax.inject.Provider;

import java.util.List;

/**
 * A Factory for flashback adapter
 */
public final class FlashbackAdapterFactory {
    private final Provider<WindowManager> windowManagerProvider;
    private final Provider<DescriptionList> selectionManagerProvider;
    private final Provider<SncConfigManager> settingsProvider;
    private final Provider<PrintServiceUtil> printShopNavigatorProvider;
    private final Provider<GroupPickerHelper> albumHelperProvider;
    private final Provider<CopyrightWarningDialog> actionHandlerProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<ImageLoader> imageManagerProvider;
    private final Provider<LowMemoryChecker> imageUtilProvider;
    private final Provider<FeatureChecker> featureConfigProvider;
    /**
     * Supplies the StoryAdapterFactory that the adapter uses to build one nested StoryAdapter per
     * bound row.
     */
    private final Provider<StoryAdapterFactory> swimLaneFactoryProvider;

    /**
     * A Factory for flashback adapter
     */
    public FlashbackAdapterFactory(Provider<WindowManager> windowManagerProvider, Provider<DescriptionList> selectionManagerProvider, Provider<SncConfigManager> settingsProvider, Provider<PrintServiceUtil> printShopNavigatorProvider, Provider<GroupPickerHelper> albumHelperProvider, Provider<CopyrightWarningDialog> actionHandlerProvider, Provider<Logger> loggerProvider, Provider<ImageLoader> imageManagerProvider, Provider<LowMemoryChecker> imageUtilProvider, Provider<FeatureChecker> featureConfigProvider, Provider<StoryAdapterFactory> swimLaneFactoryProvider) {
        // Indices 1 to 11 follow the constructor parameter order and appear in the exception
        // message, so a null imageUtilProvider reports 9.
        checkNotNull(windowManagerProvider, 1);
        this.windowManagerProvider = windowManagerProvider;
        checkNotNull(selectionManagerProvider, 2);
        this.selectionManagerProvider = selectionManagerProvider;
        checkNotNull(settingsProvider, 3);
        this.settingsProvider = settingsProvider;
        checkNotNull(printShopNavigatorProvider, 4);
        this.printShopNavigatorProvider = printShopNavigatorProvider;
        checkNotNull(albumHelperProvider, 5);
        this.albumHelperProvider = albumHelperProvider;
        checkNotNull(actionHandlerProvider, 6);
        this.actionHandlerProvider = actionHandlerProvider;
        checkNotNull(loggerProvider, 7);
        this.loggerProvider = loggerProvider;
        checkNotNull(imageManagerProvider, 8);
        this.imageManagerProvider = imageManagerProvider;
        checkNotNull(imageUtilProvider, 9);
        this.imageUtilProvider = imageUtilProvider;
        checkNotNull(featureConfigProvider, 10);
        this.featureConfigProvider = featureConfigProvider;
        checkNotNull(swimLaneFactoryProvider, 11);
        this.swimLaneFactoryProvider = swimLaneFactoryProvider;
    }

    /**
     * Returns its argument so it can wrap an expression; on null it throws NullPointerException
     * carrying the index, which shows which dependency or argument was missing.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }

    /**
     * Creates a flashback adapter
     *
     * @param dataFragmentArgument flashbacks fragment
     * @param activityArgument  Activity
     * @param storyItemsArgument list of story items
     * @return A flashback adapter
     */
    public FlashbackAdapter create(FlashbacksFragment<?> dataFragmentArgument, FragmentActivity activityArgument, List<StoryDescriptionItem> storyItemsArgument, StoryItemMapper descriptionItemProviderArgument) {
        // Each create call resolves the providers again, so adapters built at different times can
        // hold different instances, depending on how each provider is bound.
        WindowManager windowManager = windowManagerProvider.get();
        checkNotNull(windowManager, 1);
        DescriptionList selectionManager = selectionManagerProvider.get();
        checkNotNull(selectionManager, 2);
        SncConfigManager configProvider = settingsProvider.get();
        checkNotNull(configProvider, 3);
        PrintServiceUtil printShopNavigator = printShopNavigatorProvider.get();
        checkNotNull(printShopNavigator, 4);
        GroupPickerHelper albumHelper = albumHelperProvider.get();
        checkNotNull(albumHelper, 5);
        CopyrightWarningDialog actionHandler = actionHandlerProvider.get();
        checkNotNull(actionHandler, 6);
        Logger logger = loggerProvider.get();
        checkNotNull(logger, 7);
        ImageLoader imageManager = imageManagerProvider.get();
        checkNotNull(imageManager, 8);
        LowMemoryChecker imageUtil = imageUtilProvider.get();
        checkNotNull(imageUtil, 9);
        // Index 10 is skipped in this method because the FeatureChecker provider is passed on as a
        // provider and never resolved here; the constructor already checked it.
        StoryAdapterFactory swimLaneAdapter = swimLaneFactoryProvider.get();
        checkNotNull(swimLaneAdapter, 11);
        // Call arguments continue the numbering at 12, after the eleven providers, so a null story
        // list reports index 14 and no adapter is created.
        FlashbacksFragment<?> dataFragment = checkNotNull(dataFragmentArgument, 12);
        FragmentActivity activity = checkNotNull(activityArgument, 13);
        List<StoryDescriptionItem> storyItems = checkNotNull(storyItemsArgument, 14);
        StoryItemMapper descriptionItemProvider = checkNotNull(descriptionItemProviderArgument, 15);
        // The adapter constructor runs the low-memory check and reads column resources from the
        // activity, so the activity must be usable at this point.
        return new FlashbackAdapter(windowManager, selectionManager, configProvider, printShopNavigator, albumHelper, actionHandler, logger, imageManager, imageUtil, featureConfigProvider, swimLaneAdapter, dataFragment, activity, storyItems, descriptionItemProvider);
    }
}
