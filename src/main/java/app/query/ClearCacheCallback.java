/*
 * Completion callback for clearing the client sync cache: it logs the reported success flag
 * through the QueryTranslator's logger, then stops the given ServiceStopper when one was supplied.
 */
package app.query;

import kotlin.jvm.functions.Function2;
import app.logout.ServiceStopper;

public final class ClearCacheCallback implements Function2 {
    public final QueryTranslator cache;
    public final ServiceStopper callback;

    @Override
    public Object invoke(Object isSuccess, Object throwable) {
        QueryTranslator translator = this.cache;
        ServiceStopper stopper = this.callback;
        // The arguments must be a Boolean and a Throwable, or null, otherwise these casts throw
        // ClassCastException.
        Boolean result = (Boolean) isSuccess;
        Throwable throwableResult = (Throwable) throwable;
        translator.logger.debug("m", "clearClientSyncCache completed with result = %b", result);
        // A null stopper is allowed, and then the call only logs.
        if (stopper != null) {
            stopper.stop();
        }
        return null;
    }

    public ClearCacheCallback(QueryTranslator cache, ServiceStopper callback) {
        this.cache = cache;
        this.callback = callback;
    }
}
