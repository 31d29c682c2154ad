package links;

import com.minonia.salt.LinkSource;

import java.util.Map;

/**
 * The link source of a bare content token: no access token and no extra query parameters.
 */
public final class ContentLink implements LinkSource {

    private final String contentToken;

    public ContentLink(String contentToken) {
        this.contentToken = contentToken;
    }

    @Override
    public String getContentToken() {
        return contentToken;
    }

    @Override
    public String getAccessToken() {
        return null;
    }

    @Override
    public Map<String, String> getParameters() {
        return null;
    }
}
