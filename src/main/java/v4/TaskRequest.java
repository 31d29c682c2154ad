package v4;

import java.util.Hashtable;
import java.util.Map;

import app.device.DeviceInfo;

/**
 * One provisioning (WSG) request as a task builds it: target URL, HTTP method, headers and body.
 * The provisioning API call takes the URL (getUserId), the header map (getParams) and either the
 * XML text (getBody) or the object body (getRequestBody).
 */
public final class TaskRequest {
    private final String url;
    private final String method;
    private final Map<String, String> params;
    private final Object body;

    private TaskRequest(String url, String method, Map<String, String> params, Object body) {
        this.url = url;
        this.method = method;
        this.params = params;
        this.body = body;
    }

    /** The full URL of the request, as last set on the builder. */
    public String getUserId() {
        return url;
    }

    /** The HTTP method set on the builder, or null when none was set. */
    public String getMethod() {
        return method;
    }

    /** The request headers: authorization, user agent and every header the task added. */
    public Map<String, String> getParams() {
        return params;
    }

    /** The same header map, for a task that adds headers to the request it built. */
    public Map<String, String> getRequestHeaders() {
        return params;
    }

    /** The body when it was given as text (the XML requests); null otherwise. */
    public String getBody() {
        return body instanceof String ? (String) body : null;
    }

    /** The body object as given to the builder (a JSON model or the XML text); may be null. */
    public Object getRequestBody() {
        return body;
    }

    /**
     * Collects the parts of a request. A task keeps one builder; build() takes a snapshot, so later
     * changes do not alter requests already built.
     */
    public static final class RequestBuilder {
        private String url;
        private String method;
        private final Hashtable<String, String> headers = new Hashtable<>();
        private Object body;

        public RequestBuilder() {
        }

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder setMethod(String method) {
            this.method = method;
            return this;
        }

        /** Same as setMethod; a null method leaves the request without one. */
        public RequestBuilder setHttpMethod(String method) {
            this.method = method;
            return this;
        }

        public RequestBuilder setBody(Object body) {
            this.body = body;
            return this;
        }

        /** Adds every header of the map; entries with a null key or value are skipped. */
        public RequestBuilder setHeaders(Map<String, String> values) {
            if (values != null) {
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    addHeader(entry.getKey(), entry.getValue());
                }
            }
            return this;
        }

        /** Sets one header, replacing an earlier value; a null name or value is ignored. */
        public RequestBuilder addHeader(String name, String value) {
            if (name != null && value != null) {
                headers.put(name, value);
            }
            return this;
        }

        /**
         * Adds the credentials of the session: the Authorization header built from it and the
         * User-Agent of the caller. The session itself only has to exist.
         */
        public RequestBuilder setAuth(DeviceInfo session, String authorization, String userAgent) {
            if (session == null) {
                throw new NullPointerException("session");
            }
            addHeader("Authorization", authorization);
            addHeader("User-Agent", userAgent);
            return this;
        }

        public TaskRequest build() {
            return new TaskRequest(url, method, new Hashtable<>(headers), body);
        }
    }
}
