/*
 * Dagger factory that builds a new CastAssistantAction on every get() call. The launcher and
 * Android-classes providers are resolved at that moment. The FeatureChecker provider is passed
 * through unresolved, so each action gets a fresh launcher and helper and can fetch the checker
 * later, when it needs it.
 */
package app.assistant;

import com.bridato.syncdrive.android.ui.nab.util.ActivityLauncher;
import com.bridato.syncdrive.android.ui.util.AndroidClassesProvider;

import apiconfig.FeatureChecker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityLauncherProvider implements Factory {
    private final Provider<ActivityLauncher> launcherProvider;
    private final Provider<AndroidClassesProvider> dialogHelperProvider;
    private final Provider<FeatureChecker> cartCountProvider;

    public ActivityLauncherProvider(Provider<ActivityLauncher> launcherProvider, Provider<AndroidClassesProvider> dialogHelperProvider,
            Provider<FeatureChecker> cartCountProvider) {
        this.launcherProvider = launcherProvider;
        this.dialogHelperProvider = dialogHelperProvider;
        this.cartCountProvider = cartCountProvider;
    }

    @Override
	public final Object get() {
		return new CastAssistantAction(this.launcherProvider.get(), this.dialogHelperProvider.get(), cartCountProvider);
	}
}
