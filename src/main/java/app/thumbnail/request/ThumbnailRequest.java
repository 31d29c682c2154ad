/*
 * A thumbnail request made of a URL, an optional token and the parameter and removal lists from
 * QueryParamsBase. hasToken treats a null token and an empty one alike.
 */
package app.thumbnail.request;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.minonia.android.util.ClockProvider;

import java.util.ArrayList;
import java.util.Collections;

@AutoFactory(allowSubclasses = true)
public final class ThumbnailRequest extends QueryParamsBase {
    private String token;
    private String url;
    private ArrayList<NameValuePair> params3 = new ArrayList();

    public ThumbnailRequest(@Provided ClockProvider clock, String url) {
        super(clock);
        this.url = url;
    }

    public final boolean hasToken() {
        return this.token != null && this.token.length() != 0;
    }

    public final String buildQuery() {
        // Sorting by name before joining makes the query string independent of insertion order;
        // the list is sorted in place.
        Collections.sort(params3, new ByKeyComparator());
        return this.buildQueryString(params3);
    }

    public final String getToken() {
        return token;
    }

    public final String getUrl2() {
        return url;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
