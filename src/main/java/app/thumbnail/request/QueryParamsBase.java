/*
 * Collects request parameters and header names to remove, and turns name-value pairs into a query
 * string. The getters return the lists themselves, so callers add to the same lists that the
 * request holds.
 */
package app.thumbnail.request;

import com.minonia.android.util.ClockProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class QueryParamsBase {

    private ArrayList<NameValuePair> params;
    private ArrayList<String> removedHeaders;
    private final ClockProvider logger;

    protected QueryParamsBase(ClockProvider factory) {
        params = new ArrayList<NameValuePair>();
        removedHeaders = new ArrayList<String>();
        logger = factory;
    }

    public final void addParam(String name, String value) {
        params.add(new NameValuePair(name, value));
    }

    public final List<NameValuePair> getParams() {
        return params;
    }

    public final List<String> getRemovedHeaders() {
        return removedHeaders;
    }

    /**
     * Each usable pair becomes name=value followed by &, in list order, with only spaces escaped
     * as %20. For example, the pairs (q, "a b") and (n, 2) give "q=a%20b&n=2&". Null pairs, names
     * or values are skipped, and an empty list gives an empty string.
     */
    protected final String buildQueryString(List<NameValuePair> pairs) {
        StringBuilder sb = new StringBuilder();

        for (final NameValuePair pair : pairs) {
            if (pair != null && pair.getName() != null && pair.getValue() != null) {
                ClockProvider factory = logger;
                String name = pair.getName();
                Object value = pair.getValue();
                String res = name + "=" + value + "&";
                // The clock provider is checked only here, so a null one throws on the first
                // usable pair.
                Objects.requireNonNull(factory);
                String toAppend = null;
                if (res != null) {
                    toAppend = res.replace(" ", "%20");
                }
                sb.append(toAppend);
            }
        }

        return sb.toString();
    }
}
