package com.minonia.android.stories.sharalike;

/**
 * This class is used to provide Sharalike components.
 */
public final class SharalikeModule {
}
