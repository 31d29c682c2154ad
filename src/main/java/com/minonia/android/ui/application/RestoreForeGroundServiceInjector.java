/*
 * Fills a RestoreForeGroundService. inject casts the object and writes serviceHelper directly. It
 * then hands the notification factory, the logger and the auto-restore service to the service's
 * members-injector helpers in turn, each value read from the component at inject time.
 */
package com.minonia.android.ui.application;

import app.autorestore.AutoRestoreService;
import com.minonia.android.features.restore.RestoreForeGroundService;
import com.minonia.android.features.restore.RestoreForeGroundServiceMembersInjector;
import dagger.android.AndroidInjector;
import javax.inject.Provider;

final class RestoreForeGroundServiceInjector implements AndroidInjector {
    private final ApplicationComponentImpl component;

    RestoreForeGroundServiceInjector(ApplicationComponentImpl applicationComponentImpl) {
        this.component = applicationComponentImpl;
    }

    @Override
    public final void inject(Object obj) {
        // A wrong argument type throws ClassCastException at this cast, so nothing is injected.
        RestoreForeGroundService restoreForeGroundService = (RestoreForeGroundService) obj;
        // Only this dependency is written straight to the field; the rest go through
        // RestoreForeGroundServiceMembersInjector.
        restoreForeGroundService.serviceHelper = this.component.serviceHelperProvider.get();
        // The notification factory and the logger come from provider fields on the component, each
        // read with get() while inject runs.
        RestoreForeGroundServiceMembersInjector.injectNotificationFactory(restoreForeGroundService, this.component.notificationFacadeProvider.get());
        RestoreForeGroundServiceMembersInjector.injectLogger(restoreForeGroundService, this.component.utilProvider.get());
        // This dependency is reached through a component accessor and cast to Provider
        // before get(), unlike the three above, which use provider fields directly.
        RestoreForeGroundServiceMembersInjector.injectFeatureToggles(restoreForeGroundService, (AutoRestoreService) ((Provider) ApplicationComponentImpl.access$39700(this.component)).get());
    }
}
