/*
 * Builds a HapticFeedbackController on request from four injected dependencies. The constructor
 * only stores their providers, and each get() resolves all four and passes them to a new
 * controller, so nothing is cached here.
 */
package app.accessibility.factory;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import app.feature.VersionChecks;
import com.minonia.android.util.Logger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccessibilityFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<Logger> loggerProvider;
    private final Provider<AccessibilityManager> accessibilityManagerProvider;
    private final Provider<VersionChecks> versionChecksProvider;

    public AccessibilityFactory(Provider<Context> contextProvider, Provider<Logger> loggerProvider,
                           Provider<AccessibilityManager> accessibilityManagerProvider, Provider<VersionChecks> versionChecksProvider) {
        this.contextProvider = contextProvider;
        this.loggerProvider = loggerProvider;
        this.accessibilityManagerProvider = accessibilityManagerProvider;
        this.versionChecksProvider = versionChecksProvider;
    }

    /**
     * The providers are called in constructor order: context, logger, accessibility manager, then
     * version checks. A new controller is returned on every call.
     */
    @Override // javax.inject.Provider
    public final Object get() {
        return new HapticFeedbackController(this.contextProvider.get(), this.loggerProvider.get(), this.accessibilityManagerProvider.get(), this.versionChecksProvider.get());
    }
}
