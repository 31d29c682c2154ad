/*
 * Dagger factory for GroupPickerHelper: each get() pulls one value from each of its eight
 * providers and passes them to the helper's constructor. Whether those values are new or shared
 * objects depends on how the providers are bound, which this class does not decide.
 */
package com.bridato.syncdrive.android.ui.util;

import app.auth5.ActivityActions;
import com.minonia.android.features.obtazo.ObtaZoActionHandler;
import com.minonia.android.features.privatefolder.PrivateFolderActions;
import com.minonia.android.util.Logger;
import remote.description.GroupDescriptionItemManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.producers.IntentFactory;
import app.query3.QueryLogicHelper;

/**
 * Field declaration order differs from the constructor's and has no effect; only the constructor
 * parameter order matters for wiring.
 */
public final class GroupPickerHelperFactory implements Factory {
    private final Provider<QueryLogicHelper> queryTypesProvider;
    private final Provider<ObtaZoActionHandler> obtaZoProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AlbumIntentFactoryProvider> pickerFactoryProvider;
    private final Provider<IntentFactory> intentFactoryProvider;
    private final Provider<PrivateFolderActions> privateFolderProvider;
    private final Provider<GroupDescriptionItemManager> groupProvider;
    private final Provider<ActivityActions> activityActionsProvider;

    /**
     * Parameters follow the same order as GroupPickerHelper's constructor, so each provider lines
     * up with the argument it feeds in get().
     */
    public GroupPickerHelperFactory(Provider<GroupDescriptionItemManager> groupProvider, Provider<Logger> loggerProvider, Provider<QueryLogicHelper> queryTypesProvider, Provider<AlbumIntentFactoryProvider> pickerFactoryProvider, Provider<IntentFactory> intentFactoryProvider, Provider<PrivateFolderActions> privateFolderProvider, Provider<ActivityActions> activityActionsProvider, Provider<ObtaZoActionHandler> obtaZoProvider) {
        this.groupProvider = groupProvider;
        this.loggerProvider = loggerProvider;
        this.queryTypesProvider = queryTypesProvider;
        this.pickerFactoryProvider = pickerFactoryProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.privateFolderProvider = privateFolderProvider;
        this.activityActionsProvider = activityActionsProvider;
        this.obtaZoProvider = obtaZoProvider;
    }

    /**
     * Returns Object because Factory is used raw here. A new helper is built on every call, and a
     * provider that throws stops construction before the helper exists.
     */
    @Override
    public final Object get() {
        GroupDescriptionItemManager groupDescriptionItemManager = this.groupProvider.get();
        Logger logger = this.loggerProvider.get();
        QueryLogicHelper queryLogicHelper = this.queryTypesProvider.get();
        AlbumIntentFactoryProvider albumIntentFactoryProvider = this.pickerFactoryProvider.get();
        IntentFactory intentFactory = this.intentFactoryProvider.get();
        PrivateFolderActions privateFolderActions = this.privateFolderProvider.get();
        ActivityActions activityActions = this.activityActionsProvider.get();
        ObtaZoActionHandler obtaZoActionHandler = this.obtaZoProvider.get();
        return new GroupPickerHelper(groupDescriptionItemManager, logger, queryLogicHelper, albumIntentFactoryProvider, intentFactory, privateFolderActions, activityActions, obtaZoActionHandler);
    }
}
