package com.minonia.android.stories.sharalike;

/**
 * The Sharalike stories component that the Sharalike module provides for injection.
 */
public class Sharalike {
}
