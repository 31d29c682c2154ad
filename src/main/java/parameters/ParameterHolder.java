package parameters;

import com.minonia.salt.LinkSource;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The link source of one link request: the tokens of the item it wraps, and its own copy of the
 * item's query parameters, to which the request adds its own without changing the item's.
 */
public final class ParameterHolder implements LinkSource {

    private final LinkSource source;
    private final Map<String, String> parameters = new LinkedHashMap<>();

    public ParameterHolder(final LinkSource source) {
        this.source = source;
        if (source != null && source.getParameters() != null) {
            parameters.putAll(source.getParameters());
        }
    }

    @Override
    public String getContentToken() {
        return source != null ? source.getContentToken() : null;
    }

    @Override
    public String getAccessToken() {
        return source != null ? source.getAccessToken() : null;
    }

    @Override
    public Map<String, String> getParameters() {
        return parameters;
    }
}
