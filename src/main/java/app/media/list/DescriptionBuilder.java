/*
 * Base for per-media builders that fill a MediaDescription and RequestParameters for casting. Both
 * objects are created with the builder and exposed through getters. The logger, config, auth
 * session and token storage are set later by field injection, and resolveSessionToken needs the
 * last three of these.
 */
package app.media.list;

import com.bridato.syncdrive.android.model.ModelException;
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Logger;
import com.pelvatix.smartview.model.MediaDescription;
import com.pelvatix.smartview.model.RequestParameters;

import apiconfig.ApiConfigManager;
import auth2.AuthSession;

public abstract class DescriptionBuilder<T extends DescriptionItem> {
    protected Logger logger;
    final MediaDescription mediaDescription = new MediaDescription();
    final RequestParameters requestParameters = new RequestParameters();
    ApiConfigManager requestItem;
    AuthSession userSession;
    AuthenticationStorage session;

    DescriptionBuilder() {
    }

    public final MediaDescription getMediaDescription() {
        return this.mediaDescription;
    }

    public final RequestParameters getRequestParameters() {
        return this.requestParameters;
    }

    // Refreshes the user session first when the stored token asks for it.
    final String resolveSessionToken() {
        if (this.session.isAccessTokenExpired()) {
            try {
                this.userSession.refresh();
            } catch (ModelException e) {
                this.logger.e("CastObject", e.toString());
            }
        }
        return this.session.getShortLivedToken();
    }
}
