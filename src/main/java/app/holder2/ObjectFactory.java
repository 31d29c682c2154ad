package app.holder2;

import android.net.Uri;

/**
 * Makes Uri objects from their string form. Content stores and builders that turn stored paths and
 * links into Uris take it, so that tests can stand in for android.net.Uri.
 */
public class ObjectFactory {

    public ObjectFactory() {
    }

    /**
     * The Uri of the given string, as {@link Uri#parse}.
     */
    public Uri parse(final String uriString) {
        return Uri.parse(uriString);
    }
}
