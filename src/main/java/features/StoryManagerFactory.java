/*
 * Dependency-injection factory that builds a new StoriesFlashbackGenerator on each get(). Five
 * dependencies are resolved immediately. The FeatureChecker and ItemDao providers are passed
 * through unresolved, so the generator decides when, and how often, to fetch them.
 */
package features;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.SyncPreferenceStore;
import com.minonia.android.util.Logger;

import app.service2.ItemDao;

import apiconfig.FeatureChecker;
import apiconfig.SncConfigManager;

import preferences.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StoryManagerFactory implements Factory {
    private final Provider<Logger> contextUtilProvider;
    private final Provider<ItemDao> eventProvider;
    private final Provider<PreferenceStore> mediaProvider;
    private final Provider<NabUtil> nabUtilProvider;
    private final Provider<FeatureChecker> notificationProvider;
    private final Provider<SncConfigManager> settingsProvider;
    private final Provider<SyncPreferenceStore> storageUtilProvider;

    /**
     * Constructor order matches the order in which get() passes the arguments on. The field
     * declaration order differs and does not matter.
     */
    public StoryManagerFactory(Provider<Logger> contextUtilProvider, Provider<NabUtil> nabUtilProvider, Provider<SyncPreferenceStore> storageUtilProvider, Provider<PreferenceStore> mediaProvider, Provider<SncConfigManager> settingsProvider, Provider<FeatureChecker> notificationProvider, Provider<ItemDao> eventProvider) {
        this.contextUtilProvider = contextUtilProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.storageUtilProvider = storageUtilProvider;
        this.mediaProvider = mediaProvider;
        this.settingsProvider = settingsProvider;
        this.notificationProvider = notificationProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public final Object get() {
        // Argument positions must line up with StoriesFlashbackGenerator's constructor. The last
        // two arguments are Provider objects, not resolved instances.
        return new StoriesFlashbackGenerator(this.contextUtilProvider.get(), this.nabUtilProvider.get(), this.storageUtilProvider.get(), this.mediaProvider.get(), this.settingsProvider.get(), this.notificationProvider, this.eventProvider);
    }
}
