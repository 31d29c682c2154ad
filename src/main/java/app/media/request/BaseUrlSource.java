package app.media.request;

/**
 * A source of the base URL that the links of a content request are built on (the media server
 * of the session); it may be null while not configured.
 */
public interface BaseUrlSource {

    String getBaseUrl();
}
