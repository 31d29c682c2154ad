/*
 * Builds the Crashlytics component from a dependency container. It first checks that the registrar
 * is non-null. It then takes the app and the installations service as resolved instances, and the
 * native crash handler and the analytics bridge as deferred requesters, and passes all four to
 * CrashlyticsComponent.create.
 */
package app.crashlytics;

import analytics.AnalyticsBridge;
import app.component.ComponentContainer;
import app.component.ComponentFactory;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.CrashlyticsRegistrar;

import crash.NativeCrashHandler;

import installations.InstallationsApi;

import java.util.Objects;

import listeners.Requester;

public final class CrashlyticsComponentRegistrar
    implements ComponentFactory {

    public final CrashlyticsRegistrar registrar;

    public CrashlyticsComponentRegistrar(
        CrashlyticsRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public final Object create(ComponentContainer container) {

        Objects.requireNonNull(registrar);

        FirebaseApp firebaseApp =
            container.get(FirebaseApp.class);
        // These two are taken as deferred Requester handles through getDeferred rather than
        // resolved through get like the other two dependencies.
        Requester firstRequester =
            container.getDeferred(NativeCrashHandler.class);
        Requester secondRequester =
            container.getDeferred(AnalyticsBridge.class);

        return CrashlyticsComponent.create(firebaseApp,
            container.get(InstallationsApi.class),
            firstRequester, secondRequester);
    }
}
