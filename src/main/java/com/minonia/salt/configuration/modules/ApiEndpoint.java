package com.minonia.salt.configuration.modules;

/**
 * The endpoints of the SAL-T service, by the path segment that follows the base url.
 */
public enum ApiEndpoint {
    ALTERNATE("alternate"),
    THUMBNAIL("thumbnail");

    private final String name;

    ApiEndpoint(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
