package singleton;

import android.net.Uri;

import java.util.Map;

/**
 * A handler that may claim an incoming deep link before the router turns it into an intent.
 * Handlers override one of the two methods; a policy that overrides neither claims nothing.
 */
public interface DeepLinkPolicy {

    /**
     * Handles the link and returns true when this policy claims it; the options are the extras
     * that came with the link.
     */
    default boolean handleUri(final Uri uri, final Map<String, Object> options) {
        return handleDeepLink(uri, options);
    }

    /**
     * As {@link #handleUri}, for handlers that name it so.
     */
    default boolean handleDeepLink(final Uri uri, final Map<String, Object> options) {
        return false;
    }
}
