/*
 * Static setters that fill the package-private injected fields of a DescriptionBuilder; being in
 * the same package lets them reach those fields. Each writes one field without checks, and
 * resolveSessionToken needs the session, user session and logger set before it runs.
 */
package app.media.list;

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Logger;

import apiconfig.ApiConfigManager;
import auth2.AuthSession;

public final class DescriptionBuilderMembersInjector<T extends DescriptionItem> {
    public static <T extends DescriptionItem> void injectRequestItem(DescriptionBuilder<T> descriptionBuilder, ApiConfigManager apiConfigManager) {
        descriptionBuilder.requestItem = apiConfigManager;
    }

    public static <T extends DescriptionItem> void injectUserSession(DescriptionBuilder<T> descriptionBuilder, AuthSession authSession) {
        descriptionBuilder.userSession = authSession;
    }

    public static <T extends DescriptionItem> void injectSession(DescriptionBuilder<T> descriptionBuilder, AuthenticationStorage authenticationStorage) {
        descriptionBuilder.session = authenticationStorage;
    }

    public static <T extends DescriptionItem> void injectLogger(DescriptionBuilder<T> descriptionBuilder, Logger logger) {
        descriptionBuilder.logger = logger;
    }
}
