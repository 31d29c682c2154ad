package com.minonia.salt;

import java.util.Map;

/**
 * What the {@link LinkBuilder} needs of an item to build its link: the content token, an
 * optional access token and the query parameters of the link.
 */
public interface LinkSource {

    String getContentToken();

    String getAccessToken();

    Map<String, String> getParameters();
}
